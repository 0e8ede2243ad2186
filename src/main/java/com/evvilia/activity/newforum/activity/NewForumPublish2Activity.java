package com.evvilia.activity.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evvilia.activity.newforum.entity.ForumPublishPageParmer;
import com.qianfanyun.base.base.BaseActivity;

/**
 * The second forum publish editor, opened when the publish type is 1. Its page parameters come in
 * the "pageParmer" extra.
 */
public class NewForumPublish2Activity extends BaseActivity {

    /**
     * Opens the editor for a new post in the forum fid (enter-from mode 4).
     */
    public static void navToActivityWithFid(Context context, int fid) {
        Intent intent = new Intent(context, NewForumPublish2Activity.class);
        ForumPublishPageParmer pageParmer = new ForumPublishPageParmer();
        pageParmer.fid = fid;
        pageParmer.forumPublishEnterFrom = 4;
        intent.putExtra("pageParmer", pageParmer);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
