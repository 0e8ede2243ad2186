package com.qianfanyun.skinlibrary.bean.config;

/**
 * Chat entry switches: say_hi 1 shows the say-hi entry on user pages.
 */
public class Chat {
    private int say_hi;

    public int getSay_hi() {
        return say_hi;
    }

    public void setSay_hi(int say_hi) {
        this.say_hi = say_hi;
    }
}
