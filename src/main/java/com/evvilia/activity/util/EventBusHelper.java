package com.evvilia.activity.util;

import android.app.Activity;

import com.evvilia.activity.MyApplication;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * Subscribes screens to the app bus (once each; one without onEvent handlers is left out), and
 * keeps the open login screens so a finished login can close them all.
 */
public class EventBusHelper {

    private static final EventBusHelper INSTANCE = new EventBusHelper();

    private final List<Activity> activities = new ArrayList<>();

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    public static EventBusHelper getBus() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        EventBus bus = MyApplication.getBus();
        if (!bus.isRegistered(subscriber)) {
            try {
                bus.register(subscriber);
            } catch (EventBusException e) {
                // no onEvent handlers: nothing to deliver to it
            }
        }
    }

    public void unregister(Object subscriber) {
        if (MyApplication.getBus().isRegistered(subscriber)) {
            MyApplication.getBus().unregister(subscriber);
        }
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Closes every kept login screen.
     */
    public void finishActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
