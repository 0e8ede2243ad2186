/*
 * Shows a main tab whose title bar is looked up in initData and afterwards follows module and skin
 * changes; both change callbacks do nothing until initData has set the bar.
 */
package com.qianfan.classifyinfolib.fragments;

import com.evvilia.activity.R;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.qianfanyun.base.wedgit.MainTabBar.MainTabBar;
import com.qianfanyun.skinlibrary.bean.config.Module;

/**
 * The classified-info (分类信息) main tab: a title bar with the tab's name over the tab's page.
 */
public class ClassifyHomeFragment extends BaseHomeFragment {

    public MainTabBar mainTabBar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify_home;
    }

    @Override
    public void initData() {
        mainTabBar = (MainTabBar) mRootView.findViewById(R.id.classify_main_tab_bar);
    }

    @Override
    public void onModuleChanged(Module module) {
        // The bar is null until initData runs, so a module given earlier is not applied to it.
        if (mainTabBar != null) {
            mainTabBar.setModule(module);
        }
    }

    @Override
    public void onSkinChanged() {
        if (mainTabBar != null) {
            mainTabBar.refresh();
        }
    }
}
