package com.qianfanyun.base.entity.event;

/**
 * Posted on the app bus when a user has logged in (also by switching accounts); uid is that user.
 */
public class LoginEvent {

    private int uid;

    public LoginEvent(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
