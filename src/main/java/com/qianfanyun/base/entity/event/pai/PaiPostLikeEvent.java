package com.qianfanyun.base.entity.event.pai;

/**
 * Posted on the app bus when a post was liked (like) or unliked; fid is the post's id.
 */
public class PaiPostLikeEvent {

    private int fid;
    private boolean like;

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
