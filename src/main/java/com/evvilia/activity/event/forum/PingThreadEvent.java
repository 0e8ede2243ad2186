package com.evvilia.activity.event.forum;

/**
 * The page (tag) asks to like or unlike its post; the result goes to its JS function callbackName.
 */
public class PingThreadEvent {

    private final String tag;
    private final String callbackName;

    public PingThreadEvent(String tag, String callbackName) {
        this.tag = tag;
        this.callbackName = callbackName;
    }

    public String getTag() {
        return tag;
    }

    public String getCallbackName() {
        return callbackName;
    }
}
