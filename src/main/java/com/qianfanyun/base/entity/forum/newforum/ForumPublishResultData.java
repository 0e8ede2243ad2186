package com.qianfanyun.base.entity.forum.newforum;

/**
 * The answer to publishing a forum post: the new post's id, and the order to pay first when the
 * forum charges for posting (order_id > 0; 0 for none).
 */
public class ForumPublishResultData {
    public int id;
    public int order_id;
}
