package com.evvilia.activity.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.evvilia.activity.R;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.qianfanyun.skinlibrary.bean.config.Module;

/**
 * A main tab that shows its title: the "top_tab_name" argument, or else the tab name of its module.
 * The home tab fragments share it.
 */
public abstract class PlainTabFragment extends BaseHomeFragment {

    public TextView tvTabTitle;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plain_tab;
    }

    @Override
    public void initData() {
        tvTabTitle = mRootView.findViewById(R.id.tv_tab_title);
        showTabTitle();
    }

    /**
     * The title this tab shows; empty when neither the arguments nor the module name one.
     */
    public String getTabTitle() {
        Bundle args = getArguments();
        String name = args == null ? null : args.getString("top_tab_name");
        if (TextUtils.isEmpty(name) && module != null) {
            name = module.getTab_name();
        }
        return name == null ? "" : name;
    }

    public void showTabTitle() {
        if (tvTabTitle != null) {
            tvTabTitle.setText(getTabTitle());
        }
    }

    @Override
    public void onModuleChanged(Module module) {
        showTabTitle();
    }
}
