package com.evvilia.activity.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.qianfanyun.base.entity.my.CompanyActivityEntity;

import java.util.List;

/**
 * The list tabs of a home page: one fragment a tab, titled by the tab's name.
 */
public class CompanyActivityPagerAdapter extends FragmentPagerAdapter {

    public final List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs;
    public final List<? extends Fragment> fragments;

    public CompanyActivityPagerAdapter(FragmentManager fm, List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs,
                                       List<? extends Fragment> fragments) {
        super(fm);
        this.tabs = tabs;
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
        return position < tabs.size() ? tabs.get(position).getName() : "";
    }
}
