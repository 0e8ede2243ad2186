package com.wangjing.dbhelper.model;

/**
 * An account kept on this device for the account switcher: who it is (uid, name, avatar) and the
 * password it logs in with again (empty when it was not logged in with one).
 */
public class UserLoginEntity {
    private int uid;
    private String userName;
    private String avatar;
    private String password;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
