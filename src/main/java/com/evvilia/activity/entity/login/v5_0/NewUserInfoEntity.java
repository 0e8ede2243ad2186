package com.evvilia.activity.entity.login.v5_0;

/**
 * The user's profile after POST user/update.
 */
public class NewUserInfoEntity {
    public String username;
    public String avatar;
    public int gender;
    public String sign;
    public String birthday;
}
