package com.evvilia.activity.wedgit.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks the user to agree to the user agreement and privacy policy before going on.
 */
public class LoginPromptDialog {

    private final Context context;

    public LoginPromptDialog(Context context) {
        this.context = context;
    }

    /**
     * Shows the question; "同意" runs onAgree.
     */
    public void show(final Function0<Unit> onAgree) {
        new AlertDialog.Builder(context)
                .setMessage("请阅读并同意《用户协议》和《隐私政策》")
                .setNegativeButton("不同意", null)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onAgree.invoke();
                    }
                })
                .show();
    }
}
