package com.qianfanyun.base.util;

import android.content.Context;

import jsbridge.JsCallUtil;
import webview.WebviewInterface;

/**
 * Reward videos (ads a user watches for a reward) asked for by web pages. No ad SDK is in this
 * build, so there is nothing to load ahead; results are handed back to the page.
 */
public class InspireVideoUtil {

    public static final InspireVideoUtil INSTANCE = new InspireVideoUtil();

    /**
     * Loads a reward video of kind type ahead for the page tag; without an ad SDK there is none.
     */
    public void preloadVideo(Context context, int type, String tag) {
    }

    /**
     * Tells the page the video's result (state 1 watched) through its function.
     */
    public void callbackResult(WebviewInterface webview, int state, String data, String functionName) {
        JsCallUtil.callback(webview, state, data, functionName);
    }
}
