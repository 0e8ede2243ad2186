package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * A saved draft of a post (UserDataStore's new_draft rows); travels inside ForumPublishPageParmer.
 * publishJson is the whole editor page (PublishForumPageData as JSON); the other fields are what a
 * draft list shows: title, text, first attachment (attachType, thumb) and forum.
 */
public class NewDraftEntity implements Serializable {
    public Long draftId;
    /** The post's id when the draft edits a published post, else 0. */
    public int tid;
    public String uid;
    public String title;
    public String content;
    public int state;
    public String fid;
    public String forumName;
    public int attachType;
    public String thumb;
    public String publishJson;
    /** The editor that saved it (2: NewForumPublishActivity). */
    public int type;

    public Long getDraftId() {
        return draftId;
    }

    public String getPublishJson() {
        return publishJson;
    }
}
