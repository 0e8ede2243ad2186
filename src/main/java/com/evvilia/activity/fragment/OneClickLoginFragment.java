package com.evvilia.activity.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.evvilia.activity.R;
import com.evvilia.activity.activity.login.LoginSmsActivity;
import com.qianfanyun.base.BaseFragment;

/**
 * One-tap login with the carrier's number check. The carrier SDK is a stand-in that never checks a
 * number, so this fails over to the SMS login.
 */
public class OneClickLoginFragment extends BaseFragment {

    public static OneClickLoginFragment newInstance(Bundle args) {
        OneClickLoginFragment fragment = new OneClickLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_one_click_login;
    }

    @Override
    public void initView() {
        startActivity(new Intent(mContext, LoginSmsActivity.class));
        getActivity().finish();
    }
}
