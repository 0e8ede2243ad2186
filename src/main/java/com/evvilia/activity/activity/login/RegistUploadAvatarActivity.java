package com.evvilia.activity.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.evvilia.activity.MainTabActivity;
import com.evvilia.activity.R;
import com.evvilia.activity.api.PostApi;
import com.evvilia.activity.entity.login.v5_0.NewUserInfoEntity;
import com.evvilia.activity.util.AccountUtil;
import com.evvilia.activity.util.EventBusHelper;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.LoginStateUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import album.AlbumSelector;
import api.UserLoginApi;
import callback.HttpCallback;
import image.ImageLoader;
import network.ApiClient;
import user.UserSession;

/**
 * Last step of registration: the new user picks an avatar (extras regist_key_gender, THIRD_AVATER, type).
 * A picked picture is uploaded, the platform's avatar (THIRD_AVATER) kept as it is; either is saved to the
 * profile. Done or skipped, the login screens close and the main screen shows.
 */
public class RegistUploadAvatarActivity extends BaseActivity {

    /** A picked picture's path, or the platform's avatar address; null while there is none. */
    private String avatar;
    private ImageView avatarView;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_upload_avatar);
        avatarView = findViewById(R.id.iv_avatar);
        avatar = getIntent().getStringExtra("THIRD_AVATER");
        if (avatar != null && !avatar.isEmpty()) {
            ImageLoader.INSTANCE.loadImage(avatarView, avatar);
        }
        avatarView.setOnClickListener(v -> AlbumSelector.getInstance().setMaxCount(1).setVideoEnabled(false)
                .setCameraMode(0).setCrop(false).start(files -> {
                    if (!files.isEmpty()) {
                        avatar = files.get(0).getPath();
                        avatarView.setImageBitmap(BitmapFactory.decodeFile(avatar));
                    }
                }));
        findViewById(R.id.btn_next).setOnClickListener(v -> upload());
        findViewById(R.id.tv_skip).setOnClickListener(v -> openMain());
    }

    private void upload() {
        if (avatar == null || avatar.isEmpty()) {
            Toast.makeText(this, "请先选择头像", Toast.LENGTH_SHORT).show();
            return;
        }
        if (avatar.contains("://")) {
            save(avatar);
            return;
        }
        findViewById(R.id.btn_next).setEnabled(false);
        File file = new File(avatar);
        PostApi.uploadImage(file).enqueue(new HttpCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> response) {
                save(response.getData());
            }

            @Override
            public void onAfter() {
                findViewById(R.id.btn_next).setEnabled(true);
            }
        });
    }

    /** Saves the address as the profile's avatar, in the session, the kept account and on the server, then goes on. */
    private void save(final String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("avatar", url);
        ApiClient.getInstance().create(UserLoginApi.class).updateUserInfo(params).enqueue(new HttpCallback<BaseEntity<NewUserInfoEntity>>() {
            @Override
            public void onSuc(BaseEntity<NewUserInfoEntity> response) {
                UserDataEntity user = UserSession.getInstance().getUserData();
                if (user != null) {
                    user.setAvatar(url);
                    UserSession.getInstance().updateUserData(user);
                    AccountUtil.saveAccount(user);
                }
                openMain();
            }
        });
    }

    /** Closes the login screens (those kept by EventBusHelper and this package's) and shows the main screen. */
    private void openMain() {
        EventBusHelper.getInstance().finishActivities();
        synchronized (LoginStateUtil.activities) {
            for (Activity activity : LoginStateUtil.activities) {
                if (activity.getClass().getPackage() == getClass().getPackage()) {
                    activity.finish();
                }
            }
        }
        if (LoginStateUtil.shouldStartMain()) {
            startActivity(new Intent(this, MainTabActivity.class));
        }
        finish();
    }
}
