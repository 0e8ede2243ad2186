package com.evvilia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.evvilia.activity.activity.Chat.ChatActivity;
import com.evvilia.activity.activity.Chat.MyGroupActivity;
import com.evvilia.activity.activity.DatingCharmListActivity;
import com.evvilia.activity.activity.DatingHomeActivity;
import com.evvilia.activity.activity.DatingGiftActivity;
import com.evvilia.activity.activity.Forum.ForumPlateActivity;
import com.evvilia.activity.activity.Forum.ForumSearchActivity;
import com.evvilia.activity.activity.Forum.Forum_AllActivity;
import com.evvilia.activity.activity.Forum.SelectTypeActivity;
import com.evvilia.activity.activity.Forum.SidePostActivity;
import com.evvilia.activity.activity.Forum.SystemPostActivity;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.activity.My.AnonymousPersonHomeActivity;
import com.evvilia.activity.activity.My.BlackListActivity;
import com.evvilia.activity.activity.My.DatingFootprintActivity;
import com.evvilia.activity.activity.My.JoinBoardActivity;
import com.evvilia.activity.activity.My.MyMeetActivity;
import com.evvilia.activity.activity.My.PersonArticleActivity;
import com.evvilia.activity.activity.Pai.PaiMyTopicActivity;
import com.evvilia.activity.activity.Pai.PaiPublishActivity;
import com.evvilia.activity.activity.Pai.VideoDetailActivity;
import com.evvilia.activity.activity.PayVideoListActivity;
import com.evvilia.activity.activity.TagDetailActivity;
import com.evvilia.activity.activity.coupon.CouponActivity;
import com.evvilia.activity.activity.coupon.CouponDesActivity;
import com.evvilia.activity.activity.live.LookLiveActivity;
import com.evvilia.activity.activity.pangolin.ArticleActivity;
import com.evvilia.activity.activity.pangolin.CloudGameActivity;
import com.evvilia.activity.activity.pangolin.NovelActivity;
import com.evvilia.activity.activity.pangolin.NovelReadRecordActivity;
import com.evvilia.activity.activity.pangolin.PangolinFullVideoActivity;
import com.evvilia.activity.activity.pangolin.PangolinGridVideoActivity;
import com.evvilia.activity.activity.pangolin.UserCollectVideoActivity;
import com.evvilia.activity.activity.photo.refactor.NewPhotoActivity;
import com.evvilia.activity.newforum.activity.NewForumPublishActivity;
import com.evvilia.activity.powerfusearch.activity.PowerfulSearchActivity;
import com.evvilia.activity.util.JumpUtils;
import com.evvilia.activity.webviewlibrary.SystemWebviewActivity;
import com.qianfan.qfim.core.QfImClient;
import com.qianfanyun.base.util.MiniProgramLauncher;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.router.UrlRouter;
import bank.ModuleProvider;
import settings.AppSettings;
import user.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: links go through UrlRouter.route to the screen or action of their host.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * Launching activity for every route call, rebuilt in setUp for each test so no test inherits
     * another's.
     */
    private Activity from;

    @Before
    public void setUp() {
        AppSettings.getInstance().reset(); // links here go by the default settings, not those another test loaded
        from = Robolectric.buildActivity(NovelActivity.class).setup().get();
        // Clearing after the activity is built means a test's first getNextStartedActivity returns
        // only what a link opened, not anything queued while the launcher was being set up.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Opens url as the app does (starting the intent the router gives) and returns the screen
     * started, by the router's handler or by that, or null.
     */
    private Intent open(String url) {
        // The router can start a screen through its handler or return an intent for the caller to
        // start; starting the returned intent here lets both cases end in the same queue read
        // below.
        Intent intent = UrlRouter.INSTANCE.route(from, url, null);
        if (intent != null) {
            from.startActivity(intent);
        }
        // getNextStartedActivity removes the intent it returns, so each open sees only its own
        // link's screen; it gives null when nothing was started, which is what the unmatched-link
        // assertions rely on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private String screenOf(String url) {
        Intent intent = open(url);
        // Gives null instead of throwing when no screen opened, so callers can compare the class
        // name directly; a started intent is expected to carry a component.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Logs in user id 7. The uid checks in these tests depend on this id, such as ccb's uid=7
     * query and meetcharmrank's int extra 7.
     */
    private static void login() {
        UserDataEntity user = new UserDataEntity();
        user.setUser_id(7);
        user.setUsername("amy");
        UserSession.getInstance().login(user);
    }

    /** Registers screen for app links of these hosts, as a manifest intent filter would. */
    private void register(Class<? extends Activity> screen, String... hosts) throws Exception {
        ComponentName name = new ComponentName(from, screen);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The filter takes only the shequ scheme and the given hosts with no port, so an implicit
        // VIEW intent for one of these hosts resolves to this screen.
        filter.addDataScheme("shequ");
        for (String host : hosts) {
            filter.addDataAuthority(host, null);
        }
        // The component has to be known to the shadow package manager before an intent filter can
        // be attached to it.
        shadowOf(from.getPackageManager()).addActivityIfNotPresent(name);
        shadowOf(from.getPackageManager()).addIntentFilterForActivity(name, filter);
    }

    @Test
    public void linksOpenTheScreensOfTheirHostsWithTheQuery() {
        // Query names are not always copied as they stand: replyid arrives as the reply_id extra,
        // and hot_games' type arrives as the int extra show_type, so 2 is read with getIntExtra.
        Intent thread = open("shequ://thread/?tid=12&replyid=3");
        assertEquals(SystemPostActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("12", thread.getStringExtra("tid"));
        assertEquals("3", thread.getStringExtra("reply_id"));
        Intent works = open("shequ://contentWorks?uid=42");
        assertEquals(PersonArticleActivity.class.getName(), works.getComponent().getClassName());
        assertEquals("42", works.getStringExtra("uid"));
        Intent games = open("shequ://hot_games?type=2");
        assertEquals(CloudGameActivity.class.getName(), games.getComponent().getClassName());
        assertEquals(2, games.getIntExtra("show_type", 0));

        // No user is logged in in this test, so need_login=1 sends the link to LoginActivity
        // instead of PersonArticleActivity.
        assertEquals(LoginActivity.class.getName(), screenOf("shequ://contentWorks?uid=42&need_login=1"));

        // A null or empty link, an unknown host, a scheme without "//", and a string with no
        // usable scheme all open nothing rather than throwing.
        assertNull(open(null));
        assertNull(open(""));
        assertNull(open("shequ://nosuchhost?x=1"));
        assertNull(open("shequ:thread"));
        assertNull(open("::"));
    }

    @Test
    public void theFirstHandlerOfAHostWinsAndWhatNoneOpensFallsBack() throws Exception {
        // "myencounter" is MyMeetRoute's (asked before EncounterHandler): it wants a login
        assertEquals(LoginActivity.class.getName(), screenOf("shequ://myencounter?type=1"));
        // After login, the same host gets past the login check and carries its type query as a
        // string extra.
        login();
        Intent meet = open("shequ://myencounter?type=1&need_login=1");
        assertEquals(MyMeetActivity.class.getName(), meet.getComponent().getClassName());
        assertEquals("1", meet.getStringExtra("type"));

        // FallbackRouter: web links open the web page, app links the screen registered for them
        Intent web = open("https://example.com/a?b=1");
        // The web page gets the whole link, query included, in its url extra.
        assertEquals(SystemWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/a?b=1", web.getStringExtra("url"));
        Intent chat = open("shequ://chat?uid=3");
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen is reached through the intent's data, so uid stays in the URI query
        // instead of becoming an extra.
        assertEquals("3", chat.getData().getQueryParameter("uid"));
        // handlers hand their default case to it: search in the default mode, a forum channel, ...
        register(PowerfulSearchActivity.class, "powerfulsearch");
        register(ForumSearchActivity.class, "forumsearch");
        register(MainTabActivity.class, "ccb");
        assertEquals(PowerfulSearchActivity.class.getName(), screenOf("shequ://powerfulsearch?type=thread"));
        assertEquals(ForumSearchActivity.class.getName(), screenOf("shequ://forumsearch?keyword=a"));
        // Links with no query still get one on the opened intent: forum gets cid 5, localhome cid
        // 1, and ccb the logged-in user's id 7 as uid.
        assertEquals("5", open("shequ://forum").getData().getQueryParameter("cid"));
        assertEquals("1", open("shequ://localhome").getData().getQueryParameter("cid"));
        assertEquals("7", open("shequ://ccb").getData().getQueryParameter("uid"));
        // another app's scheme opens the app that answers it: none here
        assertNull(open("tel:123"));

        // JumpUtils.jump routes links the same way and adds the caller's extras
        Bundle extras = new Bundle();
        extras.putString("source", "chat");
        // jump returns the intent it started, carrying tid from the link and source from the
        // caller's bundle side by side.
        Intent jumped = JumpUtils.jump(from, "shequ://thread/?tid=5", extras);
        assertEquals(SystemPostActivity.class.getName(), jumped.getComponent().getClassName());
        assertEquals("5", jumped.getStringExtra("tid"));
        assertEquals("chat", jumped.getStringExtra("source"));
    }

    @Test
    public void everyHandlerIsReachedThroughTheRouter() {
        // Logged in first so that screens needing a user open themselves rather than
        // LoginActivity, and so that session-based uid values come out as 7.
        login();
        // Each row pairs a host and its query with the expected screen. One host can lead to
        // different screens depending on its query. forumpublish goes to SelectTypeActivity with
        // is_sort=1 and a sortid, to ForumPlateActivity with sid, and otherwise to
        // NewForumPublishActivity. paipublish and paipublishvideo go to NewPhotoActivity when
        // their parameters are absent.
        Object[][] screens = {
                {"allforum?pagettitle=All", Forum_AllActivity.class},
                {"blackList", BlackListActivity.class},
                {"meetcharmrank", DatingCharmListActivity.class},
                {"collect_video", UserCollectVideoActivity.class},
                {"coupondetail?user_coupon_id=5", CouponDesActivity.class},
                {"forumpublish?fid=2", NewForumPublishActivity.class},
                {"forumpublish?fid=2&is_sort=1&sortid=4", SelectTypeActivity.class},
                {"forumpublish?tid=8", NewForumPublishActivity.class},
                {"forumpublish?sid=3", ForumPlateActivity.class},
                {"hot_games", CloudGameActivity.class},
                {"joinForum?uid=3", JoinBoardActivity.class},
                {"live?id=1&live_id=2", LookLiveActivity.class},
                {"meet_visitor?type=1", DatingFootprintActivity.class},
                {"encounter", DatingHomeActivity.class},
                {"friend", DatingHomeActivity.class},
                {"mycoupon", CouponActivity.class},
                {"chatgrouplist", MyGroupActivity.class},
                {"mymeetgift", DatingGiftActivity.class},
                {"novel", NovelActivity.class},
                {"paimytopic?uid=3", PaiMyTopicActivity.class},
                {"paipublish?is_text_only=true&content=hi", PaiPublishActivity.class},
                {"paipublish", NewPhotoActivity.class},
                {"paipublishvideo?type=0&video=v.mp4", PaiPublishActivity.class},
                {"paipublishvideo", NewPhotoActivity.class},
                {"mini_video", PangolinFullVideoActivity.class},
                {"video_list", PangolinGridVideoActivity.class},
                {"played_games", CloudGameActivity.class},
                {"privacyuser?username=x&gender=1", AnonymousPersonHomeActivity.class},
                {"read_novels", NovelReadRecordActivity.class},
                {"side?sid=4", SidePostActivity.class},
                {"smallvideos?target_id=9", VideoDetailActivity.class},
                {"tagFeed?tag_id=1", TagDetailActivity.class},
                {"videoList", PayVideoListActivity.class},
                {"webview?url=https://example.com", SystemWebviewActivity.class},
                {"yun_info", ArticleActivity.class},
                {"tabs_yun_info", ArticleActivity.class},
        };
        for (Object[] row : screens) {
            // The row's link is the assertion message, so a failure names the host whose screen
            // was wrong.
            assertEquals((String) row[0], ((Class<?>) row[1]).getName(), screenOf("shequ://" + row[0]));
        }
        // The meetcharmrank link has no uid, so the int extra 7 can only come from the logged-in
        // user.
        assertEquals(7, open("shequ://meetcharmrank").getIntExtra("uid", 0));
        assertEquals("1", open("shequ://privacyuser?gender=1").getStringExtra("gender"));
        assertEquals("12", open("shequ://tagFeed?tag_id=12").getStringExtra("tag_id"));
        // Only the class-name prefix is checked here.
        assertTrue(screenOf("shequ://register").startsWith("com.evvilia.activity.activity.login.Regist"));

        // the handlers that run an action
        open("shequ://gominiprogram?pid=gh_1&path=pages/a&k=v");
        // These hosts run an action rather than open a screen, so the checks read the state the
        // action leaves behind. The launcher records the pid, and a path made of the path
        // parameter with the remaining query appended after "?": pages/a plus k=v gives
        // pages/a?k=v.
        assertEquals("gh_1", MiniProgramLauncher.lastPid);
        assertEquals("pages/a?k=v", MiniProgramLauncher.lastPath);
        open("shequ://echuzhou_ccb");
        // echuzhou_ccb opens the bank module with the session user's id as a string.
        assertEquals("7", ModuleProvider.get().openedUuid);
        // ccb_route with type=2 opens nothing and shows the toast asserted next.
        assertNull(open("shequ://ccb_route?type=2"));
        assertEquals("暂不支持在此处跳转", ShadowToast.getTextOfLatestToast());
        // Creates a conversation so the clear link has something to remove.
        QfImClient.INSTANCE.getConversation("c1", 1);
        // clearallrecords opens no screen and shows a dialog; the conversations are checked only
        // after its positive button is clicked.
        assertNull(open("shequ://clearallrecords"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper before the emptiness check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(QfImClient.INSTANCE.conversations.isEmpty());
    }

    @Test
    public void aBankLinkWithAQueryKeepsItAndGetsTheUid() throws Exception {
        login();
        // With ccb registered, the fallback resolves the link; the existing from=home is kept and
        // uid=7 is added beside it.
        register(MainTabActivity.class, "ccb");
        Intent ccb = open("shequ://ccb?from=home");
        assertEquals("home", ccb.getData().getQueryParameter("from"));
        assertEquals("7", ccb.getData().getQueryParameter("uid"));
    }

    @Test
    public void aVideoPublishLinkWithoutTypeOpensNothing() {
        login();
        // With a video but no type nothing opens, whereas type=0 with a video opens
        // PaiPublishActivity in the table above.
        assertNull(open("shequ://paipublishvideo?video=v.mp4"));
    }

    @Test
    public void aWebLinkShowsItsPageAndBackGoesBackInThePageFirst() {
        // The page is built from the intent the webview link opened, so the url extra set by the
        // route is what the fragment's WebView loads.
        SystemWebviewActivity page = Robolectric.buildActivity(SystemWebviewActivity.class, open("shequ://webview?url=https://example.com/a")).setup().get();
        WebView web = page.fragment.webView;
        assertEquals("https://example.com/a", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("https://example.com/a"); // the page, then a link followed in it
        shadowOf(web).pushEntryToHistory("https://example.com/b");
        // With two history entries, the first back press is spent on one WebView goBack and leaves
        // the activity open.
        page.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // The second back press finishes the activity instead of going back in the page again.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
