/*
 * Inflates activity_person_info_guide with no parent and keeps its close button; getRoot returns
 * the detached tree, which the caller must attach.
 */
package com.evvilia.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.evvilia.activity.R;

/**
 * The views of activity_person_info_guide that PersonInfoGuideActivity uses.
 */
public final class ActivityPersonInfoGuideBinding implements ViewBinding {
    private final View rootView;
    public final ImageView btnClose;

    /**
     * Called only from inflate, so the root always comes from activity_person_info_guide.
     */
    private ActivityPersonInfoGuideBinding(View rootView) {
        this.rootView = rootView;
        // Null if the layout has no btn_close; nothing here checks.
        btnClose = rootView.findViewById(R.id.btn_close);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityPersonInfoGuideBinding inflate(LayoutInflater inflater) {
        return new ActivityPersonInfoGuideBinding(inflater.inflate(R.layout.activity_person_info_guide, null, false));
    }
}
