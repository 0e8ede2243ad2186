/*
 * Static helpers shared by the people tests. start() builds and sets up a screen, then waits on
 * ServerRule.settle for its requests. tap() moves the Robolectric clock forward before each click
 * so that guards against double taps let it through. withText(), row() and text() find views by
 * their shown text or id. next() checks the most recently started screen, and balance() reads the
 * wallet balance through WalletApi.
 */
package com.evvilia.activity.people;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvilia.activity.ServerRule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import api.WalletApi;
import network.ApiClient;

import static com.evvilia.activity.base.retrofit.ServerCallsTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the people tests share: starting a screen, tapping, finding views by their text, the balance. */
final class People {
    /** Each test's clock starts over: a tap goes past every earlier one, else the double-tap guard drops it. */
    private static long lastTap;

    private People() {
    }

    /**
     * setup() runs the screen through create, start and resume. settle then waits for the requests
     * it sent.
     */
    static <T extends Activity> T start(ServerRule rule, Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        rule.settle();
        return activity;
    }

    static void tap(View view) {
        // at is at least 1000 ms past both now and the previous tap. With now = 5000 and lastTap =
        // 5500, at = 6500, so the clock moves by 1500.
        long now = SystemClock.elapsedRealtime(), at = Math.max(now, lastTap) + 1000;
        ShadowSystemClock.advanceBy(Duration.ofMillis(at - now));
        lastTap = at;
        view.performClick();
    }

    /** The intent that started the next screen, which must be screen. */
    static Intent next(Class<?> screen) {
        // Takes the intent off the application's queue, so a second call sees the next one.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Attaching the list as the content and idling the main looper lays it out, so its rows are
     * bound before they are searched.
     */
    static View show(Activity host, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    static View row(View list, String text) {
        // If no view has the text, withText returns null and the getParent call throws
        // NullPointerException.
        View view = withText(list, text);
        // Climbs until the parent is the RecyclerView, so the result is the whole row item.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Depth-first and pre-order: returns the first TextView whose full text equals the given text,
     * or null.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The instanceof check in the loop condition skips plain views, which have no children.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        // Searches from the decor view, so views anywhere in the window are found.
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String balance() throws InterruptedException {
        // Awaits the wallet detail answer synchronously and returns its balance as text.
        return await(ApiClient.getInstance().create(WalletApi.class).getWalletDetail()).answer.getData().getBalance();
    }
}
