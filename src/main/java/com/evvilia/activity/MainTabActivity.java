package com.evvilia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.wedgit.HomeTabFragmentFactory;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.qianfanyun.base.util.ThemeUtil;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Module;

import java.util.List;

/**
 * The main screen: one bottom tab a module of the layout config, each showing the fragment that
 * HomeTabFragmentFactory builds for it. It opens at the first tab, or at the "tab" extra's (a channel's link).
 */
public class MainTabActivity extends BaseActivity {

    public static final int[] TAB_IDS = {R.id.main_tab_0, R.id.main_tab_1, R.id.main_tab_2, R.id.main_tab_3, R.id.main_tab_4};

    public BaseHomeFragment[] fragments = new BaseHomeFragment[TAB_IDS.length];

    public int currentTab = -1;

    @Override
    public void setAppTheme() {
        if (getIntent().getBooleanExtra("restart", false)) {
            // DarkThemeActivity's choice: applied as the main screen starts again, before its window is made.
            ThemeUtil.setNightMode(getIntent().getIntExtra("new_mode", ThemeUtil.getNightMode()));
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_tab);
        if (savedInstanceState != null) {
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < TAB_IDS.length; i++) {
                fragments[i] = (BaseHomeFragment) getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (fragments[i] != null) {
                    restored.hide(fragments[i]);
                }
            }
            restored.commitNow();
        }
        List<Module> modules = ConfigProvider.getInstance(this).getConfig().getLayout_setting().getModules();
        for (int i = 0; i < TAB_IDS.length && i < modules.size(); i++) {
            final int position = i;
            TextView tab = findViewById(TAB_IDS[i]);
            tab.setText(modules.get(i).getTab_name());
            tab.setVisibility(View.VISIBLE);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
        }
        if (!modules.isEmpty()) {
            int saved = savedInstanceState == null ? -1 : savedInstanceState.getInt("current_tab", -1);
            selectTab(saved >= 0 ? saved : getIntent().getIntExtra("tab", 0));
        }
        // After a password change ("should_login") or a removed account ("account_removed") nobody is
        // logged in: the login screen opens over the main screen.
        if (getIntent().getBooleanExtra("should_login", false) || getIntent().getBooleanExtra("account_removed", false)) {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current_tab", currentTab);
    }

    /**
     * Shows the tab's fragment, built on its first selection. A tab with no fragment ("publish")
     * keeps the current one.
     */
    public void selectTab(int position) {
        if (position == currentTab) {
            return;
        }
        if (fragments[position] == null) {
            fragments[position] = HomeTabFragmentFactory.createModuleFragment(this, position);
            if (fragments[position] == null) {
                return;
            }
            getSupportFragmentManager().beginTransaction().add(R.id.main_tab_content, fragments[position], "tab" + position).hide(fragments[position]).commitNow();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        transaction.show(fragments[position]).commitNow();
        currentTab = position;
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(ContextCompat.getColor(this, i == position ? R.color.qf_skin_color_main : R.color.app_text_secondary));
        }
    }
}
