package com.qianfanyun.base.entity.user;

/**
 * The login page's tip on finding a lost password (GET init/login).
 */
public class FindPwdEntity {
    private String login_tip;

    public String getLogin_tip() {
        return login_tip;
    }

    public void setLogin_tip(String login_tip) {
        this.login_tip = login_tip;
    }
}
