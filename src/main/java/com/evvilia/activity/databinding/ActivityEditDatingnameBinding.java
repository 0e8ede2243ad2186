/*
 * Wraps activity_edit_datingname: inflate builds the tree, and the constructor finds its five
 * child views once with findViewById, so a field is null when the layout lacks its id.
 */
package com.evvilia.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evvilia.activity.R;

/**
 * The views of activity_edit_datingname that EditDatingNameActivity uses.
 */
public final class ActivityEditDatingnameBinding implements ViewBinding {
    private final View rootView;
    public final ImageView btnBack;
    public final TextView tvSave;
    public final EditText nickname;
    /**
     * This is a TextView, not a Button; it takes clicks through View.setOnClickListener like any
     * view.
     */
    public final TextView btnCopy;
    public final RecyclerView rvNicknames;

    private ActivityEditDatingnameBinding(View rootView) {
        this.rootView = rootView;
        btnBack = rootView.findViewById(R.id.btn_back);
        tvSave = rootView.findViewById(R.id.tv_save);
        nickname = rootView.findViewById(R.id.nickname);
        btnCopy = rootView.findViewById(R.id.btn_copy);
        rvNicknames = rootView.findViewById(R.id.rv_nicknames);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The parent is null and attachToRoot is false, so the result stays detached until the caller
     * shows getRoot().
     */
    public static ActivityEditDatingnameBinding inflate(LayoutInflater inflater) {
        return new ActivityEditDatingnameBinding(inflater.inflate(R.layout.activity_edit_datingname, null, false));
    }
}
