package com.evvilia.activity.activity.login;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvilia.activity.R;
import com.evvilia.activity.wedgit.Button.VariableStateButton;

/**
 * Binds PswUpdateSuccessActivity's views to its layout.
 */
public class PswUpdateSuccessActivity_ViewBinding implements Unbinder {
    private PswUpdateSuccessActivity target;

    public PswUpdateSuccessActivity_ViewBinding(final PswUpdateSuccessActivity target, View source) {
        this.target = target;
        target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", VariableStateButton.class);
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
    }
}
