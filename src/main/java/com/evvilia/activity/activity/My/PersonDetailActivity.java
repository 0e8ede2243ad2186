/*
 * Inflates the profile layout through view binding, makes the close row finish the screen, and
 * fills the avatar and text views from the session's current user data. When the session holds no
 * user, every view keeps what the layout gives it.
 */
package com.evvilia.activity.activity.My;

import android.os.Bundle;

import com.evvilia.activity.databinding.ActivityPersonDetailBinding;
import com.qianfanyun.base.base.BaseActivity;
import com.wangjing.dbhelper.model.UserDataEntity;

import image.ImageLoader;
import user.UserSession;

/**
 * The detail page of the logged-in user's profile: avatar, name, gender, birthday, signature and
 * phone, as the login answered them.
 */
public class PersonDetailActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        ActivityPersonDetailBinding binding = ActivityPersonDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.rlFinish.setOnClickListener(v -> finish());
        UserDataEntity user = UserSession.getInstance().getUserData();
        if (user != null) {
            ImageLoader.INSTANCE.loadImage(binding.imgHead, user.getAvatar());
            binding.tvUsername.setText(user.getUsername());
            // Gender code 1 shows 男 and 2 shows 女. Any other value, such as 0, shows an empty
            // string.
            binding.tvGender.setText(user.getGender() == 1 ? "男" : user.getGender() == 2 ? "女" : "");
            binding.tvBirthday.setText(user.getBirthday());
            binding.tvSignature.setText(user.getSign());
            binding.tvPhoneNum.setText(user.getPhone());
        }
    }
}
