package com.evvilia.activity.activity.My;

import android.content.Intent;
import android.os.Bundle;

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
 * The screen for editing the user's dating profile: the logged-in user's dating name, gender and
 * declaration (make-friends/user); the name row opens EditDatingNameActivity, whose saved name
 * (UserInfoEvent type 23) shows here.
 */
public class EditPersonInfoActivity extends BaseActivity {

    public ActivityEditPersonInfoBinding binding;

    @Override
    public void init(Bundle savedInstanceState) {
        binding = ActivityEditPersonInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyApplication.getBus().register(this);
        binding.rlFinish.setOnClickListener(v -> finish());
        binding.rlNick.setOnClickListener(v -> startActivity(new Intent(this, EditDatingNameActivity.class)
                .putExtra("name", binding.tvName.getText().toString())));
        ImageLoader.INSTANCE.loadImage(binding.imgHead, UserSession.getInstance().getAvatarUrl());
        ApiClient.getInstance().create(MakeFriendsApi.class).setUserId(UserSession.getInstance().getUid()).enqueue(new HttpCallback<BaseEntity<MakeFriendsData>>() {
            @Override
            public void onSuc(BaseEntity<MakeFriendsData> entity) {
                binding.tvName.setText(entity.getData().getNickname());
                binding.tvGender.setText(entity.getData().getList().getGender());
                binding.tvDeclaration.setText(entity.getData().getDeclaration());
            }
        });
    }

    public void onEvent(UserInfoEvent event) {
        if (event.getType() == 23) {
            binding.tvName.setText(event.getBasicInfo().getNickname());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }
}
