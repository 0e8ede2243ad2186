/*
 * Copies the picked paths into one entity per pick, all marked chosen, and shows them in a pager
 * with a strip that follows it. Choosing only flips a flag on the entity. The shared selectedFiles
 * list changes only when an edit returns a new path or when 完成 removes the unchosen picks, so
 * backing out leaves every pick in place.
 */
package com.evvilia.activity.activity.photo.refactor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evvilia.activity.R;
import com.evvilia.activity.activity.photo.adapter.PreviewPhotoAdapter;
import com.evvilia.activity.activity.photo.adapter.PreviewPhoto_RecyclerView_Adapter;
import com.evvilia.activity.activity.photo.editpic.EditPicActivity;
import com.evvilia.activity.entity.photo.SelectImageEntity;
import com.qianfanyun.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import album.AlbumSelector;
import picedit.PicEditHelper;

/**
 * Views the selected photo files (AlbumSelector's selectedFiles): a pager of the pictures and a
 * strip of them under it marking the one shown. 选择 drops or takes back the one shown, 编辑 opens
 * it in EditPicActivity, whose saved copy takes its place; 完成 keeps the chosen ones.
 */
public class NewFilePhotoSeeSelectedActivity extends BaseActivity {
    /**
     * Kept index-aligned with selectedFiles, because edited and drop address selectedFiles by the
     * same position.
     */
    public final List<SelectImageEntity> entities = new ArrayList<>();
    public ViewPager viewPager;
    public PagerAdapter pagerAdapter;
    public PreviewPhoto_RecyclerView_Adapter stripAdapter;
    public TextView titleView;
    public TextView chooseView;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_see_selected_photo);
        viewPager = findViewById(R.id.viewpager);
        titleView = findViewById(R.id.tv_title);
        chooseView = findViewById(R.id.tv_choose);
        RecyclerView strip = findViewById(R.id.rv_strip);
        for (String path : paths()) {
            SelectImageEntity entity = new SelectImageEntity();
            entity.path = path;
            entity.choose = true;
            entities.add(entity);
        }
        // With no picks the screen closes at once, so showPage never reads from an empty list.
        if (entities.isEmpty()) {
            finish();
            return;
        }
        viewPager.setAdapter(pagerAdapter = pagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage();
            }
        });
        strip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        strip.setAdapter(stripAdapter = new PreviewPhoto_RecyclerView_Adapter(this, entities));
        // When the page changes, setCurrentItem fires onPageSelected, which runs showPage.
        stripAdapter.setListener(pos -> viewPager.setCurrentItem(pos));
        chooseView.setOnClickListener(v -> {
            SelectImageEntity entity = entities.get(viewPager.getCurrentItem());
            entity.choose = !entity.choose;
            showPage();
        });
        findViewById(R.id.tv_edit).setOnClickListener(v -> {
            // The position is fixed at tap time, so the callback updates the pick that was opened,
            // whichever page is showing when it runs.
            final int pos = viewPager.getCurrentItem();
            // The callback goes into a shared singleton holder before the editor starts. Given the
            // new path, it updates both the entity and the matching pick, then redraws the pager
            // and labels.
            PicEditHelper.EditPicCallbackHolder.INSTANCE.setCallback(path -> {
                entities.get(pos).path = path;
                edited(pos, path);
                pagerAdapter.notifyDataSetChanged();
                showPage();
            });
            startActivity(new Intent(this, EditPicActivity.class).putExtra("path", entities.get(pos).path));
        });
        findViewById(R.id.btn_commit).setOnClickListener(v -> {
            // Walks backwards so that each removal shifts only positions already visited. With
            // picks 0 to 2 where 0 and 2 are unchosen, it removes 2 and then 0. Going forwards,
            // removing 0 first would move the old 2 to position 1, and index 2 would no longer
            // exist.
            for (int i = entities.size() - 1; i >= 0; i--) {
                if (!entities.get(i).choose) {
                    drop(i);
                }
            }
            finish();
        });
        findViewById(R.id.rl_finish).setOnClickListener(v -> onBackPressed());
        showPage();
    }

    public void showPage() {
        int pos = viewPager.getCurrentItem();
        // For example, the third of five pictures reads "3/5".
        titleView.setText((pos + 1) + "/" + entities.size());
        chooseView.setText(entities.get(pos).choose ? R.string.photo_chosen : R.string.photo_choose);
        stripAdapter.setSelectedPosition(pos);
    }

    public List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < AlbumSelector.getInstance().selectedFiles.size(); i++) {
            paths.add(AlbumSelector.getInstance().selectedFiles.get(i).getPath());
        }
        return paths;
    }

    public PagerAdapter pagerAdapter() {
        return new PreviewPhotoAdapter(this, this, entities);
    }

    /** The edited copy at path replaces pick pos. */
    public void edited(int pos, String path) {
        AlbumSelector.getInstance().selectedFiles.get(pos).setPath(path);
    }

    public void drop(int pos) {
        AlbumSelector.getInstance().selectedFiles.remove(pos);
    }
}
