package com.evvilia.activity.activity;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The special topic (专题) page of the home tab.
 */
public class HomeSpecialTopicActivity extends BaseActivity {

    /**
     * Set when the app comes back to the foreground on this page: the full-screen ad is then shown
     * here instead of opening StartActivity.
     */
    public static boolean needShowFullAd = false;
}
