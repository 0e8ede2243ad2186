// Stand-in for Tencent X5 SDK's CookieSyncManager (not served): hands on to android.webkit.CookieSyncManager.
package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Writes the cookie store to storage. createInstance(Context) must come before getInstance(), as
 * with X5.
 */
public class CookieSyncManager {

    private static CookieSyncManager instance;

    private final android.webkit.CookieSyncManager system;

    private CookieSyncManager(android.webkit.CookieSyncManager system) {
        this.system = system;
    }

    @SuppressWarnings("deprecation")
    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager(android.webkit.CookieSyncManager.createInstance(context));
        }
        return instance;
    }

    public static synchronized CookieSyncManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CookieSyncManager::createInstance() needs to be called before CookieSyncManager::getInstance()");
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    public void sync() {
        system.sync();
    }
}
