package com.qianfanyun.base.util;

import user.UserSession;

/**
 * The logged-in user's access token for server calls ("" when nobody is logged in).
 */
public class TokenUtil {

    public static final TokenUtil INSTANCE = new TokenUtil();

    public String getToken() {
        String token = UserSession.getInstance().getToken();
        return token == null ? "" : token;
    }
}
