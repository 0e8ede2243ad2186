package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Covers a screen while it loads: a loading text, an empty text, or a failure text (with the error
 * code) that retries on a tap.
 */
public class LoadingView extends FrameLayout {

    public TextView textView;

    public OnClickListener onFailedClickListener;

    public LoadingView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(-1, -1));
        setVisibility(GONE);
    }

    /**
     * @param cover whether the loading view hides the content under it
     */
    public void showLoading(boolean cover) {
        show("加载中...", null, cover);
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showEmpty(boolean cover) {
        show("暂无内容", null, cover);
    }

    public void showEmpty(String text, boolean cover) {
        show(text, null, cover);
    }

    /**
     * The empty text; this view shows no image, so imageRes is not used.
     */
    public void showEmpty(int imageRes, String text, boolean cover) {
        showEmpty(text, cover);
    }

    public void showEmptyWithMessage(String text, boolean cover) {
        showEmpty(text, cover);
    }

    public void showFailed(int code) {
        showFailed(true, code);
    }

    public void setOnFailedClickListener(OnClickListener listener) {
        onFailedClickListener = listener;
        if (failed) {
            textView.setOnClickListener(listener);
        }
    }

    public void dismissLoadingView() {
        setVisibility(GONE);
    }

    /**
     * Whether the view is shown (loading, empty or failed).
     */
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public boolean isLoadingShowing() {
        return isShowing();
    }

    public void show(String text, OnClickListener listener, boolean cover) {
        failed = false;
        if (backIv != null) backIv.setVisibility(GONE);
        if (shareIv != null) shareIv.setVisibility(GONE);
        textView.setText(text);
        textView.setOnClickListener(listener);
        setBackgroundColor(cover ? Color.WHITE : Color.TRANSPARENT);
        setVisibility(VISIBLE);
    }

    /**
     * Whether the shown message is a failure (its tap runs the failed-click listener).
     */
    private boolean failed;
    private ImageView backIv;
    private ImageView shareIv;

    /**
     * Drops a failure message and its tap action before a new load; a loading message stays.
     */
    public void resetLoading() {
        if (failed) {
            failed = false;
            textView.setOnClickListener(null);
            dismissLoadingView();
        }
    }

    public void setLoading(boolean cover) {
        showLoading(cover);
    }

    public void showContent() {
        dismissLoadingView();
    }

    public void showNoData() {
        showEmpty(true);
    }

    public void showError(int code) {
        showFailed(true, code);
    }

    public void showFailed(boolean cover, int code) {
        showFailedMessage(cover, "加载失败(" + code + ")，点击重试");
    }

    /**
     * A failure with the server's own message; a tap runs the failed-click listener.
     */
    public void showFailedMessage(boolean cover, String text) {
        show(text, onFailedClickListener, cover);
        failed = true;
    }

    /**
     * which names the failure view the listener is for; this view has one, so it applies to any
     * failure, also one shown now.
     */
    public void setOnFailedClickListener(OnClickListener listener, int which) {
        setOnFailedClickListener(listener);
        if (failed) {
            textView.setOnClickListener(listener);
        }
    }

    /**
     * The page of a user the viewer may not see: the server's message with a back icon and, when
     * showShare, a share icon (see getShareIv). uid and followed name the user and whether the
     * viewer follows them; this page shows neither.
     */
    public void showUserRestricted(String uid, boolean followed, boolean cover, boolean showShare, String text) {
        show(text, null, cover);
        failed = false;
        getBackIv().setVisibility(VISIBLE);
        getShareIv().setVisibility(showShare ? VISIBLE : GONE);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        getBackIv().setOnClickListener(listener);
    }

    /**
     * The share icon of the restricted-user page (top right); hidden on other pages.
     */
    public ImageView getShareIv() {
        if (shareIv == null) {
            shareIv = addIcon(com.evvilia.activity.R.mipmap.icon_share_collapse_white, Gravity.TOP | Gravity.END);
        }
        return shareIv;
    }

    private ImageView getBackIv() {
        if (backIv == null) {
            backIv = addIcon(com.evvilia.activity.R.mipmap.icon_arrow_left_expand, Gravity.TOP | Gravity.START);
        }
        return backIv;
    }

    private ImageView addIcon(int res, int gravity) {
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(res);
        icon.setColorFilter(Color.GRAY);
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        addView(icon, new LayoutParams(size, size, gravity));
        icon.setVisibility(GONE);
        return icon;
    }

    public void dismissLoading() {
        dismissLoadingView();
    }

    public OnClickListener onEmptyClickListener;

    public void setOnEmptyClickListener(OnClickListener listener) {
        onEmptyClickListener = listener;
    }

    /**
     * The empty text; tapping it calls the empty-click listener.
     */
    public void showEmpty(boolean cover, String text) {
        show(text, onEmptyClickListener, cover);
    }
}
