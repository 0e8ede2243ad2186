/*
 * Drives the forum plate, home channel, tribe and cloud-game screens end to end under Robolectric
 * against the rule's server, and also calls the channel, recommend, search and tribe APIs
 * directly. Screens are started with Screens.launch, which records each controller so the @After
 * method can destroy it. Asynchronous answers are awaited with Screens.until, which settles the
 * rule up to 400 times and then asserts. Navigation is followed one hop at a time: the next
 * started Intent is read from a Robolectric shadow and launched as the following screen. After
 * each rule.login a fresh MainTabActivity is launched so its tabs build for the new account.
 */
package com.evvilia.activity.forum;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evvilia.activity.MainTabActivity;
import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.ChannelActivity;
import com.evvilia.activity.activity.Forum.ForumPlateActivity;
import com.evvilia.activity.activity.Forum.SidePostActivity;
import com.evvilia.activity.activity.Forum.SystemPostActivity;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.activity.pangolin.CloudGameActivity;
import com.evvilia.activity.base.retrofit.HostManager;
import com.evvilia.activity.entity.ZhiBuEntity;
import com.evvilia.activity.fragment.channel.ChannelFragment;
import com.evvilia.activity.fragment.forum.ForumPlateFragment;
import com.evvilia.activity.fragment.home.HomeTopicFragment;
import com.evvilia.activity.newforum.activity.ForumPreviewActivity;
import com.evvilia.activity.newforum.activity.NewForumPublishActivity;
import com.evvilia.activity.util.JumpUtils;
import com.evvilia.activity.webviewlibrary.SystemWebviewActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.CloudSearchApi;
import api.DailyRecommendApi;
import api.HomeChannelApi;
import api.TribeApi;
import network.ApiClient;

