package com.qianfanyun.base.entity.pai.newpai;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.ReplyResultEntity;

/** The server's answer to a reply just sent, handed to the reply box's caller. */
public class PaiReplyCallBackEntity {
    public BaseEntity<ReplyResultEntity> reply;

    public PaiReplyCallBackEntity(BaseEntity<ReplyResultEntity> reply) {
        this.reply = reply;
    }

    public BaseEntity<ReplyResultEntity> getReply() {
        return reply;
    }
}
