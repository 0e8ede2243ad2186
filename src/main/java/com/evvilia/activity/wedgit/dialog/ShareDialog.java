package com.evvilia.activity.wedgit.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvilia.activity.R;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.wedgit.share.ShareListener;

/**
 * The bottom share panel: copy the link, or share title and link through the system's share
 * chooser. Built with ShareDialog.Builder; from is the kind of content shared (6: a forum plate,
 * 2: a person, ...).
 */
public class ShareDialog extends Dialog {

    public final int from;
    public ShareEntity shareEntity;
    public LocalShareEntity localShareEntity;
    public Bitmap bitmap;
    /**
     * The items the panel offers, set by the Builder: sharing to other apps, the blacklist item,
     * the remove-fan item. showFollowItem, showReport and showAuthorItem are kept for the follow,
     * report and author items, which this panel does not have.
     */
    public boolean showShareItem = true;
    public boolean showBlacklist;
    public boolean showRemoveFans;
    public boolean showFollowItem;
    public boolean showReport;
    public boolean showAuthorItem;
    /**
     * Whether the viewer follows the shared user (kept up to date by the page).
     */
    public boolean followed;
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
        findViewById(R.id.share_copy_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyLink();
                dismiss();
            }
        });
        findViewById(R.id.share_system).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareBySystem();
                dismiss();
            }
        });
        if (!showShareItem) {
            findViewById(R.id.share_copy_link).setVisibility(View.GONE);
            findViewById(R.id.share_system).setVisibility(View.GONE);
        }
        addLocalItems();
        findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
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
        this.followed = followed;
    }

    /**
     * The in-app row: add to / remove from the blacklist (by the shared user's blacklist state)
     * and remove the user from the viewer's fans. Each item closes the panel and tells the
     * listener.
     */
    private void addLocalItems() {
        LinearLayout row = (LinearLayout) findViewById(R.id.share_system).getParent();
        if (showBlacklist) {
            final boolean inBlacklist = localShareEntity != null && localShareEntity.isInBlacklist();
            addItem(row, inBlacklist ? "移出黑名单" : "拉黑", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (shareListener != null) {
                        if (inBlacklist) {
                            shareListener.onBlacklistRemove();
                        } else {
                            shareListener.onBlacklistAdd();
                        }
                    }
                }
            });
        }
        if (showRemoveFans) {
            addItem(row, "移除粉丝", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (shareListener != null) {
                        shareListener.onRemoveFans();
                    }
                }
            });
        }
    }

    private void addItem(LinearLayout row, String text, View.OnClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(15);
        item.setTextColor(0xFF333333);
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(listener);
        row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public final void copyLink() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", shareEntity.getLink()));
        Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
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

        public ShareDialog build() {
            ShareDialog dialog = new ShareDialog(context, from);
            dialog.showShareItem = showShareItem;
            dialog.showBlacklist = showBlacklist;
            dialog.showRemoveFans = showRemoveFans;
            dialog.showFollowItem = showFollowItem;
            dialog.showReport = showReport;
            dialog.showAuthorItem = showAuthorItem;
            return dialog;
        }
    }
}
