package com.qianfanyun.base.base.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.qianfanyun.base.wedgit.LoadingView;

import butterknife.ButterKnife;

/**
 * The base fragments' view: the inflated layout (child 0, views bound to target when given) with a
 * full-size LoadingView (child 1) over it, in a FrameLayout.
 */
final class FragmentRoot {

    static FrameLayout inflate(Context context, LayoutInflater inflater, int layoutId, Object bindTarget) {
        FrameLayout root = new FrameLayout(context);
        root.addView(inflater.inflate(layoutId, root, false));
        if (bindTarget != null) {
            ButterKnife.bind(bindTarget, root.getChildAt(0));
        }
        root.addView(new LoadingView(context), new FrameLayout.LayoutParams(-1, -1));
        return root;
    }
}
