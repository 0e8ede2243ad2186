package com.qianfanyun.base.entity.forum;

/**
 * The answer to a like (POST forum/thumbs-up): the reward task the like counts for, or null.
 */
public class ThumbsUpEntity {

    public TaskReplyInfo task_info;
}
