package com.evvilia.activity.newforum.activity;

import android.content.Context;
import android.content.Intent;

import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.List;

/**
 * Picks a post's cover among its images; the choice goes back through callback.
 */
public class SetCoverActivity extends BaseActivity {

    /** The chosen cover images and cover style. */
    public interface CoverCallback {
        void getData(List<CommonAttachEntity> attaches, int show_type);
    }

    public static CoverCallback callback;

    public static void navToActivity(Context context, List<CommonAttachEntity> images, String title, CoverCallback coverCallback) {
        callback = coverCallback;
        context.startActivity(new Intent(context, SetCoverActivity.class));
    }
}
