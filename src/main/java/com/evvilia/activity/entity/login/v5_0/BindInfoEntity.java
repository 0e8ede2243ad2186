package com.evvilia.activity.entity.login.v5_0;

import java.util.List;

/**
 * The logged-in user's account bindings (POST user/change-platform-pre): phone, whether a password is set, bound platforms.
 */
public class BindInfoEntity {
    public String phone;
    public int has_password;
    public List<String> platforms;
}
