/*
 * Turns each call a web page makes on this object into an event carrying tag and the call's
 * arguments. post moves each event onto the main thread before it is posted on the application
 * bus, and WapAppInterface uses the same post. Nothing is returned to the page. Calls that expect
 * an answer pass a JS callback name in the event, and the receiving screen can answer through
 * FunctionCallback.callBack.
 */
package com.evvilia.activity.js;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.evvilia.activity.MyApplication;
import com.qianfanyun.base.entity.CusShareEntity;
import com.qianfanyun.base.entity.event.webview.CusShareEvent;
import com.qianfanyun.base.entity.event.webview.FullVideoSizeEvent;
import com.qianfanyun.base.entity.event.webview.InspireVideoEvent;
import com.qianfanyun.base.entity.event.webview.PostSideEvent;
import com.qianfanyun.base.entity.event.webview.PostThreadEvent;
import com.qianfanyun.base.entity.event.webview.PreloadInspireEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_HideMenuEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareDialogEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_RefreshEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetOutOpenEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetSharableEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareInfoEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareWordEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetTitleEvent;

import image.SaveImageEvent;
import imageviewer.CloseImageViewerEvent;
import reply.JsReplyEvent;
import webview.WebviewInterface;

/**
 * The app's JavaScript bridge for its web pages (QFH5 / QFNew): each call is posted on the app
 * bus, on the main thread, as an event carrying the page's tag, for the screen showing the page.
 */
public class WebAppInterface {

    /**
     * One main-thread handler serves every bridge and WapAppInterface; it is created when the
     * class loads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final Activity activity;
    public final WebviewInterface webview;
    /**
     * The page is shown in a dialog rather than its own screen.
     */
    public final boolean inDialog;
    /**
     * Put in every event except setCustomShare's, so a screen can tell which page an event came
     * from.
     */
    public final String tag;
    /**
     * What kind of page it is (0 a post).
     */
    public final int type;
    /**
     * Height of the screen's bar over the page, in pixels.
     */
    public final int topOffset;

    /**
     * The values are only stored; of these fields, the shown calls read only tag.
     */
    public WebAppInterface(Activity activity, WebviewInterface webview, boolean inDialog, String tag, int type, int topOffset) {
        this.activity = activity;
        this.webview = webview;
        this.inDialog = inDialog;
        this.tag = tag;
        this.type = type;
        this.topOffset = topOffset;
    }

    /**
     * For a page in a plain web view (no WebviewInterface); the page's events carry tag.
     */
    public WebAppInterface(Activity activity, android.webkit.WebView webView, boolean inDialog, String tag) {
        // webView itself is not kept; type is 0 (a post) and topOffset is 0.
        this(activity, null, inDialog, tag, 0, 0);
    }

    /**
     * Posts event on the app bus on the main thread (bridge calls come on a background thread).
     */
    public static void post(final Object event) {
        // The handler runs posts in queue order, so events from one page reach the bus in the
        // order the page made its calls.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // The bus is fetched when the runnable runs on the main thread, so subscribers are
                // called there.
                MyApplication.getBus().post(event);
            }
        });
    }

    @JavascriptInterface
    public void refresh() {
        post(new QfH5_RefreshEvent(tag));
    }

    @JavascriptInterface
    public void setTitle(String title) {
        post(new QfH5_SetTitleEvent(tag, title));
    }

    @JavascriptInterface
    public void setShareInfo(String title, String url, String image, String description, int shareType, String appLink,
            String callbackName) {
        // true is passed in every case for the event's flag between appLink and callbackName.
        post(new QfH5_SetShareInfoEvent(tag, title, url, image, description, shareType, appLink, true, callbackName));
    }

    @JavascriptInterface
    public void openShare(int platform) {
        post(new QfH5_OpenShareEvent(tag, platform));
    }

    @JavascriptInterface
    public void openShareDialog() {
        post(new QfH5_OpenShareDialogEvent(tag));
    }

    @JavascriptInterface
    public void setShareWord(String word, String callbackName) {
        post(new QfH5_SetShareWordEvent(tag, word, callbackName));
    }

    @JavascriptInterface
    public void setCustomShare(String entriesJson) {
        // Parsing happens on the calling thread: malformed JSON throws there and nothing is
        // posted. This event carries no tag, so it is not tied to this page.
        post(new CusShareEvent(JSON.parseArray(entriesJson, CusShareEntity.class)));
    }

    @JavascriptInterface
    public void hideMenu(int type, int hide) {
        // The parameter type hides the field type here, so the event gets the page's argument.
        post(new QfH5_HideMenuEvent(tag, type, hide));
    }

    @JavascriptInterface
    public void setSharable(int hide) {
        post(new QfH5_SetSharableEvent(tag, hide));
    }

    @JavascriptInterface
    public void setOutOpen(int hide) {
        post(new QfH5_SetOutOpenEvent(tag, hide));
    }

    @JavascriptInterface
    public void fullVideoSize(int width, int height) {
        // The script from AndroidJsUtil.getAndroidVideoJs calls this with the intrinsic width and
        // height of the video going full screen.
        post(new FullVideoSizeEvent(tag, width, height));
    }

    @JavascriptInterface
    public void closeImageViewer() {
        post(new CloseImageViewerEvent(tag));
    }

    @JavascriptInterface
    public void saveImage(String url) {
        post(new SaveImageEvent(tag, url));
    }

    @JavascriptInterface
    public void openReply(String additionalParams, String requestUrl, String callbackName, String quote) {
        // All four arguments pass through unread, so quote and additionalParams stay exactly as
        // the page wrote them.
        post(new JsReplyEvent(tag, additionalParams, requestUrl, callbackName, quote));
    }

    @JavascriptInterface
    public void setPublishCallback(String callbackName) {
        post(new PostThreadEvent(tag, callbackName));
    }

    @JavascriptInterface
    public void setSideCallback(String callbackName) {
        post(new PostSideEvent(tag, callbackName));
    }

    @JavascriptInterface
    public void preloadInspireVideo(int type, String callbackName) {
        // type and callbackName pass through unchanged; preload and play post different event
        // types with the same fields.
        post(new PreloadInspireEvent(tag, type, callbackName));
    }

    @JavascriptInterface
    public void playInspireVideo(int type, String callbackName) {
        post(new InspireVideoEvent(tag, type, callbackName));
    }
}
