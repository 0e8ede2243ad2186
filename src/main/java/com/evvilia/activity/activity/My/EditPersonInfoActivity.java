/*
 * Fills the dating profile form once from make-friends/user for the session's uid, and keeps the
 * name current through bus events while the screen is open. init registers on the bus before
 * anything else can post, and onDestroy unregisters, so each instance is registered exactly for
 * its lifetime. The avatar comes from the local session, not from the answer.
 */
package com.evvilia.activity.activity.My;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.databinding.ActivityEditPersonInfoBinding;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.MakeFriendsData;

import callback.HttpCallback;
import event.UserInfoEvent;
import image.ImageLoader;
import makefriends.MakeFriendsApi;
import network.ApiClient;
import user.UserSession;

/**
 * The screen for editing the user's dating profile: the logged-in user's dating name, gender,
 * declaration and the detail rows the answer fills (make-friends/user); the name row opens
 * EditDatingNameActivity, whose saved name (UserInfoEvent type 23) shows here.
 */
public class EditPersonInfoActivity extends BaseActivity {

    public ActivityEditPersonInfoBinding binding;

    @Override
    public void init(Bundle savedInstanceState) {
        binding = ActivityEditPersonInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyApplication.getBus().register(this);
        binding.rlFinish.setOnClickListener(v -> finish());
        // The name shown at that moment is passed as the extra "name" for the edit screen to start
        // from.
        binding.rlNick.setOnClickListener(v -> startActivity(new Intent(this, EditDatingNameActivity.class)
                .putExtra("name", binding.tvName.getText().toString())));
        ImageLoader.INSTANCE.loadImage(binding.imgHead, UserSession.getInstance().getAvatarUrl());
        ApiClient.getInstance().create(MakeFriendsApi.class).setUserId(UserSession.getInstance().getUid()).enqueue(new HttpCallback<BaseEntity<MakeFriendsData>>() {
            @Override
            public void onSuc(BaseEntity<MakeFriendsData> entity) {
                binding.tvName.setText(entity.getData().getNickname());
                // Gender and declaration are set even when empty. Only the detail rows below are
                // hidden when they have no answer.
                binding.tvGender.setText(entity.getData().getList().getGender());
                binding.tvDeclaration.setText(entity.getData().getDeclaration());
                MakeFriendsData.UserInfo info = entity.getData().getList();
                show(binding.rlStature, binding.tvStature, info.getHeight());
                show(binding.rlWeight, binding.tvWeight, info.getWeight());
                show(binding.rlEducation, binding.tvEducation, info.getEducation());
                show(binding.rlProfession, binding.tvProfession, info.getJob());
                show(binding.rlIncome, binding.tvIncome, info.getIncome());
                show(binding.rlAddr, binding.tvAddr, info.getHouse());
                show(binding.rlCar, binding.tvCar, info.getCar());
                show(binding.rlFeeling, binding.tvFeeling, info.getMarital_status());
            }
        });
    }

    /** Shows a profile row with its answered text, or hides it when the answer leaves it empty. */
    private static void show(View row, TextView value, String text) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the row.
        row.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        value.setText(text);
    }

    public void onEvent(UserInfoEvent event) {
        // Other UserInfoEvent types reach this screen too and are ignored.
        if (event.getType() == 23) {
            binding.tvName.setText(event.getBasicInfo().getNickname());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        MyApplication.getBus().unregister(this);
    }
}
