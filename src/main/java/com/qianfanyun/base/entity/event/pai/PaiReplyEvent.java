package com.qianfanyun.base.entity.event.pai;

import com.qianfanyun.base.entity.forum.ReplyResultEntity;

/** Posted on the app bus when a reply was sent to post targetId (reply: the server's answer, may be null). */
public class PaiReplyEvent {
    public final int targetId;
    public final ReplyResultEntity reply;

    public PaiReplyEvent(int targetId, ReplyResultEntity reply) {
        this.targetId = targetId;
        this.reply = reply;
    }
}
