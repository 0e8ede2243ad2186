/*
 * Shows a group's QR code screen, filled from intent extras for the avatar, name, description and
 * QR image URL, and lets the user save or share a snapshot of it. init reads the extras first and
 * then calls initView, which loads the images and wires the save and share buttons to onClick.
 * Glide loads the QR image and sets qrCodeLoaded on success; both buttons check this flag before
 * doing anything. Save and share render the QR layout's drawing cache to a JPEG through
 * saveQrCode. savedPath lets later shares reuse an existing file, and finish deletes the share
 * directory.
 */
package com.evvilia.activity.activity.Chat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import files.FileUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.snackbar.Snackbar;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.photo.PhotoSeeAndSaveChatActivity;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.util.ImageSaveUtil;
import imaging.ImageUtil;
import com.wangjing.utilslibrary.StringUtil;

import image.ImageLoader;

import java.io.File;
import java.util.Collections;

import config.AppConfig;

public class GroupQrCodeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imv_finish)
    ImageView imvFinish;
    @BindView(R.id.iv_group)
    ImageView ivGroup;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_group_desc)
    TextView tvGroupDesc;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_hello)
    TextView tvHello;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_share)
    TextView tvShare;

    public String groupAvatar;


    public String groupName;
    public String groupDesc;
    public String qrCodeUrl;
    public ImageView qrCodeImage;
    public RelativeLayout qrCodeLayout;
    /**
     * Only the Glide success callback sets this to true, so a failed load keeps both buttons
     * answering with the loading snackbar and stops a snapshot of the grey placeholder or error
     * colour.
     */
    public boolean qrCodeLoaded = false;
    /**
     * Stays empty until a save or share callback succeeds; the share branch checks for empty to
     * decide whether to render a new file or resend the stored one.
     */
    public String savedPath = "";

    public void back(View v) {
        finish();
    }

    @Override
    public void finish() {
        // Back, onBackPressed and the system all route through here, so files written for sharing
        // are removed whenever the screen closes; files in SAVE_DIR are left alone.
        FileUtils.delete(new File(AppConfig.SHARE_DIR));
        super.finish();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_qrcode);
        ButterKnife.bind(this);
        setSlideBack();
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setContentInsetsAbsolute(0, 0);

        // Any extra may be missing and come back null; initView guards the avatar and QR URL but
        // passes name and description straight to setText.
        groupAvatar=getIntent().getStringExtra("group_avatar");
        groupName = getIntent().getStringExtra("group_name");
        groupDesc = getIntent().getStringExtra("group_desc");
        qrCodeUrl = getIntent().getStringExtra("qrcode_url");
        initView();
    }

    @Override
    public void setAppTheme() {

    }

    public final void initView() {
        qrCodeImage = findViewById(R.id.sdv_qrcode);
        qrCodeLayout = findViewById(R.id.rl_qr_code);
        if (groupAvatar!=null){
            ImageLoader.INSTANCE.load(ivGroup, Uri.parse(groupAvatar));

        }
        if (qrCodeUrl != null) {
            // The placeholder and error drawables are both the same grey colour. Each listener
            // method returns false, so Glide still handles the result and sets the drawable into
            // the view itself.
            Glide.with(qrCodeImage).load(Uri.parse(qrCodeUrl)).apply(RequestOptions.placeholderOf(R.color.color_grey_no_image).error(R.color.color_grey_no_image)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                //加载成功
                @Override
                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    qrCodeLoaded = true;
                    return false;
                }
            }).into(qrCodeImage);

        }
        tvGroupName.setText(groupName);
        tvGroupDesc.setText(groupDesc);
        tvSave.setOnClickListener(this);
        tvShare.setOnClickListener(this);
    }

    public final String saveQrCode(String path) {
        // The greeting is shown and the button row hidden so the captured bitmap contains the
        // greeting and not the buttons; both are restored right after. INVISIBLE keeps their
        // space, so the layout does not shift during the capture.
        tvHello.setVisibility(View.VISIBLE);
        rlButton.setVisibility(View.INVISIBLE);
        qrCodeLayout.buildDrawingCache();
        // The drawing cache built just before is written at quality 100; the method returns the
        // given path unchanged.
        ImageUtil.saveBitmap(qrCodeLayout.getDrawingCache(), new File(path), 100, false);
        tvHello.setVisibility(View.INVISIBLE);
        rlButton.setVisibility(View.VISIBLE);
        return path;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                if (qrCodeLoaded) {
                    // The file name carries the current millis, so a value of 123 gives SAVE_DIR +
                    // "QR_CODE123.jpg", and repeated saves do not overwrite each other.
                    String savePath = AppConfig.SAVE_DIR + "QR_CODE" + System.currentTimeMillis() + ".jpg";
                    // The directory is created before rendering so the bitmap write has somewhere
                    // to go.
                    FileUtils.createDirectory(AppConfig.SAVE_DIR);
                    saveQrCode(savePath);
                    ImageSaveUtil.save(savePath, new ImageSaveUtil.SaveCallback() {
                        @Override
                        public void onSuccess(String path) {
                            // Storing the path lets a later share resend this file instead of
                            // rendering again.
                            savedPath = path;
                            Snackbar.make(qrCodeLayout, "保存成功", Snackbar.LENGTH_LONG).setAction("查看", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The view action opens the photo viewer with a one-item list
                                    // at index 0.
                                    PhotoSeeAndSaveChatActivity.navToActivity(mContext, Collections.singletonList(new PhotoPreviewEntity(path)), 0, false);
                                }
                            }).show();
                        }

                        @Override
                        public void onError(String msg) {
                            showToast(msg);
                        }
                    });
                } else {
                    Snackbar.make(qrCodeLayout, "二维码加载中~", Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_share:
                if (qrCodeLoaded) {
                    // The first share renders into SHARE_DIR. After that, savedPath is reused,
                    // whether a save or a share wrote it.
                    if (StringUtil.isEmpty(savedPath)) {
                        FileUtils.createDirectory(AppConfig.SHARE_DIR);
                        String sharePath = AppConfig.SHARE_DIR + "QR_CODE" + System.currentTimeMillis() + ".jpg";
                        saveQrCode(sharePath);
                        ImageSaveUtil.save(sharePath, new ImageSaveUtil.SaveCallback() {
                            @Override
                            public void onSuccess(String path) {
                                savedPath = path;
                                Uri imageUri = Uri.fromFile(new File(path));
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                shareIntent.setType("image/*");
                                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                Intent intent = Intent.createChooser(shareIntent, "分享群二维码");
                                startActivity(intent);
                            }

                            @Override
                            public void onError(String msg) {
                                showToast(msg);
                            }
                        });
                    } else {
                        Uri imageUri = Uri.fromFile(new File(savedPath));
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        Intent intent = Intent.createChooser(shareIntent, "分享群二维码");
                        startActivity(intent);
                    }
                } else {
                    Snackbar.make(qrCodeLayout, "二维码加载中~", Snackbar.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The drawing cache bitmap is recycled only when one exists, such as after a save or share
        // built it.
        if (qrCodeLayout.getDrawingCache() != null) {
            qrCodeLayout.getDrawingCache().recycle();
        }
    }

}
