/*
 * Serializable set of parameters for opening the publish page: entry source, ids, draft, tag,
 * function name and files.
 */
package com.evvilia.activity.newforum.entity;

import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.dbhelper.model.NewDraftEntity;

import java.io.Serializable;
import java.util.List;

public class ForumPublishPageParmer implements Serializable {
    /**
     * Plain int with no IntDef annotation, so no tool checks it against the ForumPublicEnterFrom
     * values.
     */
    public int forumPublishEnterFrom;
    public int fid;
    public int publishId = 0;
    public String ext = "";
    public int sid = 0;
    /**
     * For this whole object to serialize, the draft entity and each FileEntity must be
     * Serializable too.
     */
    public NewDraftEntity myDraftEntity;
    public String tag;
    public String functionName;
    public List<FileEntity> list;
    public boolean isGoToMain;
    public int forumId;
}
