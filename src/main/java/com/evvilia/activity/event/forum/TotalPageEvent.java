package com.evvilia.activity.event.forum;

/**
 * The page (tag) tells its post's page count and like count.
 */
public class TotalPageEvent {

    private final String tag;
    private final int totalPages;
    private final int likeNum;

    public TotalPageEvent(String tag, int totalPages, int likeNum) {
        this.tag = tag;
        this.totalPages = totalPages;
        this.likeNum = likeNum;
    }

    public String getTag() {
        return tag;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getLikeNum() {
        return likeNum;
    }
}
