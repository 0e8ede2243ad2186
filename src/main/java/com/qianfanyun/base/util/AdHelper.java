package com.qianfanyun.base.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.List;

/**
 * Places third-party ads into a page. No ad SDK is part of this build, so ads are off (adEnabled
 * stays false): showTopAd leaves the container empty and hidden, and destroyAd takes an ad view
 * out of its container.
 */
public class AdHelper {

    public static boolean adEnabled = false;

    public static void showTopAd(Activity activity, List<ModuleItemEntity> top, FrameLayout container, String position) {
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    public static void destroyAd(View adView) {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
