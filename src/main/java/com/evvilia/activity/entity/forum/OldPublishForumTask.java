package com.evvilia.activity.entity.forum;

import com.evvilia.activity.newforum.entity.OldPublishForumPageData;

import upload.UploadTask;

/**
 * The background publish of a forum post from the old editor.
 */
public class OldPublishForumTask extends UploadTask {

    public final OldPublishForumPageData pageData;

    public OldPublishForumTask(OldPublishForumPageData pageData) {
        this.pageData = pageData;
    }
}
