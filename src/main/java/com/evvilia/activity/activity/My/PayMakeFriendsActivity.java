/*
 * Shows the session's avatar and name right away, then asks make-friends/user for the same uid and
 * sets the membership line from the answer. Until the answer arrives, and if the request fails,
 * that line keeps its layout text.
 */
package com.evvilia.activity.activity.My;

import android.content.Intent;
import android.os.Bundle;

import com.evvilia.activity.activity.My.wallet.PayActivity;
import com.evvilia.activity.databinding.ActivityPayDatingBinding;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.MakeFriendsData;

import callback.HttpCallback;
import image.ImageLoader;
import makefriends.MakeFriendsApi;
import network.ApiClient;
import user.UserSession;

/**
 * The paid make-friends (交友) screen: the logged-in user, whether their dating membership is open
 * (make-friends/user's is_meet_vip) and the 立即开通 bar, which pays through PayActivity.
 */
public class PayMakeFriendsActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        // Final so the click lambdas and the callback can use it after init returns.
        final ActivityPayDatingBinding binding = ActivityPayDatingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backPayDating.setOnClickListener(v -> finish());
        ImageLoader.INSTANCE.loadImage(binding.avatarPayDating, UserSession.getInstance().getAvatarUrl());
        binding.tvNamePayDating.setText(UserSession.getInstance().getUsername());
        // Opens PayActivity with no extras, so the payment screen has nothing from this one.
        binding.menuPayDating.setOnClickListener(v -> startActivity(new Intent(this, PayActivity.class)));
        ApiClient.getInstance().create(MakeFriendsApi.class).setUserId(UserSession.getInstance().getUid()).enqueue(new HttpCallback<BaseEntity<MakeFriendsData>>() {
            @Override
            public void onSuc(BaseEntity<MakeFriendsData> entity) {
                // Only is_meet_vip equal to 1 counts as open. Any other value, such as 0 or 2,
                // shows not opened.
                binding.tvCurrentValidityTime.setText(entity.getData().getIs_meet_vip() == 1 ? "交友服务已开通" : "交友服务未开通");
            }
        });
    }
}
