package com.evvilia.activity.wedgit;

import android.content.Context;

import com.qianfanyun.base.wedgit.LoadingView;

/**
 * The loading cover (LoadingView) under the names the newer dialogs call.
 */
public class StateLayout extends LoadingView {

    public StateLayout(Context context) {
        super(context);
    }

    public void showContent() {
        dismissLoadingView();
    }

    public void showFailed(boolean cover, int code) {
        showFailed(code);
    }
}
