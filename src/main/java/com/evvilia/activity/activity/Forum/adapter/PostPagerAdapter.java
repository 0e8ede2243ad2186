/*
 * Pages the post screen through the fragments callers put into the public fragments list, in list
 * order.
 */
package com.evvilia.activity.activity.Forum.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The post screen's pager: the fragments in fragments, in order.
 */
public class PostPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Filled from outside. After a change, the pager must be told with notifyDataSetChanged before
     * it reads the new count.
     */
    public final List<Fragment> fragments = new ArrayList<>();

    public PostPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
