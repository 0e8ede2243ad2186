package com.wangjing.dbhelper.model;

/**
 * A pai (short post) saved with a draft: its id and the id of its video row (null for none).
 */
public class Pai_PublishEntity {
    private Long id;
    private Long video;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getVideo() {
        return video;
    }

    public void setVideo(Long video) {
        this.video = video;
    }
}
