/*
 * Keeps one shared instance that gives each new gift toast the lowest slot index not held by a
 * toast still on screen. It passes that slot to the dialog along with the data. It then posts a
 * dismissal on the main looper that frees the slot after SHOW_MS.
 */
package com.evvilia.activity.wedgit.dialog.gift;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;

import java.util.HashSet;
import java.util.Set;

import com.qianfanyun.base.entity.gift.GiftDisplayEntity;

/**
 * Shows sent gifts as toasts (GiftDisplayDialog) stacked one above another, each for SHOW_MS.
 */
public class GiftDisplayManager {

    private static final GiftDisplayManager INSTANCE = new GiftDisplayManager();
    private static final long SHOW_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int shown;
    private final Set<Integer> slots = new HashSet<>();

    public static GiftDisplayManager getInstance() {
        return INSTANCE;
    }

    public void show(GiftDisplayEntity entity, FragmentManager manager) {
        if (manager == null) {
            return;
        }
        final GiftDisplayDialog dialog = new GiftDisplayDialog();
        // Finds the lowest unused slot: with slots 0 and 2 taken, free stops at 1, so freed
        // positions are filled again before the stack grows.
        int free = 0;
        while (slots.contains(free)) {
            free++;
        }
        final int slot = free;
        slots.add(slot);
        shown++;
        dialog.setDisplayData(entity, slot);
        dialog.show(manager);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                slots.remove(slot);
                shown--;
            }
        }, SHOW_MS);
    }
}
