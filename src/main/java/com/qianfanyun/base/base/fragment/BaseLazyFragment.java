package com.qianfanyun.base.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.qianfanyun.base.wedgit.LoadingView;

/**
 * The base of a pager page that loads when first shown: it inflates getLayoutResId (binding its
 * views), runs initData once the view is made, lazyLoad the first time the page is visible, and
 * then onUserVisible / onUserInvisible each time it is shown or hidden again.
 */
public abstract class BaseLazyFragment extends Fragment {

    public Context mContext;
    public LoadingView mLoadingView;
    public View mRootView;

    private boolean firstVisible = true;
    private boolean shown;

    public abstract int getLayoutResId();

    public abstract void lazyLoad();

    public abstract void initData();

    public void onUserVisible() {
    }

    public void onUserInvisible() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        FrameLayout root = FragmentRoot.inflate(mContext, inflater, getLayoutResId(), this);
        mRootView = root.getChildAt(0);
        mLoadingView = (LoadingView) root.getChildAt(1);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        if (getUserVisibleHint()) {
            visibilityChanged(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mRootView != null) {
            visibilityChanged(isVisibleToUser);
        }
    }

    private void visibilityChanged(boolean visible) {
        if (visible && firstVisible) {
            firstVisible = false;
            shown = true;
            lazyLoad();
        } else if (visible && !shown) {
            shown = true;
            onUserVisible();
        } else if (!visible && shown) {
            shown = false;
            onUserInvisible();
        }
    }
}
