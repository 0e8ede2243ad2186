// Stand-in for Umeng social's SHARE_MEDIA (not served): the platforms a user signs in or shares with.
package com.umeng.socialize.bean;

/**
 * A sign-in / share platform.
 */
public enum SHARE_MEDIA {
    QQ, WEIXIN, SINA
}
