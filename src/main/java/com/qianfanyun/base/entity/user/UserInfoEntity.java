package com.qianfanyun.base.entity.user;

/**
 * The logged-in user's info; login_status is 1 while the account is still logged in.
 */
public class UserInfoEntity {
    private int login_status;

    public int getLogin_status() {
        return login_status;
    }

    public void setLogin_status(int login_status) {
        this.login_status = login_status;
    }
}
