package com.evvilia.activity.wedgit;

import android.content.Context;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

/**
 * A question with confirm and cancel buttons; the caller sets what each button does.
 */
public class RemindDialog extends Custom2btnDialog {

    public RemindDialog(Context context) {
        super(context);
    }

    /**
     * Shows message with the two buttons' texts.
     */
    public void setup(String message, String confirmText, String cancelText) {
        showInfo(message, confirmText, cancelText);
    }
}
