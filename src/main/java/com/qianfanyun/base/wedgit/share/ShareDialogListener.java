package com.qianfanyun.base.wedgit.share;

/**
 * What a post's "more" panel asks of its screen: share the poster, filter, reverse or refresh the
 * replies, the collect state changed (1 collected), close, jump to a page, show only the author
 * (1) or everyone (0). Each does nothing until overridden.
 */
public class ShareDialogListener {

    public void onShareWeb() {
    }

    public void onFilter(int filterType) {
    }

    public void onReverse() {
    }

    public void onRefresh() {
    }

    public void onCollect(int collectState) {
    }

    public void onClose() {
    }

    public void onJumpPage() {
    }

    public void onViewAuthor(int showHost) {
    }
}
