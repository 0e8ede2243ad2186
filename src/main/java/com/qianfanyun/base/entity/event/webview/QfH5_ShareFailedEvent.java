package com.qianfanyun.base.entity.event.webview;

/**
 * Posted on the app bus when a share could not be sent, with the reason.
 */
public class QfH5_ShareFailedEvent {

    private String failedReason;

    public QfH5_ShareFailedEvent(String failedReason) {
        this.failedReason = failedReason;
    }

    public String getFailedReason() {
        return failedReason;
    }
}
