/*
 * Wraps the inflated activity_coupon_detail tree and finds each child view once, so callers reach
 * the views through fields instead of repeated lookups. inflate builds the tree, the private
 * constructor fills every field from it, and getRoot hands back that same root for the activity to
 * show. Nothing checks the lookups: each field holds whatever findViewById returned, so a field is
 * null when the layout has no view with that id.
 */
package com.evvilia.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evvilia.activity.R;

/**
 * The views of activity_coupon_detail that CouponDetailActivity uses: the header with the coupon's image
 * (rlTop...) or without one (...Noimg...), the body with the QR code, and the cover and stamp of a coupon
 * no longer usable.
 */
public final class ActivityCouponDetailBinding implements ViewBinding {
    /**
     * The top of the inflated tree, fixed at construction and returned unchanged by getRoot.
     */
    private final View rootView;
    public final ImageView backCouponDetail;
    /**
     * The ...Noimg... views and their counterparts without Noimg are all looked up every time; the
     * binding does not choose which header a coupon gets.
     */
    public final LinearLayout llStoreNoimgCouponDetail;
    public final ImageView iconNoimgCouponDetail;
    public final TextView tvStoreNameNoimgCouponDetail;
    public final RelativeLayout rlTopCouponDetail;
    public final ImageView ivCouponDetail;
    public final LinearLayout storeLayoutCouponDetail;
    public final ImageView iconCouponDetail;
    public final TextView tvStoreNameCouponDetail;
    public final TextView tvNameCouponDetail;
    public final TextView tvRemarkCouponDetail;
    public final LinearLayout llBodyCouponDetail;
    public final TextView tvNameNoimgCouponDetail;
    public final TextView tvRemarkNoimgCouponDetail;
    public final ImageView ivQrCodeCouponDetail;
    public final TextView tvExpireCouponDetail;
    public final LinearLayout storeDescLayoutCouponDetail;
    public final TextView tvStoreDescCouponDetail;
    public final LinearLayout descLayoutCouponDetail;
    public final TextView tvDescCouponDetail;
    /**
     * Typed as a plain View, so without a cast only View methods such as visibility and background
     * are reachable through it.
     */
    public final View coverCouponDetail;
    public final ImageView ivStatusCouponDetail;

    /**
     * Every lookup runs against the given root, so an id is found anywhere in its subtree, and no
     * lookup depends on another.
     */
    private ActivityCouponDetailBinding(View v) {
        rootView = v;
        backCouponDetail = v.findViewById(R.id.back_coupon_detail);
        llStoreNoimgCouponDetail = v.findViewById(R.id.ll_store_noimg_coupon_detail);
        iconNoimgCouponDetail = v.findViewById(R.id.icon_noimg_coupon_detail);
        tvStoreNameNoimgCouponDetail = v.findViewById(R.id.tv_store_name_noimg_coupon_detail);
        rlTopCouponDetail = v.findViewById(R.id.rl_top_coupon_detail);
        ivCouponDetail = v.findViewById(R.id.iv_coupon_detail);
        storeLayoutCouponDetail = v.findViewById(R.id.store_layout_coupon_detail);
        iconCouponDetail = v.findViewById(R.id.icon_coupon_detail);
        tvStoreNameCouponDetail = v.findViewById(R.id.tv_store_name_coupon_detail);
        tvNameCouponDetail = v.findViewById(R.id.tv_name_coupon_detail);
        tvRemarkCouponDetail = v.findViewById(R.id.tv_remark_coupon_detail);
        llBodyCouponDetail = v.findViewById(R.id.ll_body_coupon_detail);
        tvNameNoimgCouponDetail = v.findViewById(R.id.tv_name_noimg_coupon_detail);
        tvRemarkNoimgCouponDetail = v.findViewById(R.id.tv_remark_noimg_coupon_detail);
        ivQrCodeCouponDetail = v.findViewById(R.id.iv_qr_code_coupon_detail);
        tvExpireCouponDetail = v.findViewById(R.id.tv_expire_coupon_detail);
        storeDescLayoutCouponDetail = v.findViewById(R.id.store_desc_layout_coupon_detail);
        tvStoreDescCouponDetail = v.findViewById(R.id.tv_store_desc_coupon_detail);
        descLayoutCouponDetail = v.findViewById(R.id.desc_layout_coupon_detail);
        tvDescCouponDetail = v.findViewById(R.id.tv_desc_coupon_detail);
        coverCouponDetail = v.findViewById(R.id.cover_coupon_detail);
        ivStatusCouponDetail = v.findViewById(R.id.iv_status_coupon_detail);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root is attached nowhere and the
     * caller must attach it, for example with setContentView(getRoot()).
     */
    public static ActivityCouponDetailBinding inflate(LayoutInflater inflater) {
        return new ActivityCouponDetailBinding(inflater.inflate(R.layout.activity_coupon_detail, null, false));
    }
}
