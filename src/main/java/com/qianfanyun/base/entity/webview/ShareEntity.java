package com.qianfanyun.base.entity.webview;

import com.qianfanyun.base.entity.WxParams;

/**
 * What the share dialog sends to other apps: the shared item's id, title, link, text and picture,
 * where it comes from (from: 2 user, 6 forum plate, ...), its like and reply counts, the share
 * type and the direct link.
 */
public class ShareEntity {
    private String tid;
    private String title;
    private String link;
    private String content;
    private String imageUrl;
    private int from;
    private int likeNum;
    private int replyNum;
    private int shareType;
    private String direct;

    public ShareEntity(String tid, String title, String link, String content, String imageUrl, int from,
            int likeNum, int replyNum, int shareType, String direct) {
        this.tid = tid;
        this.title = title;
        this.link = link;
        this.content = content;
        this.imageUrl = imageUrl;
        this.from = from;
        this.likeNum = likeNum;
        this.replyNum = replyNum;
        this.shareType = shareType;
        this.direct = direct;
    }

    /**
     * A post's share: also its share page, author and WeChat mini program.
     */
    public String shareUrl;
    public String author;
    public WxParams wxParams;

    public ShareEntity(String tid, String title, String link, String content, String imageUrl, int from,
            int likeNum, int replyNum, int shareType, String direct, String shareUrl, String author, WxParams wxParams) {
        this(tid, title, link, content, imageUrl, from, likeNum, replyNum, shareType, direct);
        this.shareUrl = shareUrl;
        this.author = author;
        this.wxParams = wxParams;
    }

    public ShareEntity(String tid, String title, String link, String content, String imageUrl, int from,
            int shareType, String direct) {
        this(tid, title, link, content, imageUrl, from, 0, 0, shareType, direct);
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getFrom() {
        return from;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getShareType() {
        return shareType;
    }

    public String getDirect() {
        return direct;
    }

    /**
     * For a shared user page: the user's name and avatar, and isUser 1 for a user (0 another
     * account).
     */
    private String userName;
    private String userAvatar;
    private int isUser;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getIsUser() {
        return isUser;
    }

    public void setIsUser(int isUser) {
        this.isUser = isUser;
    }
}
