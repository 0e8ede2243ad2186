package com.evvilia.activity.activity.photo;

import android.content.Intent;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.activity.photo.refactor.NewPhotoActivity;
import com.evvilia.activity.util.ConfigManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo picker screen; the picked paths go to MyApplication.getmSeletedImg() (the caller's
 * earlier picks count), at most the "PHOTO_NUM" extra. 完成 answers RESULT_OK with the caller's
 * "BACK_POSITION"; back leaves the caller's picks as they were.
 */
public class PhotoActivity extends NewPhotoActivity {
    private final List<String> before = new ArrayList<>(MyApplication.getmSeletedImg());

    @Override
    public List<String> selected() {
        return MyApplication.getmSeletedImg();
    }

    @Override
    public void pick(String path) {
        MyApplication.getmSeletedImg().add(path);
    }

    @Override
    public void unpick(int index) {
        MyApplication.getmSeletedImg().remove(index);
    }

    @Override
    public int maxCount() {
        return getIntent().getIntExtra("PHOTO_NUM", ConfigManager.getInstance().getMaxImageCount());
    }

    @Override
    public Class<?> previewScreen() {
        return SeeSelectedPhotoActivity.class;
    }

    @Override
    public void commit() {
        setResult(RESULT_OK, new Intent().putExtra("BACK_POSITION", getIntent().getIntExtra("BACK_POSITION", -1)));
        finish();
    }

    @Override
    public void onBackPressed() {
        MyApplication.getmSeletedImg().clear();
        MyApplication.getmSeletedImg().addAll(before);
        super.onBackPressed();
    }
}
