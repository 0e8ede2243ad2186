/*
 * Displays a static screen whose two controls both close it. init inflates the layout, binds the
 * views with ButterKnife and registers this activity as their click listener, and onClick maps
 * either view id to finish().
 */
package com.evvilia.activity.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvilia.activity.R;
import com.evvilia.activity.wedgit.Button.VariableStateButton;
import com.qianfanyun.base.base.BaseActivity;

public class PswUpdateSuccessActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.btn_confirm)
    VariableStateButton btnConfirm;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_psw_update_success);
        // Binding has to follow setContentView and come before the listeners are attached, because
        // the @BindView fields stay null until bind runs.
        ButterKnife.bind(this);
        setSlideBack();
        rlFinish.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onClick(View v) {
        // Both ids lead to finish(), and any other id is ignored.
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.btn_confirm:
                finish();
                break;
        }
    }
}
