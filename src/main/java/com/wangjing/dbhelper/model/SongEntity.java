package com.wangjing.dbhelper.model;

/**
 * A piece of music picked for a post.
 */
public class SongEntity {
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
