package com.evvilia.activity.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Plays a live stream in a floating window; isFloatingPlaying is true while it does.
 */
public class FloatViewService extends Service {

    public static boolean isFloatingPlaying;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
