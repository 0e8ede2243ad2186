package com.evvilia.activity.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The small bubble over a post's bottom bar that points out a reward ("分享领红包", "点赞有礼").
 */
public class PostAwardTip extends TextView {

    public PostAwardTip(Context context) {
        super(context);
    }

    public PostAwardTip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
