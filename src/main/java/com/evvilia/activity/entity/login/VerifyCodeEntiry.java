/*
 * A plain bean holding the reply's status code ret, its message text and an ImgVerifyCodeEntity as
 * data. Each field has a getter and a setter that read or write it directly.
 */
package com.evvilia.activity.entity.login;

import com.evvilia.activity.entity.login.v5_0.ImgVerifyCodeEntity;

/**
 * The old request style's image-code reply (user/image-verify-code): ret, text and the code's data.
 */
public class VerifyCodeEntiry {
    private int ret;
    private String text;
    private ImgVerifyCodeEntity data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ImgVerifyCodeEntity getData() {
        return data;
    }

    public void setData(ImgVerifyCodeEntity data) {
        this.data = data;
    }
}
