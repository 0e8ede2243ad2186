package com.qianfanyun.base.entity.event.webview;

/**
 * Posted on the app bus when a share has gone out; platType is the platform.
 */
public class QfH5_ShareSuccessEvent {

    private int platType;

    public QfH5_ShareSuccessEvent(int platType) {
        this.platType = platType;
    }

    public int getPlatType() {
        return platType;
    }
}
