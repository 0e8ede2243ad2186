/*
 * Adapts home-page tabs to CouponPagerAdapter by turning them into a list of titles, so fragment i
 * gets the name of tab i.
 */
package com.evvilia.activity.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.qianfanyun.base.entity.my.CompanyActivityEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The list tabs of a home page: one fragment a tab, titled by the tab's name.
 */
public class CompanyActivityPagerAdapter extends CouponPagerAdapter {

    public CompanyActivityPagerAdapter(FragmentManager fm, List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs,
                                       List<? extends Fragment> fragments) {
        super(fm, fragments, names(tabs));
    }

    /**
     * This is static because it runs in the super(...) argument, before the instance exists; it
     * keeps the tabs' order, one name per tab.
     */
    private static List<String> names(List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs) {
        List<String> names = new ArrayList<>();
        for (CompanyActivityEntity.ExtItemEntity.TabsBean tab : tabs) {
            names.add(tab.getName());
        }
        return names;
    }
}
