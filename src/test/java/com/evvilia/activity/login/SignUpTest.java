package com.evvilia.activity.login;

import android.content.Intent;
import android.widget.TextView;

import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.activity.login.*;
import com.evvilia.activity.fragment.LoginWxFragment;
import com.evvilia.activity.util.LoginPresenter;
import com.evvilia.activity.wedgit.MessageDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import user.UserSession;

import static com.evvilia.activity.login.Screens.*;
import static org.junit.Assert.*;

/** Jobs 6 and 7: phone registration; a third-party sign-in new to the site binds a phone, or links an account. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Rule
    public final ServerRule rule = new ServerRule();

    private RegistIdentifyPhoneActivity askCode(String phone) throws InterruptedException {
        RegistIdentifyPhoneActivity screen = open(RegistIdentifyPhoneActivity.class, new Intent());
        rule.settle();
        type(screen, R.id.et_phone, phone);
        click(screen, R.id.iv_isselect_privacy_register);
        click(screen, R.id.next);
        rule.settle();
        return screen;
    }

    /** What the sign-in SDK answers for a platform user. */
    private static Map<String, String> platformUser(String openId, String name) {
        Map<String, String> data = new HashMap<>();
        data.put("openid", openId);
        data.put("name", name);
        return data;
    }

    /** The password login page's QQ button, the SDK answering with a QQ user. */
    private LoginActivity signInWithQq() throws InterruptedException {
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("isPwd", true));
        rule.settle();
        click(login, R.id.iv_select_privacy_login);
        click(login, R.id.btn_qq);
        new LoginPresenter(SHARE_MEDIA.QQ, login, true, login).onComplete(SHARE_MEDIA.QQ, 2, platformUser("qq-1", "QQ网友"));
        rule.settle();
        return login;
    }

    private ThirdLoginBindPhoneActivity bindPhone(String phone) throws InterruptedException {
        ThirdLoginBindPhoneActivity bind = next(signInWithQq(), ThirdLoginBindPhoneActivity.class);
        rule.settle();
        type(bind, R.id.et_phone, phone);
        click(bind, R.id.tv_get_message);
        rule.settle();
        return bind;
    }

    @Test
    public void verifiedPhoneRegistersAndLogsIn() throws Exception {
        RegistFillCodeActivity code = next(askCode("13900000001"), RegistFillCodeActivity.class);
        type(code, R.id.et_check_sms, sent(rule, "13900000001 "));
        click(code, R.id.btn_next);
        rule.settle();
        RegistUserInfoActivity form = next(code, RegistUserInfoActivity.class);
        rule.settle();
        type(form, R.id.username, "新朋友");
        type(form, R.id.password, "abc123");
        click(form, R.id.icon_regist_male);
        click(form, R.id.btn_next);
        agree();
        rule.settle();
        assertEquals("新朋友", UserSession.getInstance().getUsername());
        assertEquals("13900000001", UserSession.getInstance().getPhone());
        assertEquals(1, next(form, RegistUploadAvatarActivity.class).getIntent().getIntExtra("regist_key_gender", -1));
    }

    @Test
    public void aRegisteredPhoneIsOfferedTheLogin() throws Exception {
        RegistIdentifyPhoneActivity screen = askCode("13800000001");
        tap(((MessageDialog) ShadowDialog.getLatestDialog()).getOkButton());
        assertFalse(next(screen, LoginActivity.class).getIntent().getBooleanExtra("check_login", true));
    }

    @Test
    public void newQqUserBindsAPhoneAndGetsAnAccount() throws Exception {
        ThirdLoginBindPhoneActivity bind = bindPhone("13900000005");
        assertEquals("该账号尚未绑定，请先绑定手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_check_sms, sent(rule, "13900000005 "));
        click(bind, R.id.iv_select_privacy_login);
        click(bind, R.id.btn_next);
        rule.settle();
        ThirdLoginFillUserInfoActivity fill = next(bind, ThirdLoginFillUserInfoActivity.class);
        assertEquals("QQ网友", text(fill, R.id.et_username));
        rule.login("13800000001"); // another account still logged in: it is logged out first
        click(fill, R.id.btn_next);
        rule.settle();
        assertEquals("13900000005", UserSession.getInstance().getPhone());
        assertEquals("QQ网友", UserSession.getInstance().getUsername());
        next(fill, RegistUploadAvatarActivity.class);

        UserSession.getInstance().clear();
        assertTrue(signInWithQq().isFinishing());
        assertEquals("13900000005", UserSession.getInstance().getPhone());
    }

    @Test
    public void aTakenPhoneIsRefusedAndClearedForAnother() throws Exception {
        ThirdLoginBindPhoneActivity bind = bindPhone("13800000001");
        MessageDialog taken = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("该手机号已被注册", ((TextView) taken.findViewById(R.id.content)).getText().toString());
        tap(taken.getOkButton());
        assertEquals("", text(bind, R.id.et_phone));
        assertFalse(taken.isShowing());
    }

    @Test
    public void anUncheckedCodeSendsTheFormBack() throws Exception {
        ThirdLoginFillUserInfoActivity fill = open(ThirdLoginFillUserInfoActivity.class, new Intent()
                .putExtra("phone", "13900000006").putExtra("third_login_username", "QQ网友"));
        click(fill, R.id.btn_next);
        rule.settle();
        assertFalse(UserSession.getInstance().isLogin());
        confirm();
        assertTrue(fill.isFinishing());
    }

    @Test
    public void aLinkedAccountLogsInStraightByWeChatLogin() throws Exception {
        BindAccountActivity link = open(BindAccountActivity.class, new Intent()
                .putExtra("third_login_type", "wechat").putExtra("third_login_open_id", "wx-1"));
        rule.settle();
        type(link, R.id.edit_username, "小明");
        type(link, R.id.edit_password, "123456");
        click(link, R.id.btn_login);
        rule.settle();
        assertEquals("小明", UserSession.getInstance().getUsername());
        assertTrue(link.isFinishing());

        UserSession.getInstance().clear();
        installWeChat();
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.btn_login);
        agree();
        ((LoginWxFragment) login.getSupportFragmentManager().findFragmentById(R.id.fl_login)).wxLogin
                .onComplete(SHARE_MEDIA.WEIXIN, 2, platformUser("wx-1", "微信朋友"));
        rule.settle();
        assertEquals("小明", UserSession.getInstance().getUsername());
        assertTrue(login.isFinishing());
    }
}
