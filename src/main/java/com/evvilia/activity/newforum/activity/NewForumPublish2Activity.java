package com.evvilia.activity.newforum.activity;

import android.content.Context;
import android.content.Intent;

import com.evvilia.activity.newforum.entity.ForumPublishPageParmer;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.List;

/**
 * The second forum publish editor, opened when the publish type is 1. Its page parameters come in
 * the "pageParmer" extra.
 */
public class NewForumPublish2Activity extends BaseActivity {

    /**
     * Opens the editor for a new post in the forum fid (enter-from mode 4).
     */
    public static void navToActivityWithFid(Context context, int fid) {
        navToActivityWithFid(context, fid, "", 0);
    }

    /**
     * Opens the editor for a new post in the forum fid with a link's ext and sid (mode 4).
     */
    public static void navToActivityWithFid(Context context, int fid, String ext, int sid) {
        ForumPublishPageParmer pageParmer = new ForumPublishPageParmer();
        pageParmer.fid = fid;
        pageParmer.ext = ext;
        pageParmer.sid = sid;
        open(context, 4, pageParmer);
    }

    /**
     * Opens the editor for a new post in the forum fid with the files picked in the album (mode 4).
     */
    public static void navToActivityWithFidFromAlbum(Context context, int fid, List<FileEntity> list) {
        ForumPublishPageParmer pageParmer = new ForumPublishPageParmer();
        pageParmer.fid = fid;
        pageParmer.list = list;
        open(context, 4, pageParmer);
    }

    /**
     * Opens the editor on the existing post tid (mode 3, the id kept in forumId).
     */
    public static void navToActivityWithTid(Context context, int tid) {
        ForumPublishPageParmer pageParmer = new ForumPublishPageParmer();
        pageParmer.forumId = tid;
        open(context, 3, pageParmer);
    }

    private static void open(Context context, int enterFrom, ForumPublishPageParmer pageParmer) {
        pageParmer.forumPublishEnterFrom = enterFrom;
        context.startActivity(new Intent(context, NewForumPublish2Activity.class).putExtra("pageParmer", pageParmer));
    }
}
