package com.qianfanyun.base.wedgit;

import android.support.v4.app.FragmentManager;

import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The reply box of a video post: replies to post tid (or to reply pid) and hands each answer to the callback. */
public class VideoCommentView extends JsReplyView {

    /** title names who is replied to; anonymousType 2 offers the anonymous switch. */
    public void show(FragmentManager manager, int tid, int pid, String title, String content, boolean showKeyboard, int anonymousType) {
        ReplyConfig config = new ReplyConfig();
        config.page_title_pre = "回复 ";
        config.page_title_after = title;
        config.hideUser = anonymousType;
        config.content = 1;
        showReplyView(manager, config, null, showKeyboard, 0, 0, tid, String.valueOf(pid), "", "", content, null);
    }

    public void setCallback(Function1<PaiReplyCallBackEntity, Unit> callback) {
        setReplyCallback(callback::invoke);
    }
}
