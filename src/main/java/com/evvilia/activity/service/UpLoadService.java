/*
 * Each start with type 11 reads the block list from MyApplication and enqueues one upload per
 * picture, passing along the index of its block. Results come back asynchronously on the bus, one
 * event per picture, in no set order. Other starts do nothing, and START_NOT_STICKY keeps the
 * service from being restarted if it is killed.
 */
package com.evvilia.activity.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.api.PostApi;
import com.evvilia.activity.entity.forum.ForumQiNiuKeyEntity;
import com.evvilia.activity.event.publish.EmojiEvent;
import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.AddImgTextEntity;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads the pictures of a reply being published (type 11: the blocks in
 * MyApplication.getForumPTList()). Each picture uploaded is posted as EmojiEvent "qiniu_image_key"
 * (its address and block), each failure as "comment_image_fail".
 */
public class UpLoadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing intent or another type uploads nothing.
        if (intent != null && intent.getIntExtra("type", 0) == 11) {
            List<AddImgTextEntity> blocks = MyApplication.getForumPTList();
            for (int i = 0; i < blocks.size(); i++) {
                for (ForumQiNiuKeyEntity image : blocks.get(i).getImagePath()) {
                    // i is the block's index, carried into the result so the receiver knows which
                    // block the picture belongs to.
                    upload(image, i);
                }
            }
        }
        return START_NOT_STICKY;
    }

    private void upload(final ForumQiNiuKeyEntity image, final int position) {
        File file = new File(image.getUrl().replace("file://", ""));
        PostApi.uploadImage(file).enqueue(new Callback<BaseEntity<String>>() {
            @Override
            public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {
                // A missing body or a nonzero ret goes through onFailure with no throwable, so
                // each picture ends in exactly one event.
                if (response.body() == null || response.body().getRet() != 0) {
                    onFailure(call, null);
                    return;
                }
                // The event carries a new entity: the server's data as its url, the original
                // picture's width, height and type, and the block index.
                ForumQiNiuKeyEntity uploaded = new ForumQiNiuKeyEntity();
                uploaded.setUrl(response.body().getData());
                uploaded.setWidth(image.getWidth());
                uploaded.setHeight(image.getHeight());
                uploaded.setType(image.getType());
                uploaded.setPosition(position);
                EmojiEvent event = new EmojiEvent("qiniu_image_key");
                event.entity = uploaded;
                MyApplication.getBus().post(event);
            }

            @Override
            public void onFailure(Call<BaseEntity<String>> call, Throwable t) {
                MyApplication.getBus().post(new EmojiEvent("comment_image_fail"));
            }
        });
    }
}
