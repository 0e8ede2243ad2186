/*
 * Walks phone registration and third-party sign-in through their screens, moving from one to the
 * next with Screens.next, which checks the type of the started activity. askCode starts
 * registration for a phone. signIn taps a platform button on the password login page, and
 * signInWithWeChat installs the WeChat package, then taps the WeChat page's button. bindPhone
 * chains a QQ sign-in into the bind-phone screen and asks for a code, keeping the login screen in
 * login so a test can check that it finishes. The server's answers decide each branch: a new or
 * taken phone, a checked or unchecked code, a wrong or right password.
 */
package com.evvilia.activity.login;

import android.content.Intent;
import android.widget.TextView;

import com.evvilia.activity.MainTabActivity;
import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.activity.login.*;
import com.evvilia.activity.activity.photo.refactor.NewPhotoActivity;
import com.evvilia.activity.util.AccountUtil;
import com.evvilia.activity.wedgit.MessageDialog;
import com.qianfanyun.base.entity.photo.FileEntity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import album.AlbumSelector;

import user.UserSession;

import static com.evvilia.activity.login.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 and 7: phone registration; a third-party sign-in new to the site binds a phone, or links an account. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Rule
    public final ServerRule rule = new ServerRule();

    private RegistIdentifyPhoneActivity askCode(String phone) throws InterruptedException {
        RegistIdentifyPhoneActivity screen = open(RegistIdentifyPhoneActivity.class, new Intent());
        // Settles before typing so the screen's startup request is answered.
        rule.settle();
        type(screen, R.id.et_phone, phone);
        click(screen, R.id.iv_isselect_privacy_register);
        click(screen, R.id.next);
        rule.settle();
        return screen;
    }

    /** A platform's button (btn_qq, btn_weixin) on the password login page; the sign-in stand-in answers with its user. */
    private LoginActivity signIn(int button) throws InterruptedException {
        // isPwd opens the password page, which is where the platform buttons are.
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("isPwd", true));
        rule.settle();
        click(login, R.id.iv_select_privacy_login);
        click(login, button);
        rule.settle();
        return login;
    }

    /** The WeChat login page's button, agreeing to the terms. */
    private LoginActivity signInWithWeChat() throws InterruptedException {
        // Adding the package makes the login page offer WeChat.
        installWeChat();
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.btn_login);
        // The tap shows the consent dialog, which agree accepts before the sign-in goes on.
        agree();
        rule.settle();
        return login;
    }

    /**
     * Set by bindPhone and read after the flow to check that the login screen finished too.
     */
    private LoginActivity login;

    private ThirdLoginBindPhoneActivity bindPhone(String phone) throws InterruptedException {
        login = signIn(R.id.btn_qq);
        // A platform user new to the site is sent to the bind-phone screen.
        ThirdLoginBindPhoneActivity bind = next(login, ThirdLoginBindPhoneActivity.class);
        rule.settle();
        type(bind, R.id.et_phone, phone);
        click(bind, R.id.tv_get_message);
        rule.settle();
        return bind;
    }

    @Test
    public void verifiedPhoneRegistersAndLogsIn() throws Exception {
        // The phone is not registered yet, so the code step follows.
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
        // The consent dialog appears on submitting and must be accepted before the request is
        // sent.
        agree();
        rule.settle();
        assertEquals("新朋友", UserSession.getInstance().getUsername());
        assertEquals("13900000001", UserSession.getInstance().getPhone());
        // The male choice reaches the avatar step as 1; -1 would mean the extra was missing.
        assertEquals(1, next(form, RegistUploadAvatarActivity.class).getIntent().getIntExtra("regist_key_gender", -1));
    }

    @Test
    public void aRegisteredPhoneIsOfferedTheLogin() throws Exception {
        RegistIdentifyPhoneActivity screen = askCode("13800000001");
        // A registered phone shows a dialog, and its OK button opens the login with check_login
        // set to false.
        tap(((MessageDialog) ShadowDialog.getLatestDialog()).getOkButton());
        assertFalse(next(screen, LoginActivity.class).getIntent().getBooleanExtra("check_login", true));
    }

    @Test
    public void newQqUserBindsAPhoneAndGetsAnAccount() throws Exception {
        ThirdLoginBindPhoneActivity bind = bindPhone("13900000005");
        // The bind screen tells a new platform user to bind a phone first.
        assertEquals("该账号尚未绑定，请先绑定手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_check_sms, sent(rule, "13900000005 "));
        click(bind, R.id.iv_select_privacy_login);
        click(bind, R.id.btn_next);
        rule.settle();
        ThirdLoginFillUserInfoActivity fill = next(bind, ThirdLoginFillUserInfoActivity.class);
        // The name field is prefilled with the platform user's name.
        assertEquals("QQ用户", text(fill, R.id.et_username));
        rule.login("13800000001"); // another account still logged in: it is logged out first
        click(fill, R.id.btn_next);
        rule.settle();
        assertEquals("13900000005", UserSession.getInstance().getPhone());
        assertEquals("QQ用户", UserSession.getInstance().getUsername());
        RegistUploadAvatarActivity avatar = next(fill, RegistUploadAvatarActivity.class);
        click(avatar, R.id.tv_skip);
        // Skipping the avatar goes to the main tab screen, and every screen of the flow finishes.
        next(avatar, MainTabActivity.class);
        assertTrue(login.isFinishing() && bind.isFinishing() && fill.isFinishing() && avatar.isFinishing());

        // Once bound, a fresh QQ sign-in logs straight in as that phone's account and closes the
        // login screen.
        UserSession.getInstance().clear();
        assertTrue(signIn(R.id.btn_qq).isFinishing());
        assertEquals("13900000005", UserSession.getInstance().getPhone());
    }

    @Test
    public void theAvatarStepUploadsThePickedPictureOrIsSkipped() throws Exception {
        rule.login("13800000002");
        RegistUploadAvatarActivity skipped = open(RegistUploadAvatarActivity.class, new Intent());
        // Without a picked picture, the next button only shows a toast.
        click(skipped, R.id.btn_next);
        assertEquals("请先选择头像", ShadowToast.getTextOfLatestToast());
        // Skipping makes no server request.
        int served = rule.server.served();
        click(skipped, R.id.tv_skip);
        assertEquals(served, rule.server.served());
        assertTrue(skipped.isFinishing());

        // Opened before the avatar step so that its finishing can be checked after the upload.
        ThirdLoginFillUserInfoActivity fill = open(ThirdLoginFillUserInfoActivity.class, new Intent().putExtra("phone", "13800000002"));
        RegistUploadAvatarActivity avatar = open(RegistUploadAvatarActivity.class, new Intent());
        click(avatar, R.id.iv_avatar);
        assertEquals(NewPhotoActivity.class.getName(), shadowOf(avatar).getNextStartedActivity().getComponent().getClassName());
        // A real 8x8 PNG in a temp file is handed over as if picked in the album, and complete
        // ends that selection.
        File picture = File.createTempFile("avatar", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        FileEntity picked = new FileEntity();
        picked.setPath(picture.getPath());
        AlbumSelector.getInstance().selectedFiles.add(picked);
        AlbumSelector.getInstance().complete();
        click(avatar, R.id.btn_next);
        // After the upload settles, the session, the server's user and the saved account all hold
        // the same avatar URL.
        rule.settle();
        String url = UserSession.getInstance().getFaceUrl();
        // The URL must point to a path under img with a numeric name and a png ending.
        assertTrue(url, url.matches("http://.*/img/u\\d+\\.png"));
        assertEquals(url, rule.login("13800000002").getAvatar());
        assertEquals(url, AccountUtil.getAccountByUid(2).getAvatar());
        assertTrue(fill.isFinishing() && avatar.isFinishing());
    }

    @Test
    public void aTakenPhoneIsRefusedAndClearedForAnother() throws Exception {
        ThirdLoginBindPhoneActivity bind = bindPhone("13800000001");
        // A phone already registered is refused with a dialog; OK clears the phone field and
        // closes the dialog.
        MessageDialog taken = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("该手机号已被注册", ((TextView) taken.findViewById(R.id.content)).getText().toString());
        tap(taken.getOkButton());
        assertEquals("", text(bind, R.id.et_phone));
        assertFalse(taken.isShowing());
    }

    @Test
    public void anUncheckedCodeSendsTheFormBack() throws Exception {
        // Opened directly with a phone no code was checked for: the server refuses the sign-up,
        // nobody is logged in, and the notice's button finishes the form.
        ThirdLoginFillUserInfoActivity fill = open(ThirdLoginFillUserInfoActivity.class, new Intent()
                .putExtra("phone", "13900000006").putExtra("third_login_username", "QQ网友"));
        click(fill, R.id.btn_next);
        rule.settle();
        assertFalse(UserSession.getInstance().isLogin());
        confirm();
        assertTrue(fill.isFinishing());
    }

    @Test
    public void aClearedNameIsAskedForAndCanBeTypedAgain() throws Exception {
        ThirdLoginFillUserInfoActivity fill = open(ThirdLoginFillUserInfoActivity.class, new Intent()
                .putExtra("phone", "13900000006").putExtra("third_login_username", "QQ网友"));
        // An emptied name is caught on the device: a toast appears and the field stays editable.
        type(fill, R.id.et_username, "");
        click(fill, R.id.btn_next);
        assertEquals(fill.getString(R.string.input_username), ShadowToast.getTextOfLatestToast());
        assertTrue(fill.findViewById(R.id.et_username).isEnabled());
        type(fill, R.id.et_username, "QQ网友");
        // With the name typed again, the request goes out and ends as in the unchecked-code case.
        click(fill, R.id.btn_next);
        rule.settle();
        confirm();
        assertTrue(fill.isFinishing());
    }

    @Test
    public void weChatSignInLinksAnAccountAfterAWrongPasswordThenLogsInStraight() throws Exception {
        LoginActivity login = signIn(R.id.btn_weixin);
        ThirdLoginBindPhoneActivity bind = next(login, ThirdLoginBindPhoneActivity.class);
        rule.settle();
        // The bind screen's link to an existing account, used instead of binding a new phone.
        click(bind, R.id.tv_bind_account);
        BindAccountActivity link = next(bind, BindAccountActivity.class);
        rule.settle();
        type(link, R.id.edit_username, "小明");
        type(link, R.id.edit_password, "654321");
        click(link, R.id.btn_login);
        rule.settle();
        // A wrong password leaves the session empty and the link screen open for another try.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.getInstance().isLogin());
        type(link, R.id.edit_password, "123456");
        click(link, R.id.btn_login);
        rule.settle();
        assertEquals("小明", UserSession.getInstance().getUsername());
        // The right password links the account and logs in, finishing both screens.
        assertTrue(link.isFinishing() && login.isFinishing());

        // Once linked, the WeChat page signs straight in without the bind screen.
        UserSession.getInstance().clear();
        assertTrue(signInWithWeChat().isFinishing());
        assertEquals("小明", UserSession.getInstance().getUsername());
    }
}
