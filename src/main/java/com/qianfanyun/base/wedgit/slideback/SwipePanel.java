package com.qianfanyun.base.wedgit.slideback;

/**
 * The swipe-back edge of a screen; told when a swipe went all the way (see BaseActivity.setSlideBack).
 */
public class SwipePanel {

    public interface OnFullSwipeListener {
        void onFullSwipe(SwipePanel panel, int direction);
    }
}
