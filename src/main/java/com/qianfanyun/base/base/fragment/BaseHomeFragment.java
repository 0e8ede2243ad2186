package com.qianfanyun.base.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qianfanyun.base.wedgit.LoadingView;

import com.qianfanyun.skinlibrary.bean.config.Module;

/**
 * The base of a main tab's fragment: it inflates getLayoutId, runs initData once the view is made,
 * passes on the tab's module, and runs onLazyLoad the first time the tab is shown.
 */
public abstract class BaseHomeFragment extends Fragment {

    public Context mContext;

    public LoadingView mLoadingView;

    public View mRootView;

    public Module module;

    public boolean lazyLoaded;

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void onModuleChanged(Module module);

    /** Runs the first time the tab is shown; the hooks below do nothing unless a tab needs them. */
    public void onLazyLoad() {
    }

    public void onLoadStart() {
    }

    public void onLoadEnd() {
    }

    public void onSkinChanged() {
    }

    public void setModule(Module module) {
        this.module = module;
        if (mRootView != null) {
            onModuleChanged(module);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        FrameLayout root = FragmentRoot.inflate(mContext, inflater, getLayoutId(), this);
        mRootView = root.getChildAt(0);
        mLoadingView = (LoadingView) root.getChildAt(1);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        if (module != null) {
            onModuleChanged(module);
        }
        if (!isHidden()) {
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            lazyLoad();
        }
    }

    /**
     * Shows a title handed in by the caller; an empty one leaves the view's text.
     */
    public void setTitleText(TextView view, String title) {
        if (!TextUtils.isEmpty(title)) {
            view.setText(title);
        }
    }

    public final void lazyLoad() {
        if (!lazyLoaded && mRootView != null) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }
}
