package com.evvilia.activity.activity.My.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * The draft box's pages: waiting to publish, uploading, failed; titled in that order.
 */
public class MyDraftPagerAdapter extends FragmentPagerAdapter {

    public static final String[] TITLES = {"待发布", "发布中", "发布失败"};

    private final List<Fragment> fragments;

    public MyDraftPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < TITLES.length ? TITLES[position] : null;
    }
}
