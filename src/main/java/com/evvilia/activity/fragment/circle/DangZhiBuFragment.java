package com.evvilia.activity.fragment.circle;

import android.os.Bundle;

import com.evvilia.activity.fragment.PlainTabFragment;

/**
 * The user's party branch (党支部), the tribe tab for a logged-in user.
 */
public class DangZhiBuFragment extends PlainTabFragment {

    public static DangZhiBuFragment newInstance(boolean isInMaintab) {
        Bundle args = new Bundle();
        args.putBoolean("isInMaintab", isInMaintab);
        DangZhiBuFragment fragment = new DangZhiBuFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
