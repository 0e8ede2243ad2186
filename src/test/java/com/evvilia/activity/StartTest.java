/*
 * Drives the app's entry screens under Robolectric. The tests cover the consent screen leading to
 * the tabbed main screen, the fourth tab reloading on each account change, the forced-login extra,
 * and skipping consent once it is stored. All tests share a ServerRule, which serves requests,
 * logs accounts in and settles pending work. AppSettings.isAgreePrivacyPolicy is static state, so
 * the test that sets it puts it back to false when it ends.
 */
package com.evvilia.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.activity.StartActivity;
import com.evvilia.activity.fragment.ChatFragment;
import com.evvilia.activity.fragment.channel.ChannelFragment;
import com.evvilia.activity.util.AccountUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preference.PreferenceManager;
import settings.AppSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the app starts behind the privacy consent, and the main tab screen shows the config's tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** The first tab loads its channel: from the server's stand-in. */
    @Rule
    public final ServerRule rule = new ServerRule();

    @Test
    public void consentOpensMainTabWhoseTabsComeFromTheConfig() {
        // The first test expects consent not yet given. The single click on btn_agree must both
        // store the preference key and start the next screen.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertFalse(AppSettings.isAgreePrivacyPolicy);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.btn_agree).performClick();
        assertTrue(PreferenceManager.getInstance().getBoolean("checkIsAgreePrivacyPolicy", false));
        // The shadow records the started Intent instead of launching it. That same Intent is
        // passed to buildActivity, so MainTabActivity receives whatever extras StartActivity put
        // on it.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        // The tab labels come from the config loaded at startup. Indexes in main.fragments line up
        // with the main_tab_N views.
        assertEquals("首页", ((TextView) main.findViewById(R.id.main_tab_0)).getText().toString());
        assertEquals("消息", ((TextView) main.findViewById(R.id.main_tab_2)).getText().toString());
        assertTrue(main.fragments[0] instanceof ChannelFragment);
        // After the click, tab 2's fragment shows and tab 0's is hidden, so only one of the two is
        // visible at a time.
        main.findViewById(R.id.main_tab_2).performClick();
        assertTrue(main.fragments[2] instanceof ChatFragment);
        assertTrue(main.fragments[2].isVisible());
        assertFalse(main.fragments[0].isVisible());
    }

    /**
     * Walks the tree depth-first and appends each TextView's text followed by "|". For example, a
     * group holding "A" and "B" gives "A|B|", and a view that is neither kind gives "". The
     * trailing "|" lets a check match the exact end of one text.
     */
    private static String texts(View view) {
        String texts = view instanceof TextView ? ((TextView) view).getText() + "|" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }

    /** The 我的 tab (the asker's own threads) loads again on a login, an account switch and a logout. */
    @Test
    public void theMyTabShowsTheThreadsOfWhoeverIsLoggedInNow() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.main_tab_3).performClick();
        // settle lets the tab's request to the server finish before the view is read.
        rule.settle();
        // With nobody logged in, no thread row (none containing "回复") may show.
        assertFalse(texts(main.fragments[3].getView()).contains("回复"));
        // afterLogin is fed the session that rule.login returns. Each call switches the account,
        // and the tab must reload for the new one.
        AccountUtil.afterLogin(rule.login("13800000001"));
        rule.settle();
        assertTrue(texts(main.fragments[3].getView()).contains("管理员 · 0回复"));
        AccountUtil.afterLogin(rule.login("13800000002"));
        rule.settle();
        assertTrue(texts(main.fragments[3].getView()).contains("小明 · 1回复|"));
        // The anonymous callback overrides nothing, so it relies on LoginCallback's own default
        // methods.
        AccountUtil.logout(new AccountUtil.LoginCallback() {
        });
        rule.settle();
        assertFalse(texts(main.fragments[3].getView()).contains("回复"));
    }

    @Test
    public void mainTabAsksForLoginAfterThePasswordChanged() {
        // The "should_login" extra set to true makes MainTabActivity start LoginActivity during
        // setup.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("should_login", true)).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreedConsentGoesStraightToMainTab() {
        // Both the stored preference and the static flag are set, so StartActivity finishes itself
        // and goes on to MainTabActivity.
        PreferenceManager.getInstance().putBoolean("checkIsAgreePrivacyPolicy", true);
        AppSettings.isAgreePrivacyPolicy = true;
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(start.isFinishing());
        assertEquals(MainTabActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // Resets the static flag so later tests in the same process start without consent.
        AppSettings.isAgreePrivacyPolicy = false;
    }
}
