package com.evvilia.activity.fragment.channel;

import android.os.Bundle;

import com.evvilia.activity.fragment.PlainTabFragment;

/**
 * A channel (频道) tab. Built from a module's bundle ("cid", "top_tab_name", ...) or from a
 * channel id.
 */
public class ChannelFragment extends PlainTabFragment {

    public static ChannelFragment newInstance(Bundle bundle, boolean showTitleBar) {
        Bundle args = new Bundle(bundle);
        args.putBoolean("show_title_bar", showTitleBar);
        ChannelFragment fragment = new ChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ChannelFragment newInstanceByChannel(int channelId, boolean isInMaintab, String channelName, boolean showTitleBar) {
        Bundle args = new Bundle();
        args.putInt("channel_id", channelId);
        args.putBoolean("isInMaintab", isInMaintab);
        args.putString("top_tab_name", channelName);
        args.putBoolean("show_title_bar", showTitleBar);
        ChannelFragment fragment = new ChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Whether the column fragment sits in a channel that is shown now.
     */
    public static boolean isCurrentChannel(androidx.fragment.app.Fragment column) {
        android.support.v4.app.Fragment parent = column.getParentFragment();
        return parent instanceof ChannelFragment && parent.isVisible();
    }
}
