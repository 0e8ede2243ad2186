package com.evvilia.activity.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvilia.activity.ServerRule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import dialog.LoadingDialogHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the login tests do as a user would, and what they read back. */
final class Screens {

    /** The last text the server sent that starts with prefix ("PHONE " for an SMS, "captcha "), without it. */
    static String sent(ServerRule rule, String prefix) {
        for (int i = rule.server.store.outbox.size() - 1; i >= 0; i--) {
            if (rule.server.store.outbox.get(i).startsWith(prefix)) {
                return rule.server.store.outbox.get(i).substring(prefix.length());
            }
        }
        throw new AssertionError("nothing sent to " + prefix);
    }

    static void click(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** Taps a shown, enabled, clickable view; the main looper then runs what the tap posted. */
    static void tap(View view) {
        assertTrue("not tappable", view.isShown() && view.isEnabled() && view.isClickable());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Agrees in the consent dialog (LoginPromptDialog). */
    static void agree() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button of the one-button notice shown last. */
    static void confirm() {
        ((LoadingDialogHelper) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
    }

    /** Lets the login steps the screens post for a second later run. */
    static void aSecondLater() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** Opens the screen that from started, which must be of type. */
    static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }
}
