/*
 * Click handler for the confirm button of the info dialog that RegistCallback shows on ret 10004.
 * It closes the dialog, posts a RefreshEvent on the application bus and finishes the registration
 * activity.
 */
package com.evvilia.activity.activity.login;

import android.view.View;

import com.evvilia.activity.MyApplication;

import dialog.LoadingDialogHelper;

import event.RefreshEvent;

public class DismissClickListener implements View.OnClickListener {
    private final RegistCallback registCallback;
    private final LoadingDialogHelper dialog;

    public DismissClickListener(RegistCallback registCallback, LoadingDialogHelper dialog) {

        this.registCallback = registCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        MyApplication.getBus().post(new RefreshEvent());
        registCallback.activity.finish();
    }
}
