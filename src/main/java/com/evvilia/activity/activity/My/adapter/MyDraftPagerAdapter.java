package com.evvilia.activity.activity.My.adapter;

import android.support.v4.app.FragmentManager;

import androidx.fragment.app.Fragment;

import com.evvilia.activity.activity.adapter.CouponPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * The draft box's pages: waiting to publish, uploading, failed; titled in that order.
 */
public class MyDraftPagerAdapter extends CouponPagerAdapter {

    public MyDraftPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, Arrays.asList("待发布", "发布中", "发布失败"));
    }
}
