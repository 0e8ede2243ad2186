/*
 * Preview result holding an id, an order id and a share URL as strings.
 */
package com.evvilia.activity.newforum.entity;

/**
 * Des: 帖子预览页元数据Data部分
 */

public class ForumPreviewResultData {
    public String id;
    public String order_id;
    public String share_url;
}
