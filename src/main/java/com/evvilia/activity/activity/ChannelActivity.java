package com.evvilia.activity.activity;

import android.content.Intent;
import android.os.Bundle;

import com.evvilia.activity.MainTabActivity;
import com.evvilia.activity.fragment.channel.ChannelFragment;
import com.evvilia.activity.wedgit.HomeTabFragmentFactory;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.skinlibrary.ConfigProvider;

/**
 * A channel's link (shequ://channel?cid=N, which the manifest names): the main screen at the tab that shows that
 * channel when it has one, else this screen with the channel (ChannelFragment) alone.
 */
public class ChannelActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        int cid = Integer.parseInt(getIntent().getData().getQueryParameter("cid"));
        int tabs = ConfigProvider.getInstance(this).getConfig().getLayout_setting().getModules().size();
        for (int i = 0; i < tabs && i < MainTabActivity.TAB_IDS.length; i++) {
            Object tab = HomeTabFragmentFactory.createModuleFragment(this, i);
            if (tab instanceof ChannelFragment && ((ChannelFragment) tab).getChannelId() == cid) {
                startActivity(new Intent(this, MainTabActivity.class).putExtra("tab", i).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                return;
            }
        }
        loadRootFragment(android.R.id.content, ChannelFragment.newInstanceByChannel(cid, false, "", true));
    }
}
