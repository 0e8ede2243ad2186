package com.wangjing.utilslibrary;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the application context and the stack of live activities. init registers lifecycle
 * callbacks: a created activity is pushed, a resumed one moves to the top, a destroyed one is
 * removed, so the top of the stack is the activity the user sees.
 */
public class LoginStateUtil {

    public static Application application;

    public static final List<Activity> activities = new ArrayList<>();

    /**
     * Called once by the application at start; the stack starts empty with it.
     */
    public static void init(Application app) {
        application = app;
        synchronized (activities) {
            activities.clear();
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                moveToTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                moveToTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (activities) {
                    activities.remove(activity);
                }
            }
        });
    }

    public static void moveToTop(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
            activities.add(activity);
        }
    }

    /**
     * The application context: the running process's application, so resources can be read while
     * Application.onCreate is still under way.
     */
    public static Context getContext() {
        Context current = ActivityThread.currentApplication();
        return current != null ? current : application;
    }

    /**
     * The activity on top of the stack, or null when none is alive.
     */
    public static Activity getTopActivity() {
        synchronized (activities) {
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    public static Activity getCurrentActivity() {
        return getTopActivity();
    }

    public static Activity topActivity() {
        return getTopActivity();
    }

    /**
     * The live activity of the given class nearest the top, or null.
     */
    public static <T extends Activity> T findActivity(Class<T> activityClass) {
        synchronized (activities) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                if (activities.get(i).getClass() == activityClass) {
                    return activityClass.cast(activities.get(i));
                }
            }
        }
        return null;
    }

    /**
     * The activity on top, for dialogs; the application context when none is alive.
     */
    public static Context getCurrentContext() {
        Activity top = getTopActivity();
        return top != null ? top : getContext();
    }

    /**
     * Finishes every live activity of the given class.
     */
    public static void finishActivity(Class<? extends Activity> activityClass) {
        List<Activity> found = new ArrayList<>();
        synchronized (activities) {
            for (Activity activity : activities) {
                if (activity.getClass() == activityClass) {
                    found.add(activity);
                }
            }
        }
        for (Activity activity : found) {
            activity.finish();
        }
    }

    public static int getActivityCount() {
        synchronized (activities) {
            return activities.size();
        }
    }

    /**
     * Whether a user is logged in (user.UserSession).
     */
    public static boolean isLoggedIn() {
        return user.UserSession.getInstance().isLogin();
    }

    /**
     * 1 when a user is logged in, else 0.
     */
    public static int getLoginState() {
        return isLoggedIn() ? 1 : 0;
    }

    /**
     * Whether a finished login screen must open the main tab screen: no main tab screen is open
     * (the login was opened on its own, e.g. from a link).
     */
    public static boolean shouldStartMain() {
        synchronized (activities) {
            for (Activity activity : activities) {
                if (activity instanceof com.evvilia.activity.MainTabActivity && !activity.isFinishing()) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean needMainPage() {
        return shouldStartMain();
    }
}
