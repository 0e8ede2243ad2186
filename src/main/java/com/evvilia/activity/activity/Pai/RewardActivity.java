package com.evvilia.activity.activity.Pai;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.evvilia.activity.wedgit.dialog.RewardDialog;
import com.qianfanyun.base.base.BaseActivity;

/**
 * The screen for rewarding (打赏) a post (extra "data", a RewardDataEntity): RewardDialog rewards it, and
 * closing the dialog closes the screen.
 */
public class RewardActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                finish();
            }
        }, false);
        Bundle args = new Bundle();
        args.putSerializable("data", getIntent().getSerializableExtra("data"));
        RewardDialog dialog = new RewardDialog();
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "RewardDialog");
    }
}
