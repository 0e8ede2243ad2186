package com.evvilia.activity.js;

import android.text.TextUtils;
import android.webkit.WebView;

/**
 * Runs JS in a page and answers a page's JS function (name(state, data)).
 */
public class FunctionCallback {

    public static void loadJavaScript(WebView view, String js) {
        if (view != null && !TextUtils.isEmpty(js)) {
            view.evaluateJavascript(js, null);
        }
    }

    /**
     * Calls the page's function name with state (1 success, 0 or 2 failure) and data (JSON, may be
     * empty); nothing when name is empty.
     */
    public static void callBack(WebView view, int state, String data, String name) {
        if (!TextUtils.isEmpty(name)) {
            loadJavaScript(view, name + "(" + state + (TextUtils.isEmpty(data) ? "" : "," + data) + ")");
        }
    }
}
