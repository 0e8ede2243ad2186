/*
 * Inflates activity_identification_finish detached and finds its three views once; getRoot returns
 * the tree for the caller to attach.
 */
package com.evvilia.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evvilia.activity.R;

/**
 * The views of activity_identification_finish that IdentificationFinishActivity uses.
 */
public final class ActivityIdentificationFinishBinding implements ViewBinding {
    private final View rootView;
    public final ImageView closeButton;
    public final TextView countDownText;
    public final TextView returnButton;

    /**
     * The field names differ from the ids: closeButton is iv_close, countDownText is tv_count_down
     * and returnButton is tv_return, so search the XML by id, not by field name.
     */
    private ActivityIdentificationFinishBinding(View rootView) {
        this.rootView = rootView;
        closeButton = rootView.findViewById(R.id.iv_close);
        countDownText = rootView.findViewById(R.id.tv_count_down);
        returnButton = rootView.findViewById(R.id.tv_return);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityIdentificationFinishBinding inflate(LayoutInflater inflater) {
        return new ActivityIdentificationFinishBinding(inflater.inflate(R.layout.activity_identification_finish, null, false));
    }
}
