package com.qianfanyun.base.entity.forum;

/**
 * The answer to a reply (POST forum/reply): the new reply's pid and the post's reply reward task.
 */
public class ReplyResultEntity {
    public String pid;
    public TaskReplyInfo task_reply_info;
}
