package com.evvilia.activity.fragment;

import android.os.Bundle;

/**
 * The short video (短视频) tab.
 */
public class ShortVideoFragment extends PlainTabFragment {

    /**
     * @param from where the fragment is shown, one of StaticUtil.ShortVideoFragment.TYPE
     */
    public static ShortVideoFragment newInstance(int from) {
        Bundle args = new Bundle();
        args.putInt("from", from);
        ShortVideoFragment fragment = new ShortVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
