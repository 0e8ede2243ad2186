package com.evvilia.activity.activity.Forum;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.evvilia.activity.R;
import com.evvilia.activity.wedgit.dialog.RewardDialog;
import com.evvilia.activity.wedgit.dialog.RewardListDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.reward.RewardDataEntity;

/**
 * The rewards given to a target (extras: "tid" its id, "type" 1 a post or 2 a comment; "data", a
 * RewardDataEntity, where the target may be rewarded from here): RewardListDialog pages them, and
 * closing it closes the screen. With "data" the list's 打赏 opens RewardDialog, and the list loads
 * again when that closes.
 */
public class RankListActivity extends BaseActivity {
    public RewardListDialog list;

    @Override
    public void init(Bundle savedInstanceState) {
        final RewardDataEntity data = (RewardDataEntity) getIntent().getSerializableExtra("data");
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                if (f instanceof RewardListDialog && data != null) {
                    View reward = v.findViewById(R.id.btn_reward_list);
                    reward.setVisibility(View.VISIBLE);
                    reward.bringToFront();
                    reward.setOnClickListener(view -> {
                        Bundle args = new Bundle();
                        args.putSerializable("data", data);
                        RewardDialog dialog = new RewardDialog();
                        dialog.setArguments(args);
                        dialog.show(fm, "RewardDialog");
                    });
                }
            }

            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                if (f instanceof RewardDialog && !isFinishing()) {
                    RewardListDialog shown = list;
                    showList();
                    shown.dismiss();
                } else if (f == list) {
                    finish();
                }
            }
        }, false);
        showList();
    }

    public final void showList() {
        Bundle args = new Bundle();
        args.putInt("id", extra("tid"));
        args.putInt("type", extra("type"));
        list = new RewardListDialog();
        list.setArguments(args);
        list.show(getSupportFragmentManager(), "RewardListDialog");
    }

    /** An int extra; an intent from outside the app may carry it as text. */
    private int extra(String key) {
        Bundle extras = getIntent().getExtras();
        return extras == null || extras.get(key) == null ? 0 : Integer.parseInt(String.valueOf(extras.get(key)));
    }
}
