package com.evvilia.activity.util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.qianfanyun.base.entity.gold.AffairEntity;
import com.wangjing.utilslibrary.LoginStateUtil;

/**
 * Shows an affair (a task notice such as a reward for an action) that the server pushed in an
 * "affair" command message.
 */
public class AffairUtil {

    /**
     * hasaffair 1 means there is an affair to show: its text is toasted on the shown screen.
     * Any other value, an affair without text, or no screen shows nothing.
     */
    public static void handleAffair(int hasaffair, final AffairEntity affair) {
        final Activity activity = LoginStateUtil.getTopActivity();
        if (hasaffair != 1 || affair == null || TextUtils.isEmpty(affair.getText()) || activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, affair.getText(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