import static com.evvilia.activity.base.retrofit.ServerCallsTest.await;
import static com.evvilia.activity.forum.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 18: the forum plate (ForumPlateFragment, a main tab or ForumPlateActivity) shows posts by theme type and
 * publishes through the editor and its preview; the home channel tabs (ChannelFragment) show their columns
 * (HomeTopicFragment) or feed, also from a channel's link; the channel, search, recommend and tribe calls, the
 * tribe tab, the tribe's and cloud game's links.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumPlateTest {
    /**
     * A public field so JUnit applies the rule around each test; tests use it to log in and to
     * settle, and Screens.until settles it between checks.
     */
    @Rule
    public final ServerRule rule = new ServerRule();

    @After
    public void close() {
        // Pauses, stops and destroys every activity launched through Screens.launch in this test
        // and empties the shared list, so no screen carries over into the next test.
        closeAll();
    }

    /**
     * Logged out, publish leads to LoginActivity; logged in, the plate tab filters by the type
     * picked in its popup, and a post written in the editor goes through the preview and then
     * appears in a newly started ForumPlateActivity.
     */
    @Test
    public void theForumShowsItsPostsByTypeAndPublishesIntoItOnceLoggedIn() throws Exception {
        // A bare Activity is the starting point for JumpUtils; the Intent it starts is read back
        // from its shadow and launched as the real screen.
        Activity from = launch(Activity.class, null);
        JumpUtils.openForum(from, 1);
        // getNextStartedActivity removes the Intent from the shadow's queue, so each hop is read
        // exactly once.
        ForumPlateActivity screen = launch(ForumPlateActivity.class, shadowOf(from).getNextStartedActivity());
        // The plate loads asynchronously, so until keeps settling until the post title is in the
        // view tree.
        until(rule, () -> shows(screen.getWindow().getDecorView(), "周末去哪儿玩"));
        tap(screen, R.id.iv_publish);
        // While logged out, tapping publish starts LoginActivity instead of the editor.
        assertEquals(LoginActivity.class.getName(), started(screen));

        rule.login("13800000001");
        MainTabActivity main = launch(MainTabActivity.class, null);
        tap(main, R.id.main_tab_1);
        // The cast throws if the fragment at index 1 is not a ForumPlateFragment, so the tap on
        // main_tab_1 must select it.
        ForumPlateFragment plate = (ForumPlateFragment) main.fragments[1];
        View root = plate.getView();
        until(rule, () -> shows(root, "周末去哪儿玩") && shows(root, "欢迎来到社区"));
        assertEquals("综合讨论", text(root.findViewById(R.id.tv_forum_name)));
        root.findViewById(R.id.tv_forum_name).performClick();
        // The popup's third option (child index 2) narrows the list: the first post disappearing
        // and the header changing to 求助 together show that the filter was applied.
        plate.typePopup.optionLayout.getChildAt(2).performClick();
        until(rule, () -> !shows(root, "周末去哪儿玩"));
        assertEquals("求助", text(root.findViewById(R.id.tv_forum_name)));

        root.findViewById(R.id.iv_publish).performClick();
        NewForumPublishActivity editor = launch(NewForumPublishActivity.class, shadowOf(main).getNextStartedActivity());
        // The editor's forum title bar turning visible marks the end of its loading.
        until(rule, () -> editor.findViewById(R.id.publish_forum_title).getVisibility() == View.VISIBLE);
        ((EditText) editor.findViewById(R.id.et_title)).setText("新人报到");
        ((EditText) ((RecyclerView) editor.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.et_content)).setText("大家好");
        // The first content block is child 1 of the block list because child 0 is the title
        // header; click also idles the main looper after the tap.
        click(editor.findViewById(R.id.tv_forum_preview));
        ForumPreviewActivity preview = launch(ForumPreviewActivity.class, shadowOf(editor).getNextStartedActivity());
        assertTrue(shows(preview.getWindow().getDecorView(), "新人报到") && shows(preview.getWindow().getDecorView(), "大家好"));
        click(preview.findViewById(R.id.tv_preview_publish));
        // Both the preview and the editor are already finishing right after the click, while the
        // success toast arrives only later, hence the until on the next line.
        assertTrue(editor.isFinishing() && preview.isFinishing());
        until(rule, () -> "发布成功".equals(toast()));
        // The ForumPlateActivity started after publishing is read from the application's shadow,
        // not the editor's, and the new title must load into it.
        ForumPlateActivity again = launch(ForumPlateActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        until(rule, () -> shows(again.getWindow().getDecorView(), "新人报到"));
    }

    /**
     * The home tab shows its first column with both posts and opens a post by its tid, a column
     * switch replaces the column fragment, and tab 3 lists only this account's posts.
     */
    @Test
    public void theHomeTabShowsItsChannelsColumnsAndMyTabMyPosts() throws Exception {
        rule.login("13800000002");
        MainTabActivity main = launch(MainTabActivity.class, null);
        ChannelFragment home = (ChannelFragment) main.fragments[0];
        until(rule, () -> shows(home.getView(), "周末去哪儿玩") && shows(home.getView(), "欢迎来到社区"));
        HomeTopicFragment first = (HomeTopicFragment) home.getChildFragmentManager().findFragmentById(R.id.fl_channel_content);
        // tabId and channelId are joined so one comparison checks both; "1 0" means tab 1, channel
        // 0.
        assertEquals("1 0", first.tabId + " " + first.channelId);
        click(find(first.getView(), View.class, "周末去哪儿玩"));
        // Clicking the title starts a screen with tid 5, the id of the post titled 周末去哪儿玩.
        assertEquals("5", shadowOf(main).getNextStartedActivity().getStringExtra("tid"));
        click(find(home.getView(), View.class, "最新"));
        click(find(home.getView(), View.class, "推荐"));
        // Switching to 最新 and back to 推荐 replaces the fragment in fl_channel_content, so it is
        // looked up again instead of reusing first.
        HomeTopicFragment again = (HomeTopicFragment) home.getChildFragmentManager().findFragmentById(R.id.fl_channel_content);
        assertEquals(3, again.adapter.getItemCount());
        // The column's loading flag must clear before the test goes on.
        until(rule, () -> !again.loading);

        tap(main, R.id.main_tab_3);
        View mine = main.fragments[3].getView();
        until(rule, () -> shows(mine, "周末去哪儿玩"));
        // Tab 3 lists 周末去哪儿玩 but not 欢迎来到社区, so it holds only this account's posts.
        assertFalse(shows(mine, "欢迎来到社区"));
        ((View) find(mine, View.class, "周末去哪儿玩").getParent()).performClick();
        // Clicking the row (the title's parent, not the title itself) opens SystemPostActivity.
        assertEquals(SystemPostActivity.class.getName(), started(main));
    }

    /**
     * Calls the APIs without any screen, blocking on each with ServerCallsTest.await and checking
     * the answer's data against the forum's posts and tribes.
     */
    @Test
    public void theHomeSearchRecommendAndTribeCallsGetTheForumsPosts() throws Exception {
        ApiClient api = ApiClient.getInstance();
        // The channel call with null second and third arguments yields a feed of two items.
        assertEquals(2, await(api.create(HomeChannelApi.class).getChannel("1", null, null)).answer.getData().getFeed().size());
        assertEquals("周末去哪儿玩", await(api.create(DailyRecommendApi.class).getDailyRecommend(1)).answer.getData().get(0).title);
        assertEquals(2, await(api.create(CloudSearchApi.class).getCloudContent(1)).answer.getData().list.size());

        TribeApi tribes = api.create(TribeApi.class);
        ZhiBuEntity first = await(tribes.getZhiBuRank("", 1, 10)).answer.getData().list.get(0);
        // The first ranked entry's name, score and index are joined into one string so that one
        // assertion checks all three.
        assertEquals("户外部落 2 1", first.name + " " + first.score + " " + first.index);
        // No login happens in this test, and the tribe status call answers ret 401.
        assertEquals(401, await(tribes.getTribeStatus()).ret);
    }

    /**
     * Logged out, the tribe tab ranks tribes; for an account with a tribe it lists that tribe's
     * posts; for an account without one it shows the server's message with a link to the top
     * tribe.
     */
    @Test
    public void theTribeTabRanksTheTribesElseShowsMyTribesPostsOrTheServersMessage() throws Exception {
        MainTabActivity out = launch(MainTabActivity.class, null);
        tap(out, R.id.main_tab_4);
        View rank = out.fragments[4].getView();
        until(rule, () -> shows(rank, "户外部落 人气王") && shows(rank, "摄影部落"));
        ((View) find(rank, View.class, "摄影部落").getParent()).performClick();
        // A ranked tribe's row starts a screen with its sid, 2 for 摄影部落.
        assertEquals("2", shadowOf(out).getNextStartedActivity().getStringExtra("sid"));

        rule.login("13800000001");
        MainTabActivity mine = launch(MainTabActivity.class, null);
        tap(mine, R.id.main_tab_4);
        View feed = mine.fragments[4].getView();
        until(rule, () -> shows(feed, "欢迎来到社区"));
        // Only posts of this account's tribe are listed, so 周末去哪儿玩 is absent.
        assertFalse(shows(feed, "周末去哪儿玩"));
        ((View) find(feed, View.class, "欢迎来到社区").getParent()).performClick();
        assertEquals(SystemPostActivity.class.getName(), started(mine));

        rule.login("13800000004");
        MainTabActivity none = launch(MainTabActivity.class, null);
        tap(none, R.id.main_tab_4);
        // This account has no tribe, so the tab shows the message instead of a feed.
        until(rule, () -> shows(none.fragments[4].getView(), "你还没有自己的部落，先去人气最高的户外部落看看吧"));
        click(find(none.fragments[4].getView(), View.class, "去看看"));
        // 去看看 opens the top-ranked tribe, sid 1.
        assertEquals("1", shadowOf(none).getNextStartedActivity().getStringExtra("sid"));
    }

    @Test
    public void aChannelLinkOpensItsMainTabElseTheChannelAlone() throws Exception {
        Activity from = launch(Activity.class, null);
        JumpUtils.openUrl(from, "shequ://usercenter", false);
        ChannelActivity mine = launch(ChannelActivity.class, shadowOf(from).getNextStartedActivity());
        // The MainTabActivity is launched from the Intent that ChannelActivity started and must
        // open with currentTab 3.
        assertEquals(3, launch(MainTabActivity.class, shadowOf(mine).getNextStartedActivity()).currentTab);
        JumpUtils.openUrl(from, "shequ://forum", false);
        View forum = launch(ChannelActivity.class, shadowOf(from).getNextStartedActivity()).getWindow().getDecorView();
        until(rule, () -> shows(forum, "社区") && shows(forum, "周末去哪儿玩"));
    }

    /**
     * A tribe link shows that tribe and only its posts; the played-games link makes
     * CloudGameActivity finish and open a web page, and after the host is changed to an
     * unreachable one it shows a load failure instead.
     */
    @Test
    public void theTribeAndCloudGameLinksShowWhatTheServerAnswers() throws Exception {
        Activity from = launch(Activity.class, null);
        JumpUtils.openUrl(from, "shequ://side?sid=2", false);
        View tribe = launch(SidePostActivity.class, shadowOf(from).getNextStartedActivity()).getWindow().getDecorView();
        until(rule, () -> shows(tribe, "摄影部落") && shows(tribe, "欢迎来到社区"));
        assertFalse(shows(tribe, "周末去哪儿玩"));

        JumpUtils.openUrl(from, "shequ://played_games", false);
        // The Intent is kept so the same link can be launched a second time after the host change.
        Intent played = shadowOf(from).getNextStartedActivity();
        CloudGameActivity games = launch(CloudGameActivity.class, played);
        // CloudGameActivity finishes itself once it has started the web page.
        until(rule, games::isFinishing);
        Intent page = shadowOf(games).getNextStartedActivity();
        assertEquals(SystemWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/third-part/thunder-game?show_type=0&history=1"));
        HostManager.updateHost("http://127.0.0.1:9/");
        CloudGameActivity failed = launch(CloudGameActivity.class, played);
        until(rule, () -> failed.mLoadingView.textView.getText().toString().startsWith("加载失败"));
    }
}
