/*
 * Binds activity_edit_pic with checked lookups: both inflate overloads lead into bind, which finds
 * each required child under the root in a fixed order and stops at the first id it cannot find.
 * The caller gets either a binding whose fields all point into one tree or an exception, never a
 * partly filled object. The public constructor takes every view directly, so a binding can also be
 * built without a layout.
 */
package com.evvilia.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvilia.activity.R;
import com.evvilia.activity.activity.photo.editpic.core.ImageEditor;
import com.evvilia.activity.activity.photo.editpic.view.ColorGroup;

/**
 * Holds the views of activity_edit_pic that EditPicActivity uses. The three mode buttons keep the
 * ids EditPicActivity.onClick compares (tuya, tv_mask, tv_club) under the names it reads them by
 * (tvDoodle, tvMosaic, tvClip). Once bind returns, every field is non-null.
 */
public final class ActivityEditPicBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageEditor imgView;

    @NonNull
    public final TextView tvDoodle;

    @NonNull
    public final TextView tvMosaic;

    @NonNull
    public final TextView tvClip;

    @NonNull
    public final ImageView btnUndo;

    @NonNull
    public final ColorGroup colorGroup;

    @NonNull
    public final TextView tvMskStyleOne;

    @NonNull
    public final TextView tvMskStyleTwo;

    @NonNull
    public final ImageView ivMskBack;

    @NonNull
    public final LinearLayout doodleLayout;

    @NonNull
    public final LinearLayout mosaicLayout;

    @NonNull
    public final LinearLayout clipLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Stores the views as given, with no lookups or checks; bind is the path that ensures they all
     * came from one tree.
     */
    public ActivityEditPicBinding(@NonNull RelativeLayout root, @NonNull ImageEditor imgView,
            @NonNull TextView tvDoodle, @NonNull TextView tvMosaic, @NonNull TextView tvClip,
            @NonNull ImageView btnUndo, @NonNull ColorGroup colorGroup, @NonNull TextView tvMskStyleOne,
            @NonNull TextView tvMskStyleTwo, @NonNull ImageView ivMskBack, @NonNull LinearLayout doodleLayout,
            @NonNull LinearLayout mosaicLayout, @NonNull LinearLayout clipLayout,
            @NonNull LinearLayout bottomLayout) {
        this.root = root;
        this.imgView = imgView;
        this.tvDoodle = tvDoodle;
        this.tvMosaic = tvMosaic;
        this.tvClip = tvClip;
        this.btnUndo = btnUndo;
        this.colorGroup = colorGroup;
        this.tvMskStyleOne = tvMskStyleOne;
        this.tvMskStyleTwo = tvMskStyleTwo;
        this.ivMskBack = ivMskBack;
        this.doodleLayout = doodleLayout;
        this.mosaicLayout = mosaicLayout;
        this.clipLayout = clipLayout;
        this.bottomLayout = bottomLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityEditPicBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is detached and the caller attaches it, for example with
        // setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the view afterwards, so the returned
        // View is the layout's own root and not parent; bind needs that root to cast it to
        // RelativeLayout.
        View root = inflater.inflate(R.layout.activity_edit_pic, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditPicBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the view that was missing.
        int id;
        // In this labelled block, a missing view breaks out to the throw below and the constructor
        // is skipped; the method returns from inside the block only when every view was found.
        missingId: {
            id = R.id.img_view;
            // findChildViewById searches the views under rootView. If tuya were absent, for
            // example, id would stay R.id.tuya and none of the later lookups would run.
            ImageEditor imgView = ViewBindings.findChildViewById(rootView, id);
            if (imgView == null) {
                break missingId;
            }
            // The field name and the id differ here and in the next two lookups; renaming an id in
            // the XML means editing only this line, while callers keep using the field.
            id = R.id.tuya;
            TextView tvDoodle = ViewBindings.findChildViewById(rootView, id);
            if (tvDoodle == null) {
                break missingId;
            }
            id = R.id.tv_mask;
            TextView tvMosaic = ViewBindings.findChildViewById(rootView, id);
            if (tvMosaic == null) {
                break missingId;
            }
            id = R.id.tv_club;
            TextView tvClip = ViewBindings.findChildViewById(rootView, id);
            if (tvClip == null) {
                break missingId;
            }
            id = R.id.btn_undo;
            ImageView btnUndo = ViewBindings.findChildViewById(rootView, id);
            if (btnUndo == null) {
                break missingId;
            }
            id = R.id.color_group;
            ColorGroup colorGroup = ViewBindings.findChildViewById(rootView, id);
            if (colorGroup == null) {
                break missingId;
            }
            id = R.id.tv_msk_style_one;
            TextView tvMskStyleOne = ViewBindings.findChildViewById(rootView, id);
            if (tvMskStyleOne == null) {
                break missingId;
            }
            id = R.id.tv_msk_style_two;
            TextView tvMskStyleTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvMskStyleTwo == null) {
                break missingId;
            }
            id = R.id.iv_msk_back;
            ImageView ivMskBack = ViewBindings.findChildViewById(rootView, id);
            if (ivMskBack == null) {
                break missingId;
            }
            id = R.id.doodle_layout;
            LinearLayout doodleLayout = ViewBindings.findChildViewById(rootView, id);
            if (doodleLayout == null) {
                break missingId;
            }
            id = R.id.mosaic_layout;
            LinearLayout mosaicLayout = ViewBindings.findChildViewById(rootView, id);
            if (mosaicLayout == null) {
                break missingId;
            }
            id = R.id.clip_layout;
            LinearLayout clipLayout = ViewBindings.findChildViewById(rootView, id);
            if (clipLayout == null) {
                break missingId;
            }
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }
            // The root is cast, so the layout's top element must be a RelativeLayout or this
            // throws ClassCastException even when every child was found.
            return new ActivityEditPicBinding((RelativeLayout) rootView, imgView, tvDoodle, tvMosaic, tvClip,
                    btnUndo, colorGroup, tvMskStyleOne, tvMskStyleTwo, ivMskBack, doodleLayout, mosaicLayout,
                    clipLayout, bottomLayout);
        }
        // getResourceName gives the full name in the form package:type/entry, for example one
        // ending in id/btn_undo, so the message shows which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // This is an unchecked NullPointerException, so callers need no try block, and inflate
        // passes it straight up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
