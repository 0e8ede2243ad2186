// Stand-in for ShareSDK's Wechat platform (not served): only its name, which ThirdPartyLogin maps to the sign-in SDK.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
