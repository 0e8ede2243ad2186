package com.evvilia.activity.wedgit.autoviewpager;

import android.support.v4.view.PagerAdapter;

/**
 * The adapter of an AutoViewPager: getRealCount pages, starting at getStartPosition. The auto
 * scroll wraps from the last page back to the first, and AutoCircleIndicator shows one dot a page.
 */
public abstract class AutoPagerAdapter extends PagerAdapter {

    /**
     * The number of pages (banners) shown.
     */
    public abstract int getRealCount();

    /**
     * The page shown first and after a restart.
     */
    public int getStartPosition() {
        return 0;
    }

    @Override
    public int getCount() {
        return getRealCount();
    }
}
