/*
 * Handles the OK press on the ret 705 tip dialog. It clears the phone field and closes the dialog.
 * When the request used an image code, it also fetches a new captcha with the current sessKey and
 * clears both code fields.
 */
package com.evvilia.activity.activity.login;

import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
    public final BindSmsCallback owner;
    public DialogDismissListener(BindSmsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.etPhone.setText("");
        ThirdLoginBindPhoneActivity.getTipDialog(owner.activity).dismiss();
        if (!owner.skipImageCode) {
            owner.activity.getAllowOpenImageVerify_v5(ThirdLoginBindPhoneActivity.getSessKey5(owner.activity));
            owner.activity.etChecksms.setText("");
            owner.activity.etCheck.setText("");
        }
    }
}
