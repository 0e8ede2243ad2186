package com.evvilia.activity.fragment.chat;

import android.os.Bundle;

/**
 * A red packet for a group chat, split among several receivers.
 */
public class sendGroupRedPacketFragment extends SendRedPacketBaseFragment {

    public static sendGroupRedPacketFragment newInstance(Bundle bundle) {
        sendGroupRedPacketFragment fragment = new sendGroupRedPacketFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isGroup() {
        return true;
    }
}
