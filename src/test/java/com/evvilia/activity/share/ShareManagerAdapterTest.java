/*
 * Drives the share panel's item adapter under Robolectric against the server held by ServerRule.
 * It checks toasts, dialogs, started activities, the clipboard and the messages the adapter sends
 * its owner. Most tests build the panel with open(), which records each handler message in told.
 * tap() and confirm() then click an item or a dialog's OK and settle before asserting. Two tests
 * instead open a real thread page through sharePanel(). The fields host, hostScreen and panel hold
 * values only after open() or sharePanel() has run.
 */
package com.evvilia.activity.share;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.Forum.SystemPostActivity;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.activity.redpacket.SendRedPacketActivity;
import com.evvilia.activity.base.retrofit.HostManager;
import com.evvilia.activity.base.retrofit.ServerCallsTest;
import com.evvilia.activity.wedgit.share.adapter.ShareManagerAdapter;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.wedgit.dialog.permission.StoragePermissionDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import api.ForumService;
import api.WalletApi;
import network.ApiClient;
import permission.PermissionHelper;
import url.UrlConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 32 and 13: the share panel's items (ShareManagerAdapter) acting on the post or content item it is shown for,
 * and telling its owner through the handler (7 collected, 4 deleted, 999 close the panel); on a post's panel (the
 * ShareDialog) its share red packet is sent (SendRedPacketActivity). Seed: thread 5 by user 2, content item 1 by
 * user 1.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerAdapterTest {

    /**
     * Each step that reaches the server is followed by rule.settle() before its outcome is
     * checked; rule.login signs in with one of the seeded phone numbers.
     */
    @Rule
    public final ServerRule rule = new ServerRule();
    /**
     * Each handler message is stored as what * 10 + arg1, so 71 is what 7 with arg1 1, and 40 is
     * what 4 with arg1 0.
     */
    private final List<Integer> told = new ArrayList<>();
    /**
     * Kept so the video test can recreate the screen, as a rotation would.
     */
    private ActivityController<? extends FragmentActivity> hostScreen;
    /**
     * Reassigned by sharePanel and after each recreate, so started activities and fragments are
     * looked up on the current screen.
     */
    private FragmentActivity host;
    private RecyclerView panel;

    /**
     * items are the panel's item codes in order; every call builds a new activity and adapter
     * instead of reusing the last panel.
     */
    private void open(LocalShareEntity entity, Integer... items) {
        hostScreen = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        host = hostScreen.get();
        ShareManagerAdapter adapter = new ShareManagerAdapter(host,
                new Handler(Looper.getMainLooper(), m -> told.add(m.what * 10 + m.arg1)), Arrays.asList(items));
        adapter.setShareEntity(entity);
        panel = new RecyclerView(host);
        panel.setLayoutManager(new LinearLayoutManager(host));
        panel.setAdapter(adapter);
        host.setContentView(panel);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String title(int position) {
        return ((TextView) panel.getChildAt(position).findViewById(R.id.text_title)).getText().toString();
    }

    private void tap(int position) throws InterruptedException {
        panel.getChildAt(position).findViewById(R.id.icon_share_cus).performClick();
        // Settling lets the server reply, toast and handler message arrive before the caller
        // asserts.
        rule.settle();
    }

    private void confirm(String message) throws InterruptedException {
        // Takes the newest dialog, so it must follow the tap that opened it; the message only has
        // to contain the given text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.custom_2btn_message)).getText().toString().contains(message));
        dialog.findViewById(R.id.custom_2btn_ok).performClick();
        rule.settle();
    }

    /** Thread tid's page with its share panel open (the full one once the page is loaded); returns the panel. */
    private View sharePanel(String tid, boolean loaded) throws InterruptedException {
        SystemPostActivity post = Robolectric.buildActivity(SystemPostActivity.class, new Intent().putExtra("tid", tid)).setup().get();
        // Waits at most 100 rounds for the loaded thread to set authorId; if it never does, the
        // loop just ends and the assertions decide.
        for (int i = 0; i < 100 && post.authorId == 0; i++) {
            rule.settle();
        }
        host = post;
        // Forcing isLoaded picks the panel: false gives only copy link and red packet, while true
        // adds collect, report and, for the author, delete.
        post.isLoaded = loaded;
        post.findViewById(R.id.post_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The panel's in-app items' titles, in order. */
    private static List<String> titles(View panel) {
        RecyclerView row = panel.findViewById(R.id.share_in_app);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            titles.add(((TextView) row.getChildAt(i).findViewById(R.id.text_title)).getText().toString());
        }
        return titles;
    }

    private static void tapItem(View panel, String title) {
        RecyclerView row = panel.findViewById(R.id.share_in_app);
        // The title must be shown: otherwise indexOf gives -1, getChildAt(-1) gives null and the
        // click throws NullPointerException.
        row.getChildAt(titles(panel).indexOf(title)).findViewById(R.id.icon_share_cus).performClick();
    }

    @Test
    public void aPostsPanelOffersAShareRedPacketPaidFromTheWallet() throws Exception {
        rule.login("13800000001");
        View panel = sharePanel("5", false);
        assertEquals(Arrays.asList("复制链接", "分享红包"), titles(panel));
        tapItem(panel, "分享红包");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Robolectric records the started intent without starting it, so the screen is built from
        // that intent and set up here.
        SendRedPacketActivity send = Robolectric.buildActivity(SendRedPacketActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        rule.settle();
        send.findViewById(R.id.btn_send).performClick();
        // The toast is there without settling, so the empty amount is caught on the screen itself.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.et_amount)).setText("1.5");
        ((EditText) send.findViewById(R.id.et_num)).setText("3");
        send.findViewById(R.id.btn_send).performClick();
        rule.settle();
        assertTrue(send.isFinishing());
        // The balance is read back through the wallet API, so the charge is checked on the server
        // rather than on screen.
        assertEquals("98.5", ServerCallsTest.await(ApiClient.getInstance().create(WalletApi.class).getWalletDetail()).answer.getData().getBalance());
    }

    @Test
    public void theLoadedPostsPanelAddsCollectAndReportAndOnlyItsAuthorMayDelete() throws Exception {
        rule.login("13800000002");
        // Only the author's login gets delete; the other login sees the same list without it.
        assertEquals(Arrays.asList("复制链接", "分享红包", "收藏", "删除", "举报"), titles(sharePanel("5", true)));
        rule.login("13800000001");
        assertEquals(Arrays.asList("复制链接", "分享红包", "收藏", "举报"), titles(sharePanel("5", true)));
    }

    @Test
    public void authorCollectsAndDeletesThePost() throws Exception {
        rule.login("13800000002");
        open(new LocalShareEntity("5", "", 0, 0, false, 0, null), 7, 4);
        assertEquals("收藏", title(0));
        tap(0);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("取消收藏", title(0));
        assertTrue(told.contains(71));

        tap(1);
        confirm("确定要删除此内容吗");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(told.contains(40));
        // Deleting thread 5 again through the API answers that the post does not exist, which
        // shows the delete reached the server.
        assertEquals("帖子不存在", ServerCallsTest.await(ApiClient.getInstance().create(ForumService.class)
                .deleteThread("5", "1")).answer.getText());
    }

    @Test
    public void deletingAnotherUsersContentWithARedPacketIsRefused() throws Exception {
        rule.login("13800000002");
        LocalShareEntity content = new LocalShareEntity("1", "", 1, 0, false, 0, null);
        content.redPacketStatus = 1;
        open(content, 4);
        tap(0);
        confirm("分享红包");
        // The logged-in user did not write content item 1, so the server refuses, and no deleted
        // message (40) reaches the handler.
        assertEquals("无权删除", ShadowToast.getTextOfLatestToast());
        assertFalse(told.contains(40));
    }

    /** Taps the save-video item and agrees to the storage explanation; returns the request the system answers. */
    private PermissionHelper.RequestFragment askToSave() throws InterruptedException {
        // Precondition: item 0 is the save-video item and storage is not yet granted, so the tap
        // shows the storage explanation first.
        tap(0);
        ((StoragePermissionDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        return (PermissionHelper.RequestFragment) host.getSupportFragmentManager().findFragmentByTag("permission");
    }

    @Test
    public void savingAVideoNeedsStorageAndKeepsGoingThroughARotation() throws Exception {
        LocalShareEntity video = new LocalShareEntity("5", "", 0, 0, false, 0, null);
        video.videoAllow = 1;
        video.videoUrl = HostManager.HOST + "img/a1.png";
        open(video, 16);
        // Empty permission and result arrays make saving give up with a storage toast and add no
        // download fragment.
        askToSave().onRequestPermissionsResult(1, new String[0], new int[0]); // the request was interrupted
        assertEquals("保存失败，请检查存储权限", ShadowToast.getTextOfLatestToast());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("down_video"));

        open(video, 16);
        askToSave();
        host = hostScreen.recreate().get(); // the system answers the screen made again, not the one that asked
        assertNull(host.getSupportFragmentManager().findFragmentByTag("permission"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(video, 16);
        // Clicked directly rather than through tap(), which would settle and finish the download
        // before the recreate.
        panel.getChildAt(0).findViewById(R.id.icon_share_cus).performClick();
        host = hostScreen.recreate().get(); // while the download runs
        rule.settle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("down_video"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("视频已保存到 "));
    }

    @Test
    public void withoutLoginCollectOpensLoginAndCopyFallsBackToTheShareLink() throws Exception {
        LocalShareEntity post = new LocalShareEntity("4", "", 0, 0, false, 0, null);
        open(post, 7, 2);
        tap(0);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        tap(1);
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a share word, copy puts the thread share URL followed by the id, here 4.
        assertEquals(UrlConfig.getUrl(UrlConfig.THREAD_SHARE) + "4", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Setting shareWord after the panel is built still changes the next copy: the word
        // replaces the link.
        post.shareWord = "复制这段话打开帖子";
        tap(1);
        assertEquals("复制这段话打开帖子", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("拷贝链接成功", ShadowToast.getTextOfLatestToast());
    }
}
