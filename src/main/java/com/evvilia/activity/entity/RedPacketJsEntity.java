package com.evvilia.activity.entity;

/**
 * A red packet as handed to a page's JS: the link (scheme) that opens its post.
 */
public class RedPacketJsEntity {

    public String scheme;

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
