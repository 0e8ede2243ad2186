package com.evvilia.activity.entity;

import com.qianfanyun.base.entity.BaseEntity;

/**
 * A server answer whose data the caller does not read (ret and text only).
 */
public class SimpleReplyEntity extends BaseEntity<Object> {
}
