package com.evvilia.activity.fragment;

import android.os.Bundle;

/**
 * The messages (私信) tab.
 */
public class ChatFragment extends PlainTabFragment {

    public static ChatFragment newInstance(int type, String title) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("top_tab_name", title);
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
