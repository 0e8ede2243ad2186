package com.evvilia.activity.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.evvilia.activity.R;
import com.evvilia.activity.wedgit.share.adapter.ShareManagerAdapter;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.wedgit.share.ShareListener;

import java.util.ArrayList;
import java.util.List;

import settings.AppSettings;
import user.UserSession;

/**
 * The bottom share panel: share title and link through the system's share chooser, and the in-app
 * row (ShareManagerAdapter: copy link, red packet, collect, report, blacklist, ...). Built with
 * ShareDialog.Builder; from is the kind of content shared (0: a post, 6: a forum plate, 2: a
 * person, ...).
 */
public class ShareDialog extends Dialog implements Handler.Callback {

    public final int from;
    public ShareEntity shareEntity;
    public LocalShareEntity localShareEntity;
    public Bitmap bitmap;
    /**
     * The items the panel offers, set by the Builder: sharing to other apps (and copy link), the
     * blacklist, remove-fan, collect and report items, and the remark name of a followed user
     * (showFollowItem, kept up to date by the page through setFollowed). showAuthorItem is kept for
     * the author item, which this panel does not have.
     */
    public boolean showShareItem = true;
    public boolean showBlacklist;
    public boolean showRemoveFans;
    public boolean showFollowItem;
    public boolean showReport;
    public boolean showCollect;
    public boolean showAuthorItem;
    public ShareListener shareListener;

    public ShareDialog(Context context, int from) {
        super(context);
        this.from = from;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.share_system).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareBySystem();
                dismiss();
            }
        });
        if (!showShareItem) {
            findViewById(R.id.share_system).setVisibility(View.GONE);
        }
        RecyclerView row = findViewById(R.id.share_in_app);
        row.setLayoutManager(new GridLayoutManager(getContext(), 4));
        findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Each time the panel shows, its in-app row is made for the item then shared (without a
     * localShareEntity, for the shared link).
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (localShareEntity == null) {
            localShareEntity = new LocalShareEntity(shareEntity.getTid(), shareEntity.getLink(), from, 0, false, 0, null);
        }
        ShareManagerAdapter adapter = new ShareManagerAdapter(getContext(), new Handler(Looper.getMainLooper(), this), inAppItems());
        adapter.setShareEntity(localShareEntity);
        ((RecyclerView) findViewById(R.id.share_in_app)).setAdapter(adapter);
    }

    /**
     * Shows the panel for shareEntity (title and link shared); localShareEntity and bitmap (a
     * screenshot, may be null) are kept with it.
     */
    public void showShare(ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap bitmap) {
        this.shareEntity = shareEntity;
        this.localShareEntity = localShareEntity;
        this.bitmap = bitmap;
        show();
    }

    /**
     * Shows the panel for these, as showShare does.
     */
    public void setShareData(ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap bitmap) {
        showShare(shareEntity, localShareEntity, bitmap);
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setFollowed(boolean followed) {
        this.showFollowItem = followed;
    }

    /**
     * The in-app row's items (ShareManagerAdapter's codes) that the shared item and the flags call for: copy
     * link; a share red packet on a post (0) or content (1) when red packets are open; collect (a forum plate's
     * follow); a followed user's remark name; delete for its author; report; blacklist; edit; save the video; remove fan.
     */
    public List<Integer> inAppItems() {
        LocalShareEntity local = localShareEntity;
        boolean mine = from != 2 && local.getAuthorId() != 0 && local.getAuthorId() == UserSession.getInstance().getUid();
        List<Integer> items = new ArrayList<>();
        add(items, 2, showShareItem);
        add(items, 5, (from == 0 || from == 1) && UserSession.getInstance().isLogin() && AppSettings.getInstance().getRedPacketOpen() == 1);
        add(items, 7, showCollect || local.getHeadForumInfo() != null);
        add(items, 8, showFollowItem);
        add(items, 4, mine);
        add(items, 9, showReport);
        add(items, 10, showBlacklist);
        add(items, 15, !TextUtils.isEmpty(local.getAllowEditUrl()));
        add(items, 16, !TextUtils.isEmpty(local.getVideoUrl()));
        add(items, 20, showRemoveFans);
        return items;
    }

    private static void add(List<Integer> items, int item, boolean shown) {
        if (shown) {
            items.add(item);
        }
    }

    /**
     * The adapter's messages: 10 / 11 add to / remove from the blacklist, 20 remove the fan (each told to the
     * listener), 999 close the panel; the others (7 collected, 4 deleted, ...) come after a 999 or
     * only change their own item.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 10 && msg.what != 11 && msg.what != 20 && msg.what != 999) {
            return true;
        }
        dismiss();
        if (shareListener != null && msg.what == 10) {
            shareListener.onBlacklistAdd();
        } else if (shareListener != null && msg.what == 11) {
            shareListener.onBlacklistRemove();
        } else if (shareListener != null && msg.what == 20) {
            shareListener.onRemoveFans();
        }
        return true;
    }

    public final void shareBySystem() {
        String title = shareEntity.getTitle();
        String text = TextUtils.isEmpty(title) ? shareEntity.getLink() : title + " " + shareEntity.getLink();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, "分享到");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(chooser);
    }

    /**
     * Builds a ShareDialog for content of kind from.
     */
    public static class Builder {
        public final Context context;
        public final int from;

        public Builder(Context context, int from) {
            this.context = context;
            this.from = from;
        }

        public boolean showShareItem = true;
        public boolean showBlacklist;
        public boolean showRemoveFans;
        public boolean showFollowItem;
        public boolean showReport;
        public boolean showAuthorItem;
        public boolean showCollect;

        public Builder setShowShareItem(boolean show) {
            showShareItem = show;
            return this;
        }

        public Builder setShowBlacklist(boolean show) {
            showBlacklist = show;
            return this;
        }

        public Builder setShowRemoveFans(boolean show) {
            showRemoveFans = show;
            return this;
        }

        public Builder setShowFollowItem(boolean show) {
            showFollowItem = show;
            return this;
        }

        public Builder setShowReport(boolean show) {
            showReport = show;
            return this;
        }

        public Builder setShowAuthorItem(boolean show) {
            showAuthorItem = show;
            return this;
        }

        public Builder setShowCollect(boolean show) {
            showCollect = show;
            return this;
        }

        public ShareDialog build() {
            ShareDialog dialog = new ShareDialog(context, from);
            dialog.showShareItem = showShareItem;
            dialog.showBlacklist = showBlacklist;
            dialog.showRemoveFans = showRemoveFans;
            dialog.showFollowItem = showFollowItem;
            dialog.showReport = showReport;
            dialog.showAuthorItem = showAuthorItem;
            dialog.showCollect = showCollect;
            return dialog;
        }
    }
}
