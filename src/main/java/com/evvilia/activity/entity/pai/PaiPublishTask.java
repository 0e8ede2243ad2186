package com.evvilia.activity.entity.pai;

import upload.UploadTask;

/**
 * The background publish of a pai (short post).
 */
public class PaiPublishTask extends UploadTask {

    public final PaiPublishPageData uploadData;

    public PaiPublishTask(PaiPublishPageData uploadData) {
        this.uploadData = uploadData;
    }
}
