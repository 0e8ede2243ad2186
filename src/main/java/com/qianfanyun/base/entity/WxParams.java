package com.qianfanyun.base.entity;

/**
 * A WeChat mini program a share can open: its account (userName), page path and type (0 release,
 * 1 test, 2 preview).
 */
public class WxParams {

    public String userName;
    public String path;
    public int miniprogramType;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }

    public void setMiniprogramType(int miniprogramType) {
        this.miniprogramType = miniprogramType;
    }
}
