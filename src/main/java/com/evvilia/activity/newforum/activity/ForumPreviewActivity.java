package com.evvilia.activity.newforum.activity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;

/**
 * Preview of a post being edited; the page data comes as JSON in the "pageData" extra.
 */
public class ForumPreviewActivity extends BaseActivity {

    public static void navToActivity(Context context, PublishForumPageData pageData) {
        context.startActivity(new Intent(context, ForumPreviewActivity.class).putExtra("pageData", JSON.toJSONString(pageData)));
    }
}
