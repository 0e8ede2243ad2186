package com.qianfanyun.base.entity.common;

/**
 * A file attached to a post through the web page bridge (JsCommonAttachData.attaches).
 */
public class CommonAttachEntity {
}
