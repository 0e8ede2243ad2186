package com.evvilia.activity.event;

/**
 * Posted when a login succeeded; hasReceived is the user's has_received (1: the new-user gift was taken).
 */
public class LoginSuccessEvent {
    private int hasReceived;

    public int getHasReceived() {
        return hasReceived;
    }

    public void setHasReceived(int hasReceived) {
        this.hasReceived = hasReceived;
    }
}
