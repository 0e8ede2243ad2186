package com.qianfanyun.base.util;

import android.content.Context;
import android.widget.Toast;

/**
 * What the app does after the user followed someone: it tells the user it worked.
 */
public final class FollowSuccessHelper {

    public static final FollowSuccessHelper INSTANCE = new FollowSuccessHelper();

    private FollowSuccessHelper() {
    }

    /**
     * from names the page the follow was made on (2: a home page).
     */
    public void onFollowed(Context context, int from) {
        Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
    }
}
