package com.evvilia.activity.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.Forum.PostPublicActivity;
import com.evvilia.activity.activity.Forum.SystemPostActivity;
import com.evvilia.activity.activity.Forum.X5PostActivity;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.event.chat.MentionEvent;
import com.evvilia.activity.js.CookieUtil;
import com.evvilia.activity.js.InjectedWapChromeClient;
import com.evvilia.activity.js.WapAppInterface;
import com.evvilia.activity.util.JumpUtils;
import com.evvilia.activity.util.SessionManager;
import com.evvilia.activity.wedgit.dialog.ShareDialog;
import com.qianfanyun.base.entity.BaseSettingDataEntity;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;
import com.qianfanyun.base.entity.forum.Params;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebView;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import settings.AppSettings;
import user.UserSession;

import static com.evvilia.activity.forum.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 15, 16: the post pages (SystemPostActivity, X5PostActivity) show a post; their bars comment, like, collect,
 * share, jump pages, open PostPublicActivity, which replies; the JS bridge (QFNewPost, InjectedWapChromeClient,
 * CookieUtil).
 */
@RunWith(RobolectricTestRunner.class)
public class PostPageTest {
    @Rule
    public final ServerRule rule = new ServerRule();

    @After
    public void close() {
        closeAll();
    }

    private SystemPostActivity open(String tid) throws InterruptedException {
        SystemPostActivity post = launch(SystemPostActivity.class, new Intent().putExtra("tid", tid));
        LoadingView loading = SystemPostActivity.getLoadingView(post);
        // The wait ends on either outcome, so a missing post returns too; callers tell the two
        // apart by what the page shows.
        until(rule, () -> !loading.isShowing() || text(loading.textView).startsWith("加载失败"));
        return post;
    }

    private static android.webkit.WebView web(SystemPostActivity post) {
        // The view is cast to the platform WebView so that its Robolectric shadow can report
        // loaded data, evaluated scripts and JavaScript interfaces.
        return (android.webkit.WebView) post.getIWebview().getIView();
    }

    @Test
    public void postPageShowsThePostAndItsBarCommentsLikesCollectsSharesAndJumps() throws Exception {
        rule.login("13800000001");
        // Allowed domains are cleared first so that, once the page has loaded, the set holds only
        // the host the post came from.
        SessionManager.getInstance().getAllowDomains().clear();
        SystemPostActivity post = open("5");
        assertEquals("[127.0.0.1]", SessionManager.getInstance().getAllowDomains().toString());
        // The post body is loaded as data with a base URL, so the check reads
        // getLastLoadDataWithBaseURL rather than a loaded URL.
        assertTrue(shadowOf(web(post)).getLastLoadDataWithBaseURL().data.contains("<h1>周末去哪儿玩</h1>"));
        View replies = post.findViewById(R.id.tv_reply_num);
        assertEquals("1", text(replies));
        tap(post, R.id.ll_say_post);
        until(rule, () -> ShadowDialog.getLatestDialog() != null);
        find(dialog(), EditText.class, null).setText("一起去吧");
        find(dialog(), View.class, "发送").performClick();
        // Sending from the comment dialog raises the reply count from 1 to 2.
        until(rule, () -> "2".equals(text(replies)));
        // The new reply's text reaches the page as a quoted argument in the evaluated script.
        assertTrue(shadowOf(web(post)).getLastEvaluatedJavascript().contains(",\"一起去吧\","));
        tap(post, R.id.rl_forum_detail_like);
        until(rule, () -> "1".equals(text(post.findViewById(R.id.post_zan_num))));
        tap(post, R.id.rl_collect);
        until(rule, () -> "收藏成功".equals(toast()));
        // Fetching post 5 again shows the server kept all three actions: replies 2, isping 1,
        // isfavor 1.
        Params params = post("5").getParams();
        assertEquals("2 1 1", params.getReplies() + " " + params.getIsping() + " " + params.getIsfavor());

        tap(post, R.id.post_share);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // For this post, a jump to page 2 is refused with the 请输入正确的页数 toast.
        post.pageJumpDialog.getInputView().setText("2");
        post.pageJumpDialog.getConfirmView().performClick();
        assertEquals("请输入正确的页数", toast());
    }

