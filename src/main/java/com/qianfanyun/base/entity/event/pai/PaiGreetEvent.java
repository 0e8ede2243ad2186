package com.qianfanyun.base.entity.event.pai;

/**
 * Posted on the app bus when the user picked a greeting (notifytext_id) to send to user uid in a
 * greeting dialog; tag names the page that opened the dialog, so only that page sends it.
 */
public class PaiGreetEvent {
    private final String tag;
    private final int uid;
    private final int notifytext_id;

    public PaiGreetEvent(String tag, int uid, int notifytext_id) {
        this.tag = tag;
        this.uid = uid;
        this.notifytext_id = notifytext_id;
    }

    public String getTag() {
        return tag;
    }

    public int getUid() {
        return uid;
    }

    public int getNotifytext_id() {
        return notifytext_id;
    }
}
