// Stand-in for ShareSDK's SinaWeibo platform (not served): only its name, which ThirdPartyLogin maps to the sign-in SDK.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
