/*
 * Checks the group QR card screen and the group API against the ServerRule backend. card builds
 * GroupQrCodeActivity with a group name and an image url on the test host, and snackbar idles the
 * main looper before searching the window for a text. The API tests call ChatGroupApi through
 * ApiClient, wait on each call with ServerCallsTest.await and read the BaseEntity answer. They
 * switch the login with rule.login to act as owner or as member. find is also used by
 * ChatScreensTest to look up the seed group.
 */
package com.evvilia.activity.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.Chat.GroupQrCodeActivity;
import com.evvilia.activity.base.retrofit.HostManager;
import com.evvilia.activity.entity.chat.GroupDetailEntity.GroupDetailData;
import com.qianfanyun.base.entity.BaseEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import api.ChatGroupApi;
import network.ApiClient;
import retrofit2.Call;

import static com.evvilia.activity.base.retrofit.ServerCallsTest.await;
import static com.evvilia.activity.base.retrofit.ServerCallsTest.params;
import static com.evvilia.activity.chat.ChatListTest.idle;
import static com.evvilia.activity.chat.ChatListTest.shows;
import static com.evvilia.activity.chat.ChatListTest.text;
import static com.evvilia.activity.chat.ChatListTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 12: the group QR card shows, saves and shares; the group calls keep the server's rules on owners and members.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {
    @Rule
    public final ServerRule rule = new ServerRule();

    static GroupQrCodeActivity card(String code) {
        // The image url is built on HostManager.HOST plus "img/" and the file name the test
        // passes.
        return Robolectric.buildActivity(GroupQrCodeActivity.class, new Intent().putExtra("group_name", "骑行群")
                .putExtra("qrcode_url", HostManager.HOST + "img/" + code)).setup().get();
    }

    static boolean snackbar(GroupQrCodeActivity card, String text) {
        // Idling first lets a snackbar posted by the click be laid out before its text is
        // searched.
        idle();
        return shows(card.getWindow().getDecorView(), text);
    }

    @Test
    public void theCardShowsItsCodeAndIsSavedThenSharedAsOneImage() throws Exception {
        GroupQrCodeActivity missing = card("none.png");
        rule.settle();
        // While the image hasn't loaded, saving is refused with the still-loading message.
        missing.findViewById(R.id.tv_save).performClick();
        assertTrue(snackbar(missing, "二维码加载中~"));

        GroupQrCodeActivity qr = card("a1.png");
        assertEquals("骑行群", text(qr.findViewById(R.id.tv_group_name)));
        // Polls until the code image has loaded, because saving is only tried after that.
        until(() -> qr.qrCodeLoaded);
        qr.findViewById(R.id.tv_save).performClick();
        until(() -> snackbar(qr, "保存成功"));
        File saved = new File(qr.savedPath);
        // The saved file must land in the public pictures directory and be non-empty.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), saved.getParentFile());
        assertTrue(saved.length() > 0);
        assertEquals(View.VISIBLE, qr.findViewById(R.id.rl_button).getVisibility());

        qr.findViewById(R.id.tv_share).performClick();
        // Sharing starts a chooser that wraps the share intent, and its stream must be the same
        // file that was saved.
        Intent chooser = shadowOf(qr).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    static ChatGroupApi api() {
        return ApiClient.getInstance().create(ChatGroupApi.class);
    }

    static <T> BaseEntity<T> call(Call<BaseEntity<T>> call) throws InterruptedException {
        // Blocks until the call finishes and returns the parsed answer. getText carries the
        // server's message, and getRet is 0 on the calls below that succeed.
        return await(call).answer;
    }

    static GroupDetailData find(String name) throws InterruptedException {
        // Takes the first match on page 1 of the search, so the name passed should pick out the
        // wanted group.
        return call(api().searchGroups(1, name)).getData().list.get(0);
    }

    @Test
    public void onlyTheOwnerEditsOrClosesAndOnlyMembersStay() throws Exception {
        rule.login("13800000001");
        assertEquals("群名称不能为空", call(api().createGroup("", "", "")).getText());
        assertEquals(0, call(api().createGroup("骑行群", "", "每周六出发")).getRet());
        GroupDetailData group = find("骑行");
        assertEquals(1, group.is_owner);
        // Inviting the same user twice adds one member the first time and none the second.
        assertEquals(1, call(api().inviteGroupUser(params("gid", group.gid, "uids", "2"))).getData().num);
        assertEquals(0, call(api().inviteGroupUser(params("gid", group.gid, "uids", "2"))).getData().num);
        assertEquals("群主不能退出，可解散该群", call(api().quitGroup(group.gid)).getText());

        rule.login("13800000002");
        // As user 2, now a member, the detail reports two members and no ownership.
        GroupDetailData seen = call(api().getGroupDetail(group.im_group_id)).getData();
        assertEquals(2, seen.member_num);
        assertEquals(0, seen.is_owner);
        assertEquals("只有群主能这样做", call(api().modifyGroup(group.gid, "改名", "", "")).getText());
        assertEquals("只有群主能这样做", call(api().closeGroup(group.gid, 1)).getText());
        // The member may quit. The forbid status and can_add then read 1 for this user.
        assertEquals(0, call(api().quitGroup(group.gid)).getRet());
        assertEquals(1, call(api().getGroupForbidStatus(group.im_group_id)).getData().is_forbid);
        assertEquals(1, call(api().checkCanAddGroup(group.gid)).getData().can_add);

        rule.login("13800000001");
        // Closing as owner succeeds, after which the group's detail reports it as gone.
        assertEquals(0, call(api().closeGroup(group.gid, 1)).getRet());
        assertEquals("群不存在或已解散", call(api().getGroupDetail(group.im_group_id)).getText());
    }

    @Test
    public void aUserMakesAtMostFiveGroupsAndAHiddenOneIsNotFound() throws Exception {
        rule.login("13800000001");
        // Five creations succeed, and after them getCanCreateGroup reports limit 1 and a sixth is
        // refused.
        for (int i = 1; i <= 5; i++) {
            assertEquals(0, call(api().createGroup("跑步群" + i, "", "")).getRet());
        }
        assertEquals(1, call(api().getCanCreateGroup()).getData().limit);
        assertEquals("最多创建5个群", call(api().createGroup("跑步群6", "", "")).getText());
        // With search turned off for one of the five groups, only four match the shared name
        // prefix.
        assertEquals(0, call(api().changeGroupSearch(find("跑步群3").gid, 0)).getRet());
        assertEquals(4, call(api().searchGroups(1, "跑步")).getData().list.size());
    }
}
