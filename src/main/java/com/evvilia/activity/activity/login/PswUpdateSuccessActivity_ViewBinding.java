/*
 * Connects PswUpdateSuccessActivity to its layout, storing the close area and the confirm button
 * in the activity's fields.
 */
package com.evvilia.activity.activity.login;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.evvilia.activity.R;
import com.evvilia.activity.util.ClickViewBinding;
import com.evvilia.activity.wedgit.Button.VariableStateButton;

/**
 * Binds PswUpdateSuccessActivity's views to its layout.
 */
public class PswUpdateSuccessActivity_ViewBinding extends ClickViewBinding {

    public PswUpdateSuccessActivity_ViewBinding(final PswUpdateSuccessActivity target, View source) {
        // Passing null gives ClickViewBinding no click handler and no ids, so nothing here routes
        // taps.
        super(target, source, null);
        target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", VariableStateButton.class);
    }
}
