/*
 * Pages a list of PhotoPreviewEntity for a ViewPager, each page inflating a zoomable image and an
 * optional original-image button. A page first shows src. When big_src differs, the cached
 * original is used if its file exists; otherwise an image-info request fills the button label with
 * the size or the entity's download state. The button gets a DownloadClickListener whose callbacks
 * write state and progress onto the entity, so that state survives page re-creation. Taps on or
 * outside the image send message 1203 to the activity's handler.
 */
package com.evvilia.activity.activity.photo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import hashing.HashUtil;

import com.evvilia.activity.R;
import com.evvilia.activity.activity.photo.PhotoSeeAndSaveChatActivity;
import com.evvilia.activity.entity.QiNiuImageInfo;
import com.evvilia.activity.photoview.PhotoImageView.PhotoImageView;
import com.evvilia.activity.wedgit.dialog.DownloadDialog;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.LoginStateUtil;
import com.wangjing.utilslibrary.StringUtil;

import format.FormatUtil;

import photogesture.OutsideTapListener;

import imageviewer.FileReadyListener;
import imageviewer.TapListener;

import java.io.File;
import java.util.List;

import constants.FileConstants;

import api.QiNiuImageApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.ApiClient;

public class PhotoSeeAndSaveChatAdapter extends PagerAdapter {

    public List<PhotoPreviewEntity> entities;
    public LayoutInflater inflater;
    public Activity activity;
    public PhotoSeeAndSaveChatActivity.ActivityHandler listener;

    public PhotoSeeAndSaveChatAdapter(Activity activity, List<PhotoPreviewEntity> entities, PhotoSeeAndSaveChatActivity.ActivityHandler listener) {
        this.activity = activity;
        this.entities = entities;
        this.listener = listener;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Static accessor that ShowDownloadedImageTask uses to check whether the activity is destroyed
     * before loading a downloaded image.
     */
    public static Activity getActivity(PhotoSeeAndSaveChatAdapter adapter) {
        return adapter.activity;
    }

    public static PhotoSeeAndSaveChatActivity.ActivityHandler getListener(PhotoSeeAndSaveChatAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The anonymous callbacks and the click listener capture this page's entity and views, so
        // each page stays bound to its own position's entity.
        PhotoPreviewEntity entity = entities.get(position);
        View view = inflater.inflate(R.layout.item_big_photo_preview, container, false);
        PhotoImageView imageView = view.findViewById(R.id.image);
        RelativeLayout layout = view.findViewById(R.id.rl_orignal);
        TextView stateView = view.findViewById(R.id.tv_state);
        // Long-press saving is attached only once the image reports that its file is ready.
        imageView.setOnFileReadyListener(new FileReadyListener() { // 大图设置完毕回调
            @Override
            public void onFileReady(File file, String url) {
                LogUtil.debug("onFileReady");
                // 长按保存对话框
                imageView.setOnImageLongClickListener(new PhotoImageView.LongClickListener() {
                    @Override
                    public void onLongClick() {
                        DownloadDialog dialog = new DownloadDialog(LoginStateUtil.getCurrentActivity());
                        dialog.show(entity.getDownLoadPic());
                    }
                });
            }

        });

        // When big_src is empty or equal to src there is no separate original to download, so the
        // button is hidden and only src is shown.
        if (StringUtil.isEmpty(entity.big_src) || entity.big_src.equals(entity.src)) {
            layout.setVisibility(View.GONE);
            imageView.setImagePath(entity.src);
        } else {
            String cacheFilePath = getLocalFilePath(entity.big_src);

            // A file at the hashed cache path means an earlier download finished, so the original
            // is shown at once and the button stays hidden.
            if (new File(cacheFilePath).exists()) {// 已经下载过了
                imageView.setImagePath(cacheFilePath);
                layout.setVisibility(View.GONE);
            } else {// 未下载，发起请求获取图片大小
                imageView.setImagePath(entity.src);
                String url;
                // The image-info query is appended with | when the URL already has a query string,
                // else with ?; for example a.jpg becomes a.jpg?imageInfo and a.jpg?x=1 becomes
                // a.jpg?x=1|imageInfo.
                if (entity.big_src.contains("?")) {
                    url = entity.big_src + "|imageInfo";
                } else {
                    url = entity.big_src + "?imageInfo";
                }
                Call<QiNiuImageInfo> imageInfoCall = ApiClient.getInstance().create(QiNiuImageApi.class).getImageInfo(url);
                imageInfoCall.enqueue(new Callback<QiNiuImageInfo>() {
                    @Override
                    public void onResponse(Call<QiNiuImageInfo> call, Response<QiNiuImageInfo> response) {
                        if (response.code() == 200) {
                            layout.setVisibility(View.VISIBLE);
                            QiNiuImageInfo info = response.body();
                            // The label follows the entity's state because a download may have
                            // started before this page was recreated: 0 shows the size, 1 shows
                            // the last stored percentage, and any other value shows the completed
                            // label.
                            if (entity.state == 0) {// 未下载
                                stateView.setText("查看原图(" + FormatUtil.fileSize(info.size) + ")");
                            } else if (entity.state == 1) {// 下载中
                                stateView.setText(entity.progress);
                            } else {// 已下载
                                stateView.setText("已完成");
                            }

                        } else {
                            // A non-200 reply still shows the button, only without a size; the
                            // network-failure path below does the same.
                            layout.setVisibility(View.VISIBLE);
                            stateView.setText("查看原图");
                        }
                    }

                    @Override
                    public void onFailure(Call<QiNiuImageInfo> call, Throwable t) {
                        layout.setVisibility(View.VISIBLE);
                        stateView.setText("查看原图");
                    }
                });
            }
        }

        DownloadClickListener clickListener = new DownloadClickListener(this, entity, stateView, layout, imageView);
        layout.setOnClickListener(clickListener);

        imageView.setOnTapListener(new TapListener() {
            @Override
            public void onTap() {
                getListener(PhotoSeeAndSaveChatAdapter.this).sendEmptyMessage(1203);
            }
        });

        // 点击照片外部时发送消息
        imageView.setOutsidePhotoTapListener(new OutsideTapListener() {
            @Override
            public void onOutsideTap(ImageView v) {
                getListener(PhotoSeeAndSaveChatAdapter.this).sendEmptyMessage(1203);
            }
        });

        // The view itself is returned as the page key, which is what the identity check in
        // isViewFromObject expects and what destroyItem removes.
        container.addView(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        return view;
    }

    /**
     * Maps a URL to a cache file named by HashUtil.hash of the whole URL. The extension is .gif if
     * the URL contains .gif or .GIF anywhere, else .png; for example a.GIF?x=1 gets .gif and a.jpg
     * gets .png. The click listener downloads to this same path, which is how instantiateItem
     * later finds the finished file.
     */
    public String getLocalFilePath(String originUrl) {
        String cachePath;
        if (originUrl.contains(".gif") || originUrl.contains(".GIF")) {
            cachePath = FileConstants.cachePath + HashUtil.hash(originUrl) + ".gif";
        } else {
            cachePath = FileConstants.cachePath + HashUtil.hash(originUrl) + ".png";
        }
        return cachePath;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
