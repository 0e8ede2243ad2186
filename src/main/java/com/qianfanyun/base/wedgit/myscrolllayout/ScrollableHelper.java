package com.qianfanyun.base.wedgit.myscrolllayout;

import android.view.View;

/**
 * Knows the list of the page shown under a ScrollableLayout's header, so the layout can tell
 * whether that list is at its top.
 */
public class ScrollableHelper {

    /**
     * A page under the header: the view that scrolls its content.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /**
     * Whether the current page's list can't scroll further up (true when there is no page yet).
     */
    public boolean isTop() {
        View view = container == null ? null : container.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
