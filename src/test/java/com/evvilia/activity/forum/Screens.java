package com.evvilia.activity.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvilia.activity.ServerRule;
import com.evvilia.activity.base.retrofit.ServerCallsTest;
import com.qianfanyun.base.entity.forum.PostData;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import api.ForumService;
import network.ApiClient;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the forum tests share. */
final class Screens {
    private Screens() {
    }

    private static final List<ActivityController<?>> LAUNCHED = new ArrayList<>();

    /** Starts screen type with intent (or none). */
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        LAUNCHED.add(screen);
        return screen.get();
    }

    /** Closes the screens a test started: they stop listening on the app's (static) event bus. */
    static void closeAll() {
        for (ActivityController<?> screen : LAUNCHED) {
            screen.pause().stop().destroy();
        }
        LAUNCHED.clear();
    }

    /** Post tid as the server now gives it to the logged-in user. */
    static PostData post(String tid) throws InterruptedException {
        return ServerCallsTest.await(ApiClient.getInstance().create(ForumService.class)
                .getPostDetail(new HashMap<>(), tid, 1, 0, 0, 0, 0, "0", 0)).answer.getData();
    }

    /** The first view under root of the type (and showing text, unless null). */
    static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || root instanceof TextView && text.equals(text(root)))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static boolean shows(View root, String text) {
        return find(root, TextView.class, text) != null;
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** Taps view and lets the main looper run, as between a user's taps (ButterKnife drops a tap until then). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class of the screen activity started last. */
    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Runs the main looper until done holds (the screen has the answer it waits for). */
    static void until(ServerRule rule, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            rule.settle();
        }
        assertTrue("the screen never got its answer", done.getAsBoolean());
    }
}
