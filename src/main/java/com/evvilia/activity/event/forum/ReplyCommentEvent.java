package com.evvilia.activity.event.forum;

/**
 * The page (tag) asks to reply to floor pid of user replyUserId (replyUserName), hintName shown in the input.
 */
public class ReplyCommentEvent {

    private final String tag;
    private final String pid;
    private final String replyUserId;
    private final String replyUserName;
    private final String hintName;

    public ReplyCommentEvent(String tag, String pid, String replyUserId, String replyUserName, String hintName) {
        this.tag = tag;
        this.pid = pid;
        this.replyUserId = replyUserId;
        this.replyUserName = replyUserName;
        this.hintName = hintName;
    }

    public String getTag() {
        return tag;
    }

    public String getPid() {
        return pid;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public String getHintName() {
        return hintName;
    }
}
