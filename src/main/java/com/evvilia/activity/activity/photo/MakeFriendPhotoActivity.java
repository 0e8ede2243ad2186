/*
 * Reads a photo list and an access flag from the intent and shows the photos three to a row. A tap
 * rebuilds a viewer list from the photos that have a url and only then decides whether to open it.
 */
package com.evvilia.activity.activity.photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evvilia.activity.fragment.adapter.HorizontalPhotoAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.AttachesEntity;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * All photos of a user's dating profile in a grid (extra PHOTO_DETAIL), each shown as the viewer
 * may see it. With full access (TIPS_STATUS 0) a tap opens the photo viewer on the visible
 * photos; otherwise it says the photos are hidden.
 */
public class MakeFriendPhotoActivity extends BaseActivity {

    /**
     * Starts empty so a missing or non-List extra leaves an empty grid instead of a null list.
     */
    public List<PhotoInfoEntity> photos = new ArrayList<>();
    /**
     * Defaults to -1 when the extra is absent, which openPhoto treats as no access because only 0
     * opens the viewer.
     */
    public int tipsStatus;

    @Override
    @SuppressWarnings("unchecked")
    public void init(Bundle savedInstanceState) {
        Object extra = getIntent().getSerializableExtra("PHOTO_DETAIL");
        // The instanceof test skips null and wrong types; the cast does not check the element
        // type.
        if (extra instanceof List) {
            photos = (List<PhotoInfoEntity>) extra;
        }
        tipsStatus = getIntent().getIntExtra("TIPS_STATUS", -1);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        HorizontalPhotoAdapter adapter = new HorizontalPhotoAdapter(this, photos);
        adapter.setOnItemClickListener(new HorizontalPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openPhoto(position);
            }
        });
        list.setAdapter(adapter);
        setContentView(list);
    }

    /**
     * Photos without a url are left out, and index becomes the tapped photo's place among the kept
     * ones. Example: photos A, B (empty url), C and a tap on 2 give attaches [A, C] and index 1. A
     * tap on a photo with an empty url never sets index, so the viewer opens on the first kept
     * photo.
     */
    public void openPhoto(int position) {
        ArrayList<AttachesEntity> attaches = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < photos.size(); i++) {
            PhotoInfoEntity photo = photos.get(i);
            if (TextUtils.isEmpty(photo.getUrl())) {
                continue;
            }
            if (i == position) {
                index = attaches.size();
            }
            AttachesEntity attach = new AttachesEntity();
            attach.setUrl(photo.getUrl());
            attach.setBig_url(photo.getBig_url());
            attach.setWidth(photo.getWidth());
            attach.setHeight(photo.getHeight());
            attach.setVideo_url(photo.getVideo_url());
            attaches.add(attach);
        }
        // Checked after the list is built, so even with access a viewer with nothing to show is
        // never opened.
        if (tipsStatus != 0 || attaches.isEmpty()) {
            Toast.makeText(this, "暂无权限查看照片", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, PhotoSeeAndSaveActivity.class);
        intent.putExtra("photo_list", attaches);
        intent.putExtra("position", index);
        startActivity(intent);
    }
}
