/*
 * Shows one page in the X5 WebView. onCreateView inflates fragment_webview, binds its views, then
 * uses the arguments to set the title text and load the url. Nothing is set up when the fragment
 * has no arguments.
 */
package com.evvilia.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvilia.activity.R;
import com.evvilia.activity.wedgit.DoubleTapTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.smtt.sdk.WebView;

/**
 * A web page under a title bar, in the X5 web view; it loads its "url" argument and shows its "title".
 */
public class WebViewFragment extends Fragment {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tv_title)
    DoubleTapTextView tvTitle;
    @BindView(R.id.sdv_icon)
    SimpleDraweeView sdv_icon;
    @BindView(R.id.btn_scan)
    SimpleDraweeView btn_scan;
    @BindView(R.id.wb_live)
    WebView webView;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        // Binding must come before the title and web view are used below, or those fields are
        // still null.
        ButterKnife.bind(this, view);
        Bundle args = getArguments();
        if (args != null) {
            tvTitle.setText(args.getString("title"));
            // A missing or empty url leaves the web view blank, while the title is still set, to
            // no text when absent.
            if (!TextUtils.isEmpty(args.getString("url"))) {
                webView.loadUrl(args.getString("url"));
            }
        }
        return view;
    }
}
