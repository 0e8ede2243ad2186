package com.evvilia.activity.entity.forum;

import android.graphics.Bitmap;

import com.qianfanyun.base.entity.webview.ShareEntity;

/**
 * What the post page's menu (ForumShareDialog) shares and acts on: the post's share data and its
 * forum, author, red packet, collect state and a screenshot.
 */
public class ForumShareEntity extends ShareEntity {

    public int canDelete;
    public int fid;
    public int packageId;
    public int packageStatus;
    public int isCollect;
    public int authorId;
    public Bitmap bitmap;

    public ForumShareEntity(String tid, String title, String link, String content, String imageUrl, int from,
            int canDelete, int fid, int packageId, int packageStatus, int shareType, String direct) {
        super(tid, title, link, content, imageUrl, from, shareType, direct);
        this.canDelete = canDelete;
        this.fid = fid;
        this.packageId = packageId;
        this.packageStatus = packageStatus;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }
}
