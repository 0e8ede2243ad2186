/*
 * WebChromeClient that links page JavaScript to a JsWapCallJava built from the given name and
 * class. Once per page load, the first progress callback above 25 loads that object's preload
 * script into the page. Each JavaScript prompt message is handed to JsWapCallJava.call, and its
 * return value becomes the prompt's result. Alerts are confirmed without showing any dialog.
 */
package com.evvilia.activity.js;

import android.util.Log;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 提供对js事件的接管和分发，解析网页中js的prompt事件，封装调用java方法后的结果，以及注入js接口调用java方法的js。
 */
public class InjectedWapChromeClient extends WebChromeClient {
    private final String TAG = "InjectedChromeClient";

    /**
     * True once the script has been injected for the current load, and reset whenever progress is
     * 25 or lower.
     */
    private boolean mIsInjectedJS;

    private JsWapCallJava mJsWapCallJava;

    public InjectedWapChromeClient(String injectedName, Class injectedCls) {
        super();
        // The injected name and class are handed to JsWapCallJava, which produces the preload
        // script and handles prompt calls.
        mJsWapCallJava = new JsWapCallJava(injectedName, injectedCls);
    }

    /**
     * 处理js弹出框
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

        // Confirming at once and returning true stops the WebView from showing its own alert
        // dialog, so the page's alert never reaches the user.
        result.confirm();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // 进度超过25时注入一次js接口
        if (newProgress <= 25) {
            // Progress at or below 25 means a new load has begun, so the flag is cleared and the
            // next load gets the script again.
            mIsInjectedJS = false;
        } else if (!mIsInjectedJS) {
            // The preload script is loaded through loadUrl into the current page, and the flag
            // keeps later progress steps from injecting it twice.
            view.loadUrl(mJsWapCallJava.getPreloadInterfaceJS());
            mIsInjectedJS = true;
            Log.d(TAG, " inject js interface completely on progress " + newProgress + "  injectjsname:" + mJsWapCallJava.getPreloadInterfaceJS());
        }

        super.onProgressChanged(view, newProgress);
    }

    // 将prompt中的消息交给java处理并返回结果
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

        // Page JavaScript receives the string returned by call as the value of its prompt() call,
        // which is how results get back to the page.
        result.confirm(mJsWapCallJava.call(view, message));
        return true;
    }

}
