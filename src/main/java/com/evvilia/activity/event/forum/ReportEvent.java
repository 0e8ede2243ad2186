package com.evvilia.activity.event.forum;

/**
 * The page (tag) asks to report the reply extendId of user userId.
 */
public class ReportEvent {

    private final String tag;
    private final String userId;
    private final String extendId;

    public ReportEvent(String tag, String userId, String extendId) {
        this.tag = tag;
        this.userId = userId;
        this.extendId = extendId;
    }

    public String getTag() {
        return tag;
    }

    public String getUserId() {
        return userId;
    }

    public String getExtendId() {
        return extendId;
    }
}
