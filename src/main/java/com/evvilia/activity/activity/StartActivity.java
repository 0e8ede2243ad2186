package com.evvilia.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evvilia.activity.MainTabActivity;
import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.qianfanyun.base.base.BaseActivity;

import preference.PreferenceManager;
import settings.AppSettings;

/**
 * The launcher: asks for the privacy consent once, runs the SDK setup that waits for it, then loads the
 * site's base settings and opens MainTabActivity. Opened again over a page ("again_open_ad", "update_config"), it has no ad to show
 * and the config is an asset, so it closes.
 */
public class StartActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        if (getIntent().getBooleanExtra("again_open_ad", false) || getIntent().getBooleanExtra("update_config", false)) {
            finish();
            return;
        }
        if (AppSettings.isAgreePrivacyPolicy) {
            openMainTab();
            return;
        }
        setContentView(R.layout.activity_start);
        findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceManager.getInstance().putBoolean("checkIsAgreePrivacyPolicy", true);
                AppSettings.isAgreePrivacyPolicy = true;
                ((MyApplication) getApplication()).lateInit();
                openMainTab();
            }
        });
        findViewById(R.id.btn_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void openMainTab() {
        AppSettings.getInstance().requestBaseSetting(success -> { });
        startActivity(new Intent(this, MainTabActivity.class));
        finish();
    }
}
