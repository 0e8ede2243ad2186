package com.evvilia.activity.fragment.chat;

import android.os.Bundle;

/**
 * A red packet for one person in a private chat.
 */
public class sendPersonRedPacketFragment extends SendRedPacketBaseFragment {

    public static sendPersonRedPacketFragment newInstance(Bundle bundle) {
        sendPersonRedPacketFragment fragment = new sendPersonRedPacketFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isGroup() {
        return false;
    }
}