    @Test
    public void theBarTogglesBackTheBridgeRepliesToAFloorAndAMissingPostCanBeRetried() throws Exception {
        SystemPostActivity loggedOut = open("5");
        tap(loggedOut, R.id.rl_forum_detail_like);
        // Liking while logged out starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), started(loggedOut));
        rule.login("13800000002");
        SystemPostActivity mine = open("4");
        View likes = mine.findViewById(R.id.post_zan_num);
        tap(mine, R.id.rl_forum_detail_like);
        until(rule, () -> likes.getVisibility() == View.VISIBLE);
        // A second tap undoes the first, so the like count view shows and then hides again.
        tap(mine, R.id.rl_forum_detail_like);
        until(rule, () -> likes.getVisibility() == View.GONE);
        tap(mine, R.id.rl_collect);
        until(rule, () -> "收藏成功".equals(toast()));
        tap(mine, R.id.rl_collect);
        until(rule, () -> "取消收藏成功".equals(toast()));
        // Both toggles were undone, so the server's ping count plus its favor flag sum to 0.
        assertEquals(0, post("4").getParams().getPingnum() + post("4").getParams().getIsfavor());

        WapAppInterface bridge = (WapAppInterface) shadowOf(web(mine)).getJavascriptInterface("QFNewPost");
        // The page's QFNewPost interface reports tid, fid and author id as a JSON string.
        JSONObject ids = JSON.parseObject(bridge.getThreadParams());
        assertEquals("4 1 1", ids.get("tid") + " " + ids.get("fid") + " " + ids.get("authorid"));
        // replyFloor opens the reply dialog, headed with the floor author's name and label.
        bridge.replyFloor("6", "管理员", "楼主", "");
        until(rule, () -> shows(dialog(), "回复管理员(楼主)"));

        SystemPostActivity missing = open("999");
        // Toasts are reset so the wait below can only match the toast raised by the retry.
        ShadowToast.reset();
        find(missing.getWindow().getDecorView(), View.class, "加载失败(1)，点击重试").performClick();
        // Post 999 does not exist; retrying shows the server's message as a toast.
        until(rule, () -> "帖子不存在或已删除".equals(toast()));
    }

