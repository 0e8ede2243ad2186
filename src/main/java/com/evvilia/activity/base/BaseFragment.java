package com.evvilia.activity.base;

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
 * The base of the older list pages: it inflates getLayoutId (binding its views) under emptyView,
 * then runs initData and initViews.
 */
public abstract class BaseFragment extends Fragment {

    public Context context;
    public LoadingView emptyView;

    public abstract int getLayoutId();

    protected abstract void initData();

    public abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        FrameLayout root = new FrameLayout(context);
        View content = inflater.inflate(getLayoutId(), root, false);
        root.addView(content);
        ButterKnife.bind(this, content);
        emptyView = new LoadingView(context);
        root.addView(emptyView, new FrameLayout.LayoutParams(-1, -1));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initViews();
    }
}
