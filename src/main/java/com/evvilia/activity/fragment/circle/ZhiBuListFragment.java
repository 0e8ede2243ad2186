package com.evvilia.activity.fragment.circle;

import android.os.Bundle;

import com.evvilia.activity.fragment.PlainTabFragment;

/**
 * The list of party branches (支部), the tribe tab for a user who is not logged in.
 */
public class ZhiBuListFragment extends PlainTabFragment {

    public static ZhiBuListFragment newInstance(boolean isInMaintab) {
        Bundle args = new Bundle();
        args.putBoolean("isInMaintab", isInMaintab);
        ZhiBuListFragment fragment = new ZhiBuListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
