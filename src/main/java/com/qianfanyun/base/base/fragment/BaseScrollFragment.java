package com.qianfanyun.base.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableHelper;
import com.qianfanyun.skinlibrary.bean.config.Module;

/**
 * The base of a page shown under a ScrollableLayout's header (a home page's list tabs): it
 * inflates getLayoutId under a loading view, binds its views, and gives the header layout its
 * scrolling view (getScrollableView). initData starts the first load, which is the same as a
 * retry (onRetry). The tab hooks (bindModule, lazyLoad, scrollToTop, refreshData, onReselected)
 * do nothing unless a page needs them.
 */
public abstract class BaseScrollFragment extends Fragment implements ScrollableHelper.ScrollableContainer {

    public Context context;

    public LoadingView loadingView;

    public View rootView;

    public abstract int getLayoutId();

    /**
     * Loads the page's content again (after a failure, or the first time).
     */
    public abstract void onRetry();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        FrameLayout root = FragmentRoot.inflate(context, inflater, getLayoutId(), this);
        rootView = root.getChildAt(0);
        loadingView = (LoadingView) root.getChildAt(1);
        return root;
    }

    public void initData() {
        onRetry();
    }

    public void bindModule(Module module) {
    }

    public void lazyLoad() {
    }

    public void scrollToTop() {
    }

    public void refreshData() {
    }

    public void onReselected() {
    }
}
