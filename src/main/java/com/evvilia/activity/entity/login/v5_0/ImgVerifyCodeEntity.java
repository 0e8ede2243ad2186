package com.evvilia.activity.entity.login.v5_0;

/**
 * The image captcha state (POST user/image-verify-code): the session key to send back, open 1 when a captcha
 * must be typed, captcha its image as a data URI.
 */
public class ImgVerifyCodeEntity {
    private String sessKey;
    private int open;
    private String captcha;

    public String getSessKey() {
        return sessKey;
    }

    public void setSessKey(String sessKey) {
        this.sessKey = sessKey;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
