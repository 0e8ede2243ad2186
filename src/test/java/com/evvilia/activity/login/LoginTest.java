/*
 * Drives the SMS, password and quick login screens as a user would, through the helpers in
 * Screens. Codes are read from the in-process server's outbox rather than guessed. smsLogin opens
 * the SMS screen and types a phone, and askCode taps the code button. logIn types the code, ticks
 * the agreement and logs in, then lets the steps posted for a second later run. Success is checked
 * on UserSession and on the screen finishing.
 */
package com.evvilia.activity.login;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.activity.login.LoginSmsActivity;
import com.evvilia.activity.activity.login.QuickLoginActivity;
import com.evvilia.activity.activity.login.RegistIdentifyPhoneActivity;
import com.evvilia.activity.activity.login.SelectCountryActivity;
import com.evvilia.activity.util.AccountUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import user.UserSession;

import static com.evvilia.activity.login.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4 and 5: SMS login (with the image captcha once the server asks for one), password and quick login (WeChat: SignUpTest). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final ServerRule rule = new ServerRule();

    private LoginSmsActivity smsLogin(String phone) throws InterruptedException {
        LoginSmsActivity screen = open(LoginSmsActivity.class, new Intent());
        // Settles so the screen's startup request is answered before anything is typed.
        rule.settle();
        type(screen, R.id.et_phone, phone);
        return screen;
    }

    private void askCode(LoginSmsActivity screen) throws InterruptedException {
        click(screen, R.id.tv_get_message);
        rule.settle();
    }

    /** Types the SMS code, ticks the agreement and logs in. */
    private void logIn(LoginSmsActivity screen, String code) throws InterruptedException {
        type(screen, R.id.et_check_sms, code);
        click(screen, R.id.iv_select_privacy_login);
        click(screen, R.id.btn_login);
        rule.settle();
        // The login is completed by steps posted a second after the answer; without this wait, the
        // session would still be empty.
        aSecondLater();
    }

    @Test
    public void smsCodeLogsThePhonesUserIn() throws Exception {
        LoginSmsActivity screen = smsLogin("13800000002");
        // No image captcha is asked for yet, so its row stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_check).getVisibility());
        askCode(screen);
        assertEquals("90秒后重获", text(screen, R.id.tv_get_message));
        // The SMS prefix is the phone plus a space, and sent strips it, so only the code itself is
        // typed.
        logIn(screen, sent(rule, "13800000002 "));
        assertEquals("小明", UserSession.getInstance().getUsername());
        assertTrue(screen.isFinishing());
    }

    /** With area codes on, the country row's list posts the picked country to the screen, whose code the login sends. */
    @Test
    public void thePickedCountrysCodeIsShownAndLogsIn() throws Exception {
        // Turning this setting on makes the country row usable.
        rule.server.store.settings.put("area_code_status", 1);
        LoginSmsActivity screen = smsLogin("13800000002");
        // Picks +852 first and +86 second, so the code left on screen, and sent with the login, is
        // +86.
        for (String code : new String[]{"+852", "+86"}) {
            click(screen, R.id.rl_country);
            SelectCountryActivity countries = next(screen, SelectCountryActivity.class);
            rule.settle();
            // The country list is the first child of the content view; row 0 is +86 and row 1 is
            // +852.
            ListView list = (ListView) ((ViewGroup) countries.findViewById(android.R.id.content)).getChildAt(0);
            int row = code.equals("+86") ? 0 : 1;
            // Picking a row finishes the country screen and posts the chosen country back.
            list.performItemClick(list.getChildAt(row), row, row);
            assertTrue(countries.isFinishing());
            assertEquals(code, text(screen, R.id.tv_phone));
        }
        askCode(screen);
        logIn(screen, sent(rule, "13800000002 "));
        assertEquals("小明", UserSession.getInstance().getUsername());
    }

    @Test
    public void afterThreeCodesTheServerAsksForTheImageAndChecksIt() throws Exception {
        // Three code requests make the server ask for the image captcha on the next screen, even
        // when that screen uses another phone.
        for (int i = 0; i < 3; i++) {
            askCode(smsLogin("13800000001"));
        }
        LoginSmsActivity screen = smsLogin("13800000002");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_check).getVisibility());
        // There is no settle here: the missing captcha is caught on the device with a toast before
        // any request.
        click(screen, R.id.tv_get_message);
        assertEquals("请先输入图片验证码", ShadowToast.getTextOfLatestToast());

        String shown = sent(rule, "captcha ");
        // Types whichever of two values differs from the captcha shown, so this attempt is always
        // wrong.
        type(screen, R.id.et_check, shown.equals("0000") ? "1111" : "0000");
        askCode(screen);
        // A wrong captcha clears the field, and a new captcha is sent.
        assertEquals("", text(screen, R.id.et_check));
        assertNotEquals(shown, sent(rule, "captcha "));

        // The latest captcha, typed correctly, lets the SMS code go out.
        type(screen, R.id.et_check, sent(rule, "captcha "));
        askCode(screen);
        logIn(screen, sent(rule, "13800000002 "));
        assertEquals("小明", UserSession.getInstance().getUsername());
    }

    @Test
    public void anUnregisteredPhoneIsSentToRegistration() throws Exception {
        LoginSmsActivity screen = smsLogin("13900000009");
        askCode(screen);
        // No SMS is sent; the screen hands the phone number to registration instead.
        assertTrue(rule.server.store.outbox.isEmpty());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RegistIdentifyPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000009", next.getStringExtra("phone"));
    }

    @Test
    public void passwordLoginAfterAWrongTryKeepsTheAccount() throws Exception {
        LoginActivity screen = open(LoginActivity.class, new Intent());
        // The first tap switches the screen to password mode; the same button id then performs the
        // login.
        assertEquals("账号密码登录", text(screen, R.id.btn_login));
        click(screen, R.id.btn_login);
        rule.settle();
        type(screen, R.id.username, "小明");
        type(screen, R.id.password, "654321");
        click(screen, R.id.iv_select_privacy_login);
        click(screen, R.id.btn_login);
        rule.settle();
        aSecondLater();
        assertFalse(UserSession.getInstance().isLogin());
        // After a wrong password, the session stays empty and the field stays editable for another
        // try.
        assertTrue(screen.findViewById(R.id.password).isEnabled());

        type(screen, R.id.password, "123456");
        click(screen, R.id.btn_login);
        rule.settle();
        aSecondLater();
        assertEquals(2, UserSession.getInstance().getUid());
        // A successful password login saves the account together with its password.
        assertEquals("123456", AccountUtil.getAccountByUid(2).getPassword());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void quickLoginWithTheSmsCode() throws Exception {
        QuickLoginActivity screen = open(QuickLoginActivity.class, new Intent());
        rule.settle();
        type(screen, R.id.et_phone, "13800000001");
        click(screen, R.id.btn_sms);
        rule.settle();
        // The quick login screen's code is read from the outbox, like the SMS screen's.
        type(screen, R.id.et_verify_code, sent(rule, "13800000001 "));
        click(screen, R.id.btn_login);
        rule.settle();
        aSecondLater();
        assertEquals(1, UserSession.getInstance().getUid());
        assertTrue(screen.isFinishing());
    }
}
