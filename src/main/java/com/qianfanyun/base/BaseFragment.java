package com.qianfanyun.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.qianfanyun.base.wedgit.LoadingView;

import butterknife.ButterKnife;

/**
 * The base of a screen's fragment: it inflates getLayoutId (binding its views) under a loading
 * view, then runs initData, initView and initAfterSettings. It can hand its place to another fragment.
 * context and emptyView are the older pages' names for mContext and mLoadingView.
 */
public abstract class BaseFragment extends Fragment {

    public Context mContext;
    public LoadingView mLoadingView;
    public View mRootView;
    public Context context;
    public LoadingView emptyView;

    public abstract int getLayoutId();

    /**
     * The inflated layout (the view a view binding binds).
     */
    public View getViewRoot() {
        return mRootView;
    }

    protected void initData() {
    }

    public void initView() {
    }

    public void initAfterSettings() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = context = getActivity();
        FrameLayout root = new FrameLayout(mContext);
        mRootView = inflater.inflate(getLayoutId(), root, false);
        root.addView(mRootView);
        ButterKnife.bind(this, mRootView);
        mLoadingView = emptyView = new LoadingView(mContext);
        root.addView(mLoadingView, new FrameLayout.LayoutParams(-1, -1));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
        initAfterSettings();
    }

    /**
     * Shows fragment in this one's place; back returns to this one.
     */
    public void startFragment(android.support.v4.app.Fragment fragment) {
        getFragmentManager().beginTransaction().replace(getId(), fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Shows fragment in this one's place for good.
     */
    public void switchFragment(android.support.v4.app.Fragment fragment) {
        getFragmentManager().beginTransaction().replace(getId(), fragment).commitAllowingStateLoss();
    }
}
