/*
 * Wraps a fragment_coupon view tree that the caller has already inflated: bind only runs the ten
 * lookups and keeps the root, which getRoot returns.
 */
package com.evvilia.activity.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.evvilia.activity.R;

/**
 * The views of fragment_coupon that AllCouponFragment uses.
 */
public final class FragmentCouponBinding implements ViewBinding {
    private final View rootView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView rvMenu;
    public final RecyclerView rvCoupon;
    public final TextView tvHistory;
    public final TextView tvManage;
    public final LinearLayout llDeleteBar;
    public final LinearLayout llSelectAll;
    public final ImageView ivSelectAll;
    public final TextView tvCancel;
    public final TextView tvDelete;

    /**
     * Each field is whatever findViewById returned under rootView, and is null when that id is
     * absent from the tree passed in.
     */
    private FragmentCouponBinding(View rootView) {
        this.rootView = rootView;
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        rvMenu = rootView.findViewById(R.id.rv_menu);
        rvCoupon = rootView.findViewById(R.id.rv_coupon);
        tvHistory = rootView.findViewById(R.id.tv_history);
        tvManage = rootView.findViewById(R.id.tv_manage);
        llDeleteBar = rootView.findViewById(R.id.ll_delete_bar);
        llSelectAll = rootView.findViewById(R.id.ll_select_all);
        ivSelectAll = rootView.findViewById(R.id.iv_select_all);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        tvDelete = rootView.findViewById(R.id.tv_delete);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no inflate here, so the caller inflates fragment_coupon and passes its root. Each
     * call makes a new binding and repeats all the lookups, so passing a view twice gives two
     * bindings that point at the same widgets.
     */
    public static FragmentCouponBinding bind(View rootView) {
        return new FragmentCouponBinding(rootView);
    }
}