    @Test
    public void x5PostPageLikesAndItsReplyScreenSendsAReply() throws Exception {
        rule.login("13800000001");
        // The setting is changed on the server and then fetched again, and settling delivers the
        // answer, so that the link below resolves to X5PostActivity.
        rule.server.store.settings.put("x5_switch", 1);
        AppSettings.getInstance().requestBaseSetting(success -> {
        });
        rule.settle();
        Intent link = JumpUtils.jump(launch(Activity.class, null), "shequ://thread/?tid=5", null);
        assertEquals(X5PostActivity.class.getName(), link.getComponent().getClassName());
        X5PostActivity post = launch(X5PostActivity.class, link);
        WebView web = post.findViewById(R.id.webview);
        until(rule, () -> post.findViewById(R.id.linBottom).isShown());
        tap(post, R.id.rl_forum_detail_like);
        until(rule, () -> "1".equals(text(post.findViewById(R.id.post_zan_num))));
        // The X5 page learns of the like through a javascript: URL calling client_ping_thread with
        // the count and the user's name.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:client_ping_thread(1,\"管理员\""));

        // the page's calls come in through the injected prompt bridge too
        ((X5PostActivity.ChromeClient) shadowOf(web).getWebChromeClient()).onJsPrompt(web, "", "{\"method\":\"replyThread\"}", "", answerInto(new String[1]));
        // Idling the main looper lets the replyThread prompt take effect before the started screen
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PostPublicActivity.class.getName(), started(post));
        // A second page, for post 4, records its reply count so the check at the end can show that
        // a reply to post 5 leaves it unchanged.
        X5PostActivity other = launch(X5PostActivity.class, JumpUtils.jump(post, "shequ://thread/?tid=4", null));
        until(rule, () -> other.findViewById(R.id.linBottom).isShown());
        String otherReplies = text(other.findViewById(R.id.tv_reply_num));
        tap(post, R.id.img_write_comment);
        PostPublicActivity reply = launch(PostPublicActivity.class, shadowOf(post).getNextStartedActivity());
        click(reply.findViewById(R.id.tv_forum_publish));
        // Publishing with nothing typed is refused.
        assertEquals("评论内容不能为空！", toast());
        find(reply.findViewById(R.id.rv_add_content), EditText.class, null).setText("我也想去");
        click(reply.findViewById(R.id.tv_forum_publish));
        until(rule, reply::isFinishing);
        // The reply is stored as a paragraph in the post's data; the open page's count becomes 2
        // while the other page keeps its own.
        assertTrue(post("5").getData().contains("<p>我也想去</p>"));
        assertEquals("2", text(post.findViewById(R.id.tv_reply_num)));
        assertEquals(otherReplies, text(other.findViewById(R.id.tv_reply_num)));
    }

    @Test
    public void theReplyScreenNeedsALoginAndTextAndAtMostNineBlocksAndBackAsksFirst() throws Exception {
        // The reply screen takes the post id as t_id and the forum as fid.
        PostPublicActivity screen = launch(PostPublicActivity.class, new Intent().putExtra("t_id", "5").putExtra("fid", "1"));
        click(screen.findViewById(R.id.tv_forum_publish));
        // Logged out, publish both toasts and starts LoginActivity; the two are joined into one
        // string so one assertion checks both.
        assertEquals("请先登录... " + LoginActivity.class.getName(), toast() + " " + started(screen));
        rule.login("13800000001");
        click(screen.findViewById(R.id.tv_forum_publish));
        assertEquals("评论内容不能为空！", toast());
        // Eight taps add eight blocks without any new toast, which is why the empty-text toast
        // below is still the latest one.
        for (int i = 0; i < 8; i++) {
            click(screen.findViewById(R.id.tv_add_image_text));
        }
        assertEquals("评论内容不能为空！", toast());
        click(screen.findViewById(R.id.tv_add_image_text));
        // The ninth tap is refused at the limit of 9, so the screen starts with 1 block and 1 + 8
        // fills it.
        assertEquals("最多只能添加9个图文", toast());

        find(screen.findViewById(R.id.rv_add_content), EditText.class, null).setText("我也想去");
        screen.onBackPressed();
        // With text typed, back asks first instead of finishing.
        assertFalse(screen.isFinishing());
        ((Custom2btnDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        assertTrue(screen.isFinishing());
        // Confirming leaves without posting, so the server still counts 1 reply.
        assertEquals(1, post("5").getParams().getReplies());
    }

    @Test
    public void aReplyMentioningTwoUsersWhoseNamesStartAlikeMarksEachOnce() throws Exception {
        rule.login("13800000001");
        PostPublicActivity reply = launch(PostPublicActivity.class, new Intent().putExtra("t_id", "5").putExtra("fid", "1"));
        // The second name starts with the first, so a match on the first name must not also claim
        // part of the second.
        String[] names = {"小明", "小明同学"};
        for (int i = 0; i < 2; i++) {
            ContactsDetailEntity user = new ContactsDetailEntity();
            user.setNickname(names[i]);
            user.setUser_id(2 + i);
            // The first mention inserts "@小明 ", which is 4 characters, so the second mention at
            // position 4 lands right after it.
            MyApplication.getBus().post(new MentionEvent(i * 4, "0", user)); // as the mention dialog posts it, at the cursor
        }
        click(reply.findViewById(R.id.tv_forum_publish));
        until(rule, reply::isFinishing);
        // Each mention must become its own tag, users 2 and 3, each closed once.
        assertTrue(post("5").getData(), post("5").getData().contains("<p>[at=2]@小明[/at] [at=3]@小明同学[/at] </p>"));
    }

    /** A prompt's result that keeps its answer in answer[0]. */
    private static JsPromptResult answerInto(String[] answer) {
        // Only confirm(String) keeps anything: it stores the answer in answer[0], while cancel and
        // the bare confirm do nothing.
        return new JsPromptResult() {
            public void confirm(String text) {
                answer[0] = text;
            }

            public void cancel() {
            }

            public void confirm() {
            }
        };
    }

    /** A method the page may call: public, static, the web view first. */
    public static String greet(WebView view, String name, int times) {
        // Through the bridge with ("hi", 2) this returns "hihi"; the WebView parameter comes first
        // and is not used.
        return name.repeat(times);
    }

    @Test
    public void thePageCallsJavaThroughPromptsAndGetsTheInterfaceOncePerLoad() {
        // The client looks up the prompt's method on PostPageTest.class and exposes it under the
        // name QFApp.
        InjectedWapChromeClient client = new InjectedWapChromeClient("QFApp", PostPageTest.class);
        WebView view = new WebView(RuntimeEnvironment.getApplication());
        String[] answer = new String[1];
        JsPromptResult result = answerInto(answer);
        client.onJsPrompt(view, "", "{\"method\":\"greet\",\"args\":[\"hi\",2]}", "", result);
        assertEquals("{\"code\":200,\"result\":\"hihi\"}", answer[0]);
        // A call with too few arguments answers code 500 instead of throwing.
        client.onJsPrompt(view, "", "{\"method\":\"greet\",\"args\":[\"hi\"]}", "", result);
        assertTrue(answer[0].startsWith("{\"code\":500"));
        client.onProgressChanged(view, 30);
        // At progress 30 the client injects a javascript: URL that defines window["QFApp"] with
        // greet.
        assertTrue(shadowOf(view).getLastLoadedUrl().matches("javascript:.*window\\[\"QFApp\"].*greet.*"));
        view.loadUrl("about:blank");
        client.onProgressChanged(view, 80);
        // At progress 80 of the next load nothing further is injected, so the last loaded URL
        // stays about:blank.
        assertEquals("about:blank", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void onlyTheSitesDomainsGetTheLoginCookies() {
        BaseSettingDataEntity settings = new BaseSettingDataEntity();
        // The web domain pattern *.site.test covers m.site.test but not notsite.test.
        settings.setWeb_domain("*.site.test");
        settings.setWeb_token("w1");
        SessionManager.getInstance().setBaseSettingData(settings);
        UserDataEntity user = new UserDataEntity();
        user.setCookie_key("sid/tauth");
        user.setCookie_value("a1/tb/t2");
        UserSession.getInstance().login(user);

        CookieUtil.syncBBSCookie(RuntimeEnvironment.getApplication(), "https://m.site.test/thread", null);
        String cookies = CookieManager.getInstance().getCookie("https://m.site.test/");
        // From the stored key and value strings the sync writes sid=a1 and auth with value b/t2,
        // URL-encoded as b%2Ft2, and the web token becomes wap_token.
        assertTrue(cookies, cookies.contains("sid=a1") && cookies.contains("auth=b%2Ft2") && cookies.contains("wap_token=w1"));
        CookieUtil.syncBBSCookie(RuntimeEnvironment.getApplication(), "https://notsite.test/", null);
        // A host outside the pattern gets no cookie at all.
        assertNull(CookieManager.getInstance().getCookie("https://notsite.test/"));
        // The shared SessionManager's allowed domains are cleared so that later tests start with
        // an empty set.
        SessionManager.getInstance().getAllowDomains().clear();
    }
}
