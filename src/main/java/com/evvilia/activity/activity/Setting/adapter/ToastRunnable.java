/*
 * Shows a switch-failure message as a short toast, using the adapter context it reaches through
 * the callback and its listener. SwitchAccountCallback posts it to the row's view, so it runs on
 * the UI thread.
 */
package com.evvilia.activity.activity.Setting.adapter;

import android.widget.Toast;

public class ToastRunnable implements Runnable {
    public final SwitchAccountCallback switchCallback;
    public final String message;

    public ToastRunnable(SwitchAccountCallback switchAccountCallback, String m) {
        this.switchCallback = switchAccountCallback;
        this.message = m;
    }

    @Override
    public void run() {
        Toast.makeText(AccountManagerAdapter.getContext(switchCallback.switchListener.adapter), message, Toast.LENGTH_SHORT).show();
    }
}
