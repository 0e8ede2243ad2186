package com.evvilia.activity.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evvilia.activity.R;

/** The heart that pops up where a video is double-tapped, then fades out. */
public class VideoLikeView extends ImageView {

    public VideoLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.mipmap.video_zan);
        setAlpha(0f);
    }

    public void playAnimation() {
        animate().cancel();
        setAlpha(1f);
        setScaleX(0.6f);
        setScaleY(0.6f);
        animate().scaleX(1.2f).scaleY(1.2f).alpha(0f).setDuration(600).start();
    }
}
