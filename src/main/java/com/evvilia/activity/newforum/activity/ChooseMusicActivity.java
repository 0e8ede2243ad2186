/*
 * Opens the music picker and leaves the result callback in a static field, where the picker reads
 * it to send back the chosen song.
 */
package com.evvilia.activity.newforum.activity;

import android.content.Context;
import android.content.Intent;

import com.qianfan.qfim.qiniu.uploadtoken.Position;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.wangjing.dbhelper.model.SongEntity;

import callback.ResultCallback;

/**
 * Picks a post's background music; the song goes back through callback.
 */
public class ChooseMusicActivity extends BaseActivity {

    public static ResultCallback<SongEntity> callback;

    public static final class Instance {
        public static void navToActivity(Context context, boolean hasMusic, PublishForumPageData.Music music, Position position, ResultCallback<SongEntity> resultCallback) {
            // Stored before starting, so the field is set when the picker comes up; a later call
            // replaces it. hasMusic, music and position are not passed on.
            callback = resultCallback;
            context.startActivity(new Intent(context, ChooseMusicActivity.class));
        }
    }
}
