package com.evvilia.activity.util;

import android.app.Activity;

import bank.ModuleProvider;
import user.UserSession;

/**
 * Opens the China Construction Bank pages on a tab for the logged-in user, through the bank module.
 */
public class CcbJumpHelper {

    public static void jumpToCcbApp(Activity activity, int tab) {
        ModuleProvider.get().init(activity.getApplication());
        ModuleProvider.get().open(activity, UserSession.getInstance().getUuid(), tab);
    }
}
