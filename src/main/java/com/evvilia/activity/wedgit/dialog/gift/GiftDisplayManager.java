package com.evvilia.activity.wedgit.dialog.gift;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;

import com.qianfanyun.base.entity.gift.GiftDisplayEntity;

/**
 * Shows sent gifts as toasts (GiftDisplayDialog) stacked one above another, each for SHOW_MS.
 */
public class GiftDisplayManager {

    private static final GiftDisplayManager INSTANCE = new GiftDisplayManager();
    private static final long SHOW_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int shown;

    public static GiftDisplayManager getInstance() {
        return INSTANCE;
    }

    public void show(GiftDisplayEntity entity, FragmentManager manager) {
        if (manager == null) {
            return;
        }
        final GiftDisplayDialog dialog = new GiftDisplayDialog();
        dialog.setDisplayData(entity, shown++);
        dialog.show(manager);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                shown--;
            }
        }, SHOW_MS);
    }
}
