package com.qianfanyun.base.wedgit.share;

/**
 * Hears the in-app items of a share panel (blacklist, remove fan). Each does nothing unless the
 * page overrides it.
 */
public abstract class ShareListener {

    public void onBlacklistAdd() {
    }

    public void onBlacklistRemove() {
    }

    public void onRemoveFans() {
    }
}
