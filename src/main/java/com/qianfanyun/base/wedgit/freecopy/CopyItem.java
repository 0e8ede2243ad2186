package com.qianfanyun.base.wedgit.freecopy;

/**
 * A text selection that must be cleared when the chat list changes.
 */
public interface CopyItem {
    void onChanged();
}
