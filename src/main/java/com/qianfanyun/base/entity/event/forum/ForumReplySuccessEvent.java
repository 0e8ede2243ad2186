package com.qianfanyun.base.entity.event.forum;

import com.qianfanyun.base.entity.forum.TaskReplyInfo;

/**
 * Posted on the app bus when a reply to a post was sent: its text, the user replied to (name,
 * avatar), the new reply's pid and the reply reward task. tag is the post's tid.
 */
public class ForumReplySuccessEvent {

    private String tag;
    private String replyContent;
    private String reply_username;
    private String reply_avatar;
    private String pid;
    private TaskReplyInfo task_reply_info;

    public ForumReplySuccessEvent(String tag, String replyContent, String reply_username, String reply_avatar, String pid, TaskReplyInfo task_reply_info) {
        this.tag = tag;
        this.replyContent = replyContent;
        this.reply_username = reply_username;
        this.reply_avatar = reply_avatar;
        this.pid = pid;
        this.task_reply_info = task_reply_info;
    }

    public String getTag() {
        return tag;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReply_username() {
        return reply_username;
    }

    public String getReply_avatar() {
        return reply_avatar;
    }

    public String getPid() {
        return pid;
    }

    public TaskReplyInfo getTask_reply_info() {
        return task_reply_info;
    }
}
