package com.evvilia.activity.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evvilia.activity.wedgit.StateLayout;
import com.qianfanyun.base.wedgit.LoadingView;

import butterknife.ButterKnife;

/**
 * The app's full-screen dialogs: shows getLayoutId's layout with its views bound (ButterKnife),
 * then initListener, initData and initView; initWindow shapes the window when shown.
 */
public abstract class BaseDialog extends DialogFragment {

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initWindow(Dialog dialog);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        contentView = view;
        ButterKnife.bind(this, view);
        initListener();
        initData();
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        initWindow(getDialog());
    }

    private View contentView;
    private LoadingView loadingView;

    /**
     * A loading view over the layout (whose root must be a FrameLayout), made on first use.
     */
    public LoadingView getLoadingView() {
        if (loadingView == null) {
            loadingView = new StateLayout(getContext());
            ((ViewGroup) contentView).addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return loadingView;
    }

    public StateLayout getStateLayout() {
        return (StateLayout) getLoadingView();
    }
}
