package com.evvilia.activity.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evvilia.activity.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.LoginStateUtil;

import image.ImageLoader;
import upload.PublishForumTask;

/**
 * Preview of a post being edited; the page data comes as JSON in the "pageData" extra. It shows
 * the forum, the title and the blocks (text and pictures); 发布 hands the post to a background
 * PublishForumTask (listed under the drafts screen's 发布中) and closes the editor.
 */
public class ForumPreviewActivity extends BaseActivity {

    private PublishForumPageData pageData;

    public static void navToActivity(Context context, PublishForumPageData pageData) {
        context.startActivity(new Intent(context, ForumPreviewActivity.class).putExtra("pageData", JSON.toJSONString(pageData)));
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_preview);
        setSlideBack();
        pageData = JSON.parseObject(getIntent().getStringExtra("pageData"), PublishForumPageData.class);
        ((TextView) findViewById(R.id.tv_preview_forum)).setText(pageData.forum_name);
        ((TextView) findViewById(R.id.tv_preview_title)).setText(pageData.title);
        LinearLayout content = findViewById(R.id.ll_preview_content);
        for (ForumItemEntity item : pageData.items_data) {
            if (!TextUtils.isEmpty(item.contentWithOutHtml)) {
                TextView text = new TextView(this);
                text.setText(item.contentWithOutHtml);
                content.addView(text);
            }
            for (int i = 0; item.attaches != null && i < item.attaches.size(); i++) {
                CommonAttachEntity attach = item.attaches.get(i);
                ImageView picture = new ImageView(this);
                picture.setAdjustViewBounds(true);
                content.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 200)));
                ImageLoader.INSTANCE.loadImage(picture, attach.getUrl());
            }
        }
        findViewById(R.id.tv_preview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_preview_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    /**
     * Starts the post's upload task, from the editor's draft when it was opened from one, and
     * closes the editor and this preview.
     */
    private void publish() {
        NewForumPublishActivity editor = LoginStateUtil.findActivity(NewForumPublishActivity.class);
        new PublishForumTask(pageData, editor == null ? -1L : editor.draftId).start();
        LoginStateUtil.finishActivity(NewForumPublishActivity.class);
        finish();
    }
}
