/*
 * Bridges a post page to the app. The hosting screen stores the post's ids through the setters,
 * and the page reads them back as JSON. Every other call becomes an event carrying tag and is
 * posted through WebAppInterface.post, so it arrives on the main thread. The instance methods
 * serve the page as a JavaScript interface object. The static methods, whose first parameter is
 * the web view, are the ones JsWapCallJava indexes for prompt-borne calls; each forwards to the
 * bridge the second constructor registered for that view, so that constructor must have run for
 * the view first.
 */
package com.evvilia.activity.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;
import java.util.WeakHashMap;

import event.ReplyCallbackEvent;
import event.ReplyEvent;
import forumevent.PostSettingEvent;
import postevent.ClosePageEvent;
import postevent.FollowUserEvent;
import postevent.PageChangeEvent;
import postevent.PostManageEvent;
import postevent.ReplyFloorEvent;
import postevent.RewardListEvent;
import webview.WebviewInterface;

/**
 * The post page's own JavaScript bridge (QFNewPost): the post's ids for the page (getThreadParams)
 * and its calls (reply, follow, page change, ...) posted on the app bus as events carrying the
 * page's tag (see WebAppInterface.post). The same calls as static methods on the page's web view
 * (the bridge made for it) serve InjectedWapChromeClient's prompt-borne calls.
 */
public class WapAppInterface {

    public final Activity activity;
    public final WebviewInterface webview;
    public final String tag;
    /**
     * The post ids stay 0 until the screen sets them; getThreadParams reads all four, and
     * rewardList also sends tid.
     */
    public int tid;
    public int fid;
    public int authorId;
    public int anonymous;

    public WapAppInterface(Activity activity, WebviewInterface webview, String tag) {
        this.activity = activity;
        this.webview = webview;
        this.tag = tag;
    }

    /**
     * For a page in a plain web view (no WebviewInterface); the events carry the view's tag.
     */
    public WapAppInterface(Activity activity, android.webkit.WebView webView) {
        // String.valueOf turns an untagged view into the tag "null", so its events match only a
        // handler using that string.
        this(activity, null, String.valueOf(webView.getTag()));
        // Registered here so the static methods can find this bridge from the view they are given.
        BRIDGES.put(webView, this);
    }

    /**
     * Holds one bridge per view, with weakly held keys; a second constructor call for the same
     * view replaces the first entry.
     */
    private static final Map<android.webkit.WebView, WapAppInterface> BRIDGES = new WeakHashMap<>();

    /**
     * JsWapCallJava keys these static forms as getThreadParams_0, replyFloor_4, setFilter_3 and so
     * on; each forwards unchanged to the registered bridge.
     */
    public static String getThreadParams(WebView view) {
        return BRIDGES.get(view).getThreadParams();
    }

    public static void replyThread(WebView view) {
        BRIDGES.get(view).replyThread();
    }

    public static void replyFloor(WebView view, String pid, String userName, String userLabel, String quote) {
        BRIDGES.get(view).replyFloor(pid, userName, userLabel, quote);
    }

    public static void setReplyCallback(WebView view, String callbackName) {
        BRIDGES.get(view).setReplyCallback(callbackName);
    }

    public static void followUser(WebView view, int followState, String callbackName) {
        BRIDGES.get(view).followUser(followState, callbackName);
    }

    public static void changePage(WebView view, int page) {
        BRIDGES.get(view).changePage(page);
    }

    public static void setFilter(WebView view, int filterType, int sort, int showHost) {
        BRIDGES.get(view).setFilter(filterType, sort, showHost);
    }

    public static void manageReply(WebView view, String uid, String pid) {
        BRIDGES.get(view).manageReply(uid, pid);
    }

    public static void rewardList(WebView view, int index, String typeHeader) {
        BRIDGES.get(view).rewardList(index, typeHeader);
    }

    public static void closePage(WebView view, int type) {
        BRIDGES.get(view).closePage(type);
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    /**
     * The post's tid, fid, author and anonymity as JSON.
     */
    @JavascriptInterface
    public String getThreadParams() {
        JSONObject params = new JSONObject();
        // Keys are renamed for the page: authorId goes out as authorid and anonymous as
        // is_anonymous. For example, tid 12 and fid 3 with nothing else set give tid 12, fid 3,
        // authorid 0, is_anonymous 0.
        params.put("tid", tid);
        params.put("fid", fid);
        params.put("authorid", authorId);
        params.put("is_anonymous", anonymous);
        return params.toJSONString();
    }

    @JavascriptInterface
    public void replyThread() {
        // Every bus subscriber gets the event; the tag lets a screen pick out the events from its
        // own page.
        WebAppInterface.post(new ReplyEvent(tag));
    }

    @JavascriptInterface
    public void replyFloor(String pid, String userName, String userLabel, String quote) {
        WebAppInterface.post(new ReplyFloorEvent(tag, pid, userName, userLabel, quote));
    }

    @JavascriptInterface
    public void setReplyCallback(String callbackName) {
        // callbackName is only carried in the event; whichever handler receives it decides whether
        // the page function gets called.
        WebAppInterface.post(new ReplyCallbackEvent(tag, callbackName));
    }

    @JavascriptInterface
    public void followUser(int followState, String callbackName) {
        WebAppInterface.post(new FollowUserEvent(tag, followState, callbackName));
    }

    @JavascriptInterface
    public void changePage(int page) {
        WebAppInterface.post(new PageChangeEvent(tag, page));
    }

    @JavascriptInterface
    public void setFilter(int filterType, int sort, int showHost) {
        WebAppInterface.post(new PostSettingEvent(tag, filterType, sort, showHost));
    }

    @JavascriptInterface
    public void manageReply(String uid, String pid) {
        WebAppInterface.post(new PostManageEvent(tag, uid, pid));
    }

    @JavascriptInterface
    public void rewardList(int index, String typeHeader) {
        // tid comes from this bridge's field, not from the page, and is sent as text, so an unset
        // tid goes out as "0".
        WebAppInterface.post(new RewardListEvent(tag, index, String.valueOf(tid), typeHeader));
    }

    @JavascriptInterface
    public void closePage(int type) {
        WebAppInterface.post(new ClosePageEvent(tag, type));
    }
}
