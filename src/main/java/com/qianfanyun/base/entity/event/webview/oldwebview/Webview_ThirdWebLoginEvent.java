package com.qianfanyun.base.entity.event.webview.oldwebview;

/**
 * A third-party sign-in finished (from a web page or the sign-in SDK): the platform, its ids and
 * the user's name there. fromType says which screen asked ("from_login": the login screen).
 */
public class Webview_ThirdWebLoginEvent {
    private final String fromType;
    private final String thirdLoginPlatType;
    private final String thirdLoginOpenId;
    private final String thirdLoginUnionId;
    private final String username;

    public Webview_ThirdWebLoginEvent(String fromType, String platType, String openId, String unionId, String username) {
        this.fromType = fromType;
        this.thirdLoginPlatType = platType;
        this.thirdLoginOpenId = openId;
        this.thirdLoginUnionId = unionId;
        this.username = username;
    }

    public String getFromType() {
        return fromType;
    }

    public String getThirdLoginPlatType() {
        return thirdLoginPlatType;
    }

    public String getThirdLoginOpenId() {
        return thirdLoginOpenId;
    }

    public String getThirdLoginUnionId() {
        return thirdLoginUnionId;
    }

    public String getUsername() {
        return username;
    }
}
