package com.evvilia.activity.fragment.pangolin;

import android.os.Bundle;

import com.evvilia.activity.fragment.PlainTabFragment;

/**
 * The cloud reading / listening (云阅读/云听书) tab; its bundle holds "target_id", "content_type"
 * and "show_nav" besides the tab's name.
 */
public class BottomNovelOrVideoFragment extends PlainTabFragment {

    public static BottomNovelOrVideoFragment newInstance(Bundle bundle) {
        BottomNovelOrVideoFragment fragment = new BottomNovelOrVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
