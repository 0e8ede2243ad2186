/*
 * Extends MenuDialog and rebuilds its items from the current fields on each show, and again
 * through refreshCollectState while the menu is showing. Labels therefore reflect the latest
 * filters and collect state. The share and browser items depend on flags set by the hide and show
 * methods. The refresh, filter, jump and collect items call the ShareListener, which must be set
 * before any of them is tapped.
 */
package com.evvilia.activity.wedgit.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evvilia.activity.api.PostApi;
import com.evvilia.activity.entity.SimpleReplyEntity;
import com.evvilia.activity.entity.forum.ForumShareEntity;
import com.evvilia.activity.net.ApiCallback;
import com.evvilia.activity.wedgit.dialog.MenuDialog;
import com.evvilia.activity.wedgit.dialog.ShareDialog;

/**
 * The post page's menu: share, open in the browser, refresh, only pictures / only the author, page
 * jump and collect. Each item closes the menu and tells the ShareListener; collect first asks the
 * server.
 */
public class ForumShareDialog extends MenuDialog {

    public interface ShareListener {
        void onRefresh();

        void onFilterTypeChanged(int type);

        void onFilterOrderChanged(int order);

        void onJumpPage();

        void onCollectChanged(int state);

        void onFinish();
    }

    private ForumShareEntity entity;
    private ShareListener listener;
    private int filterType;
    private int filterOrder;
    /**
     * Both flags start as shown, and a change takes effect on the next show or
     * refreshCollectState.
     */
    private boolean shareShown = true;
    private boolean outOpenShown = true;

    public ForumShareDialog(Context context, ForumShareEntity entity) {
        super(context);
        this.entity = entity;
    }

    public void setShareListener(ShareListener listener) {
        this.listener = listener;
    }

    public void updateShareEntity(ForumShareEntity entity) {
        this.entity = entity;
    }

    /**
     * type 1: only replies with pictures; order 1: only the author's replies.
     */
    public void setFilter(int type, int order) {
        filterType = type;
        filterOrder = order;
    }

    public void hideShare() {
        shareShown = false;
    }

    public void showShare() {
        shareShown = true;
    }

    public void hideOutOpen() {
        outOpenShown = false;
    }

    public void showOutOpen() {
        outOpenShown = true;
    }

    public void refreshCollectState() {
        if (isShowing()) {
            buildItems();
        }
    }

    @Override
    public void show() {
        buildItems();
        super.show();
    }

    private void buildItems() {
        // Clearing first keeps a rebuild from duplicating entries.
        clearItems();
        if (shareShown) {
            addItem("分享", () -> new ShareDialog(getContext(), 0).showShare(entity, null, entity.bitmap));
        }
        if (outOpenShown) {
            addItem("在浏览器打开", () -> getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getLink()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        }
        addItem("刷新", () -> listener.onRefresh());
        // The label names what a tap will do: with filterType 1 it offers all replies. The tap
        // flips the stored value between 0 and 1 before telling the listener, so the next build
        // shows the opposite label.
        addItem(filterType == 1 ? "全部回复" : "只看有图", () -> {
            filterType = filterType == 1 ? 0 : 1;
            listener.onFilterTypeChanged(filterType);
        });
        addItem(filterOrder == 1 ? "查看全部" : "只看楼主", () -> {
            filterOrder = filterOrder == 1 ? 0 : 1;
            listener.onFilterOrderChanged(filterOrder);
        });
        addItem("跳页", () -> listener.onJumpPage());
        // state is the value to send: an entity with isCollect 1 gets the cancel item and sends 0,
        // and any other value sends 1. It is fixed when the items are built.
        final int state = entity.getIsCollect() == 1 ? 0 : 1;
        addItem(state == 1 ? "收藏" : "取消收藏", () -> new PostApi<SimpleReplyEntity>().collectThread(
                Integer.parseInt(entity.getTid()), state, new ApiCallback<SimpleReplyEntity>() {
                    @Override
                    public void onSuccess(SimpleReplyEntity response) {
                        // Only ret 0 updates the entity and informs the listener; any other result
                        // leaves the collect state as it was.
                        if (response.getRet() == 0) {
                            entity.setIsCollect(state);
                            listener.onCollectChanged(state);
                        }
                    }
                }));
        addItem("取消", () -> {
        });
    }
}
