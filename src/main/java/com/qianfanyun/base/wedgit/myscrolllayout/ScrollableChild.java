package com.qianfanyun.base.wedgit.myscrolllayout;

/**
 * A page under a ScrollableLayout's header that says whether its content can still scroll
 * (direction &lt; 0 up, &gt; 0 down).
 */
public interface ScrollableChild {
    boolean canScroll(int direction);
}
