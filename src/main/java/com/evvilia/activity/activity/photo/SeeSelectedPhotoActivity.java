/*
 * Backs the selected-photo viewer with the shared selection list: paths, edited and drop change
 * that list in place, while the pager reads a copy.
 */
package com.evvilia.activity.activity.photo;

import androidx.viewpager.widget.PagerAdapter;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.activity.photo.adapter.SelectPhotoAdapter;
import com.evvilia.activity.activity.photo.refactor.NewFilePhotoSeeSelectedActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Views the photos the user selected (MyApplication.getmSeletedImg(), PhotoActivity's picks), paged
 * by SelectPhotoAdapter; choosing, editing and 完成 work as in NewFilePhotoSeeSelectedActivity.
 */
public class SeeSelectedPhotoActivity extends NewFilePhotoSeeSelectedActivity {

    @Override
    public List<String> paths() {
        return MyApplication.getmSeletedImg();
    }

    @Override
    public PagerAdapter pagerAdapter() {
        // The adapter gets a copy, so a change to the shared list does not reach it unless written
        // to both.
        return new SelectPhotoAdapter(this, this, new ArrayList<>(MyApplication.getmSeletedImg()));
    }

    @Override
    public void edited(int pos, String path) {
        // An edit replaces the path at pos in the shared list and in the adapter's copy.
        MyApplication.getmSeletedImg().set(pos, path);
        ((SelectPhotoAdapter) pagerAdapter).paths.set(pos, path);
    }

    @Override
    public void drop(int pos) {
        MyApplication.getmSeletedImg().remove(pos);
    }
}
