package com.qianfanyun.base.wedgit.dialog.permission;

import android.content.Context;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

/**
 * Tells the user why the app asks for storage (purpose) before the system asks; the caller sets the buttons.
 */
public class StoragePermissionDialog extends Custom2btnDialog {

    public StoragePermissionDialog(Context context, String purpose) {
        super(context);
        messageView.setText("需要存储权限，用于" + purpose);
        okButton.setText("去授权");
        cancelButton.setText("取消");
    }
}
