/*
 * Holds an h5 link string and a nested WechatBean of strings, among them appid, page and qrcode.
 */
package com.evvilia.activity.entity;

public class WaiMaiLinkEntity {

    public String h5;
    public WechatBean wechat;


    public static class WechatBean {

        public String appid;
        public String gid;
        public String page;
        public String mini_direct;
        public String qrcode;
    }
}
