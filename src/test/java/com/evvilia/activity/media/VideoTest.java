/*
 * Robolectric tests for recorded videos and the video feed. The first test copies a small file
 * through PublishEditVideoActivity and follows the started intents: to PaiPublishActivity with the
 * kept path, then to the TempVideoActivity list, which reopens and finally deletes that file. The
 * others build NewDetailVideoAdapter inside a bare FragmentActivity with feed(), reach each row's
 * holder through row(), and check likes, follows, gifts and ad failures against the server behind
 * ServerRule. failedAds collects whatever the adapter reports through its last constructor
 * argument.
 */
package com.evvilia.activity.media;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.activity.Pai.PaiPublishActivity;
import com.evvilia.activity.activity.Pai.TempVideoActivity;
import com.evvilia.activity.activity.publish.edit.video.PublishEditVideoActivity;
import com.evvilia.activity.fragment.pai.adapter.NewDetailVideoAdapter;
import com.evvilia.activity.wedgit.previewredpacket.CircleTaskProgress;
import com.qianfanyun.base.entity.common.CommonUserEntity;
import com.qianfanyun.base.entity.gdt.GdtAdEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import user.UserSession;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 26: a recorded video is edited and kept, the kept videos are listed, and the video feed's rows and ads. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    /**
     * Filled by the adapter's callback (failedAds::add). With the ad at index 1, it is expected to
     * hold [1].
     */
    private final List<Integer> failedAds = new ArrayList<>();

    @After
    public void tearDown() {
        // Clears the login that some tests make, so the next test starts as a guest.
        UserSession.getInstance().clear();
    }

    @Test
    public void editedVideoIsKeptAndItsListOpensItForPublishing() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rec.mp4");
        // Three known bytes, so the kept copy can be compared byte for byte.
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        PublishEditVideoActivity edit = Robolectric.buildActivity(PublishEditVideoActivity.class,
                new Intent().putExtra("video_origin_path", video.getPath())).setup().get();
        edit.findViewById(R.id.btn_next_step).performClick();
        // The next-step click does not start the publish screen synchronously, so this waits until
        // an intent is queued. Peeking leaves it in place for getNextStartedActivity.
        Media.waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
        Intent publish = shadowOf(edit).getNextStartedActivity();
        assertEquals(PaiPublishActivity.class.getName(), publish.getComponent().getClassName());
        String kept = publish.getStringExtra("video_path");
        // The path handed to publishing points at a file with the recorded bytes.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(kept).toPath()));

        // The "content" extra given to the list is expected to be passed on to the screen it
        // opens.
        TempVideoActivity list = Robolectric.buildActivity(TempVideoActivity.class, new Intent().putExtra("content", "好看")).setup().get();
        android.support.v7.widget.RecyclerView grid = list.findViewById(R.id.recyclerView);
        grid.getChildAt(0).performClick();
        Intent again = shadowOf(list).getNextStartedActivity();
        assertEquals(kept, again.getStringExtra("video_path"));
        assertEquals("好看", again.getStringExtra("content"));
        // Clicking tool_right and then the first row removes the kept video. idle() runs the
        // posted work after each click.
        list.findViewById(R.id.tool_right).performClick();
        Media.idle();
        grid.getChildAt(0).performClick();
        Media.idle();
        assertFalse(new File(kept).exists());
        // With no videos left, the first child is a TextView showing the empty-list text.
        assertEquals("暂无视频", ((TextView) grid.getChildAt(0)).getText().toString());
    }

    private static PaiNewDetailEntity video(int id, int type, int authorId) {
        PaiNewDetailEntity e = new PaiNewDetailEntity();
        e.type = 127;
        e.target_id = id;
        e.target_type = type;
        e.status = 1;
        e.author = new CommonUserEntity();
        e.author.user_id = authorId;
        e.author.username = authorId == 2 ? "小明" : "管理员";
        return e;
    }

    private NewDetailVideoAdapter feed(PaiNewDetailEntity... items) {
        // A bare FragmentActivity supplies the context, the activity and the fragment manager the
        // adapter needs, and it hosts the list as its content.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        NewDetailVideoAdapter adapter = new NewDetailVideoAdapter(host, list, new CircleTaskProgress(host), host,
                host.getSupportFragmentManager(), failedAds::add);
        list.setAdapter(adapter);
        host.setContentView(list);
        adapter.setData(Arrays.asList(items));
        return adapter;
    }

    /** The row at position, scrolled to (a row fills the screen). */
    private static NewDetailVideoAdapter.VideoViewHolder row(NewDetailVideoAdapter adapter, int position) {
        // Scrolling and idling lets layout bind the row. findViewHolderForAdapterPosition returns
        // null for a position that is not laid out.
        adapter.recyclerView.scrollToPosition(position);
        Media.idle();
        return (NewDetailVideoAdapter.VideoViewHolder) adapter.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void likeIsSentAndTakenBackWhenTheServerRefuses() throws Exception {
        rule.login("13800000001");
        // Both items are by author 2: target 5 of type 2 and target 999 of type 1. The server
        // accepts the like on the first and refuses the second.
        NewDetailVideoAdapter adapter = feed(video(5, 2, 2), video(999, 1, 2));
        for (int i = 0; i < 2; i++) {
            NewDetailVideoAdapter.VideoViewHolder row = row(adapter, i);
            Media.ask(rule, row.likeIcon::performClick);
            // For i = 0 the count reads "1" and is_liked is 1. For i = 1 the refused like is taken
            // back, so the label returns to "点赞" and is_liked to 0. The icon is enabled again in
            // both cases.
            assertEquals(i == 0 ? "1" : "点赞", row.likeCount.getText().toString());
            assertEquals(i == 0 ? 1 : 0, adapter.getItem(i).is_liked);
            assertTrue(row.likeIcon.isEnabled());
        }
    }

    @Test
    public void rowsShowTheirPostAFailedAdIsReportedAndFollowReachesEveryRowOfTheAuthorButNotOwnPosts() throws Exception {
        // The ad is type 501 with an empty GdtAdEntity. "mine" is target 6 by author 1 with
        // reward_mode 1.
        PaiNewDetailEntity ad = new PaiNewDetailEntity(), mine = video(6, 2, 1);
        ad.type = 501;
        ad.gdtAdEntity = new GdtAdEntity();
        mine.reward_mode = 1;
        NewDetailVideoAdapter adapter = feed(video(4, 1, 2), ad, video(5, 2, 2), mine);
        // Bringing the ad at position 1 on screen makes its load fail, and the adapter reports
        // position 1.
        adapter.recyclerView.scrollToPosition(1);
        Media.idle();
        assertEquals(Arrays.asList(1), failedAds);
        assertEquals("@小明", row(adapter, 0).username.getText().toString());
        assertEquals("点赞", row(adapter, 0).likeCount.getText().toString());
        // Still a guest here, so following starts LoginActivity.
        row(adapter, 0).followButton.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(adapter.activity).getNextStartedActivity().getComponent().getClassName());

        rule.login("13800000001");
        // The login makes author 1 the current user, per these assertions, so the own post at
        // position 3 hides its follow button.
        assertEquals(View.GONE, row(adapter, 3).followButton.getVisibility());
        row(adapter, 3).giftIcon.performClick();
        assertEquals("不能给自己打赏哦", ShadowToast.getTextOfLatestToast());
        // First pass: "关注成功" starts with "关", so row 2 (same author 2 as row 0) expects
        // is_followed 1. Second pass: "取关成功" starts with "取", so it expects 0.
        for (String done : new String[]{"关注成功", "取关成功"}) {
            Media.ask(rule, row(adapter, 0).followButton::performClick);
            assertEquals(done, ShadowToast.getTextOfLatestToast());
            assertEquals(done.startsWith("关") ? 1 : 0, adapter.getItem(2).author.is_followed);
        }
        // After the unfollow, the button shows "关注" again.
        assertEquals("关注", row(adapter, 0).followButton.getText().toString());
    }
}
