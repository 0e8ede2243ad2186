package com.qianfanyun.base.entity.photo;

import java.io.Serializable;

/**
 * One photo of a preview: its picture (src), its original (big_src, may be empty) and the
 * original's download state (0 not downloaded, 1 downloading with progress as text, 2 done).
 */
public class PhotoPreviewEntity implements Serializable {

    public String src;
    public String big_src;
    public int state;
    public String progress;

    public PhotoPreviewEntity() {
    }

    public PhotoPreviewEntity(String src) {
        this.src = src;
    }

    /**
     * The picture to save: the original once downloaded, else src.
     */
    public String getDownLoadPic() {
        return state == 2 && big_src != null && !big_src.isEmpty() ? big_src : src;
    }
}
