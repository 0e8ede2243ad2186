/*
 * Feeds ret codes to NetErrorHandler.handleRet and checks what the user then sees: a toast, a
 * dialog of a given class, a started screen, or nothing. handle runs the main looper so posted UI
 * work happens, then reports the latest dialog only while it is still showing. nextStarted reads
 * the application shadow's queue of started intents. One test instead goes through ApiClient to a
 * local StandInServer, so a real answer with ret 5 is seen reaching the toast. Looping tests
 * dismiss each dialog so the next case's latest dialog is its own.
 */
package com.evvilia.activity.base.retrofit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evvilia.activity.R;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.activity.My.EditPersonInfoActivity;
import com.evvilia.activity.activity.My.PersonDetailActivity;
import com.evvilia.activity.activity.My.VerifyBindPhoneActivity;
import com.evvilia.activity.activity.My.identification.IdentificationInfoActivity;
import com.evvilia.activity.wedgit.MessageDialog;
import com.evvilia.activity.wedgit.dialog.MakeFriendsPayDialog;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import api.UserLoginApi;
import dialog.LoadingDialogHelper;
import network.ApiClient;
import server.StandInServer;
import user.UserSession;

import static com.evvilia.activity.base.retrofit.ServerCallsTest.await;
import static com.evvilia.activity.base.retrofit.ServerCallsTest.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3: NetErrorHandler turns the server's ret codes into what each case says.
 */
@RunWith(RobolectricTestRunner.class)
public class NetErrorHandlerTest {

    /**
     * Supplies string resources and the application whose shadow records started screens.
     */
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Returns null both when no dialog was made and when the latest one is already dismissed; the
     * silent-case test relies on that null.
     */
    public Dialog handle(int ret, String msg, String url) {
        NetErrorHandler.handleRet(ret, msg, url);
        // Runs the tasks queued on the main looper, where the handler posts its UI work.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public Intent nextStarted() {
        // Each call removes and returns the oldest recorded intent, or null when none is left.
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    @Test
    public void wrongPasswordFromTheServerShowsTheLoginToast() throws Exception {
        StandInServer server = new StandInServer();
        // ApiClient is pointed at the fresh server before the call. The finally block stops the
        // server even when an assertion fails.
        HostManager.updateHost(server.start());
        try {
            BaseEntity<?> answer = await(ApiClient.getInstance().create(UserLoginApi.class)
                    .login(params("username", "13800000001", "password", "d3Jvbmc=", "encode", 1))).answer;
            // Ret 5 goes to the custom toast, whose toastTv view must carry the answer's text
            // unchanged.
            assertEquals(5, answer.getRet());
            TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toastTv);
            assertEquals(answer.getText(), text.getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void frozenAccountShowsTheFreezeDialogWithTheServersWay() {
        // Ret 4 shows a freeze dialog whose message ends with the server's msg. Its single button
        // dismisses it.
        LoadingDialogHelper dialog = (LoadingDialogHelper) handle(4, "联系客服", "");
        assertEquals("账号已被冻结", ((TextView) dialog.findViewById(R.id.loading_dialog_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.loading_dialog_message)).getText().toString().endsWith("联系客服"));
        dialog.getButton().performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void twoButtonCasesOpenTheirScreenFromOk() {
        // Each row holds the ret code, the expected OK-button label, and the screen that OK must
        // open. For 10009 the label comes from a string resource.
        Object[][] cases = {{712, "去完善", PersonDetailActivity.class}, {1511, "去完善", EditPersonInfoActivity.class},
                {2008, "去实名", IdentificationInfoActivity.class}, {10009, activity.getString(R.string.do_verify), VerifyBindPhoneActivity.class}};
        for (Object[] c : cases) {
            Custom2btnDialog dialog = (Custom2btnDialog) handle((Integer) c[0], "msg" + c[0], "");
            assertEquals("msg" + c[0], dialog.messageView.getText().toString());
            assertEquals(c[1], dialog.getOkButton().getText().toString());
            dialog.getOkButton().performClick();
            assertEquals(((Class<?>) c[2]).getName(), nextStarted().getComponent().getClassName());
            // Dismissing here keeps the next iteration's latest dialog from being this one.
            dialog.dismiss();
        }
    }

    @Test
    public void messageCasesShowTheServersText() {
        // Ret 1009 shows the server text with a "联系管理员" cancel button, and OK just closes the
        // dialog.
        MessageDialog bound = (MessageDialog) handle(1009, "该手机号已绑定", "");
        assertEquals("该手机号已绑定", bound.messageView.getText().toString());
        assertEquals("联系管理员", bound.getCancelButton().getText().toString());
        bound.getOkButton().performClick();
        assertFalse(bound.isShowing());
        // These codes show the server's text with a "知道了" button.
        for (int ret : new int[]{80001, 80002, 10002}) {
            MessageDialog dialog = (MessageDialog) handle(ret, "msg" + ret, "");
            assertEquals("msg" + ret, dialog.messageView.getText().toString());
            assertEquals("知道了", dialog.getOkButton().getText().toString());
            dialog.dismiss();
        }
        // Both 1560 and 1561 open MakeFriendsPayDialog with the server's text.
        for (int ret : new int[]{1560, 1561}) {
            MakeFriendsPayDialog pay = (MakeFriendsPayDialog) handle(ret, "请先开通交友", "");
            assertEquals("请先开通交友", pay.messageView.getText().toString());
            pay.dismiss();
        }
    }

    @Test
    public void loginErrorsLogTheUserOutToLogin() {
        // A user with id 1 is logged in before each code because the handler ends the session.
        // Every code must toast the relogin text, leave no login, and start LoginActivity.
        for (int ret : new int[]{401, 2005, 2006, 2007}) {
            UserDataEntity user = new UserDataEntity();
            user.setUser_id(1);
            UserSession.getInstance().login(user);
            handle(ret, "", "");
            assertEquals(activity.getString(R.string.auth_error_relogin), ShadowToast.getTextOfLatestToast());
            assertFalse(UserSession.getInstance().isLogin());
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void silentCasesShowNothing() {
        // None of these codes, 404 included, may leave a showing dialog. The check after the loop
        // also rules out any toast at all.
        for (int ret : new int[]{2, 70004, 815, 705, 1008, 1203, 1204, 1202, 1205, 1211, 1301, 404, 10001}) {
            assertNull(handle(ret, "msg", ""));
        }
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void otherCodesToastTheTextUnlessThePathIsQuiet() {
        // Three cases: an empty msg shows no toast, and a url on the user/account-del path stays
        // quiet even with text. Any other path toasts the msg, as the forum/reply case shows.
        handle(1, "", "");
        assertNull(ShadowToast.getLatestToast());
        handle(1, "出错了", "http://127.0.0.1/user/account-del");
        assertNull(ShadowToast.getLatestToast());
        handle(1, "出错了", "http://127.0.0.1/forum/reply");
        assertEquals("出错了", ShadowToast.getTextOfLatestToast());
    }
}
