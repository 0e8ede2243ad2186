package com.evvilia.activity.util;

import android.app.Activity;
import android.view.View;

import com.evvilia.activity.wedgit.MessageDialog;

/**
 * Shows a server message (ret codes 80001, 80002, 10002, ...) in a dialog with one "知道了"
 * button. It may be called from any thread; the dialog is built on the activity's UI thread.
 */
public class ErrorDialogHelper {

    /**
     * ret is the code the message came with; every code gets the same dialog. Nothing is shown
     * without a live activity.
     */
    public static void show(final Activity activity, int ret, final String msg) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final MessageDialog dialog = new MessageDialog(activity);
                dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.showWithOkOnly(msg, "知道了");
            }
        });
    }
}
