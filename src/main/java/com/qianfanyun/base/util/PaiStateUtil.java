package com.qianfanyun.base.util;

import com.evvilia.activity.MyApplication;
import com.qianfanyun.base.entity.event.pai.PaiPostLikeEvent;
import com.qianfanyun.base.entity.event.pai.PaiReplyEvent;
import com.qianfanyun.base.entity.forum.ReplyResultEntity;

/** Tells the app's other screens that a pai post's like or reply state changed (app bus events). */
public final class PaiStateUtil {

    private PaiStateUtil() {
    }

    public static void updateLikeState(int targetId, boolean liked) {
        PaiPostLikeEvent event = new PaiPostLikeEvent();
        event.setFid(targetId);
        event.setLike(liked);
        MyApplication.getBus().post(event);
    }

    public static void updateReplyState(int targetId, ReplyResultEntity reply) {
        MyApplication.getBus().post(new PaiReplyEvent(targetId, reply));
    }
}
