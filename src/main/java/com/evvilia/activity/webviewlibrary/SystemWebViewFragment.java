package com.evvilia.activity.webviewlibrary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvilia.activity.R;
import com.evvilia.activity.fragment.PlainTabFragment;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableHelper;

/**
 * A tab that shows a web page in the system WebView; it loads the url when there is one, follows the page's links
 * in place and, with no title of its own, shows the page's title.
 */
public class SystemWebViewFragment extends PlainTabFragment implements ScrollableHelper.ScrollableContainer {

    public WebView webView;

    public static SystemWebViewFragment newInstance(String url, String title, boolean isInMaintab, boolean isChildTab) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        args.putBoolean("isInMaintab", isInMaintab);
        args.putBoolean("isChildTab", isChildTab);
        SystemWebViewFragment fragment = new SystemWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static SystemWebViewFragment newInstance(String url, String title, boolean isInMaintab) {
        return newInstance(url, title, isInMaintab, false);
    }

    /**
     * A web page as a tab of another page (e.g. a home page's list tabs).
     */
    public static SystemWebViewFragment newTabInstance(String url, String title, boolean isInMaintab, boolean isChildTab) {
        return newInstance(url, title, isInMaintab, isChildTab);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_system_web_view;
    }

    @Override
    public String getTabTitle() {
        String title = getArguments() == null ? null : getArguments().getString("title");
        return TextUtils.isEmpty(title) ? super.getTabTitle() : title;
    }

    @Override
    public void initData() {
        super.initData();
        webView = mRootView.findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (TextUtils.isEmpty(getTabTitle())) {
                    tvTabTitle.setText(title);
                }
            }
        });
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * The web view, for a ScrollableLayout the page sits under.
     */
    @Override
    public View getScrollableView() {
        return webView;
    }
}
