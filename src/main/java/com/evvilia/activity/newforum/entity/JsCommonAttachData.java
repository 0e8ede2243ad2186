/*
 * Wraps a list of common attachments; the list is null until it is assigned.
 */
package com.evvilia.activity.newforum.entity;

import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.List;

/**
 * Des: 公共附件列表
 */

public class JsCommonAttachData {
    public List<CommonAttachEntity> attaches;

}
