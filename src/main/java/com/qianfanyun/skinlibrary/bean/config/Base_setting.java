package com.qianfanyun.skinlibrary.bean.config;

/**
 * The config's base settings: the login pages' look (login).
 */
public class Base_setting {
    private Login login;

    public Login getLogin() {
        return login;
    }

    public void setLogin(Login login) {
        this.login = login;
    }
}
