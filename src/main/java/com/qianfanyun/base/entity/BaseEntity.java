package com.qianfanyun.base.entity;

import com.evvilia.activity.entity.BaseResponseEntity;

/**
 * The envelope of every server reply: ret 0 means success and data holds the payload; any other
 * ret is an error code with text as the server's message. The fields are BaseResponseEntity's.
 */
public class BaseEntity<T> extends BaseResponseEntity<T> {
}
