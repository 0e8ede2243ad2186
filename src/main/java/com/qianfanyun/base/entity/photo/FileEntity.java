package com.qianfanyun.base.entity.photo;

import java.io.Serializable;

/**
 * A picked photo or video file; travels inside Serializable publish parameters.
 */
public class FileEntity implements Serializable {

    /**
     * The file on disk; after an edit is saved, the edited copy.
     */
    private String path;

    /**
     * Whether the picture was edited in the picker's editor.
     */
    private boolean hasEdited;

    /**
     * 0: a picture; any other value: a video.
     */
    private int type;

    /**
     * Where its upload stands: 0 not started, 1 uploading, 2 uploaded.
     */
    private int uploadState;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isHasEdited() {
        return hasEdited;
    }

    public void setHasEdited(boolean hasEdited) {
        this.hasEdited = hasEdited;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }
}
