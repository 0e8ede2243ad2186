/*
 * Shows the images chosen in the album selector in a swipeable editor and, on commit, saves every
 * edit before moving on. init builds the pager and adapter from the selector's shared
 * selectedFiles list. The commit button calls saveEdits: success either opens cropping or
 * completes the selection, and failure shows a toast. The close button just goes back.
 */
package com.evvilia.activity.activity.photo.refactor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import callback.ResultCallback;

import com.evvilia.activity.R;
import com.evvilia.activity.activity.photo.NewCropImageActivity;
import com.evvilia.activity.wedgit.EditPicViewPager;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.photo.FileEntity;

import album.AlbumSelector;

import java.util.List;

public class NewEditPicListActivity extends BaseActivity {
    public RelativeLayout finishButton;
    public Button commitButton;
    public EditPicViewPager viewPager;
    public EditPicListViewPageAdapter adapter;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_edit_pic_list);
        viewPager = findViewById(R.id.viewpager);
        commitButton = findViewById(R.id.btn_commit);
        finishButton = findViewById(R.id.rl_finish);
        List<FileEntity> files = AlbumSelector.getInstance().selectedFiles;
        // Keeping as many offscreen pages as there are files makes the pager instantiate every
        // page, so saveEdits finds a cached view at each position.
        viewPager.setOffscreenPageLimit(files.size());
        viewPager.setAdapter(adapter = new EditPicListViewPageAdapter(this, files, viewPager));

        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.saveEdits(new ResultCallback<Boolean>() {
                    @Override
                    public void getData(Boolean aBoolean) {
                        if (aBoolean) {
                            //开启裁剪且只有一张图片时直接进裁剪
                            if (AlbumSelector.getInstance().cropEnabled && AlbumSelector.getInstance().selectedFiles.size() == 1) {
                                // Cropping is used only for a single image; with two files
                                // selected the else branch completes the selection directly.
                                startActivity(new Intent(contextOf(NewEditPicListActivity.this), NewCropImageActivity.class));
                            } else {
                                AlbumSelector.getInstance().complete();
                            }

                        } else {
                            showToast("保存编辑图片失败");
                        }
                    }
                });
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void setAppTheme() {

    }

    public static Context contextOf(NewEditPicListActivity act) {
        // Lets the anonymous callback reach the activity's stored context field.
        return act.mContext;
    }

    /**
     * No extras are passed; the screen reads its files from the album selector.
     */
    public static void naveToActivity(Context context) {
        context.startActivity(new Intent(context, NewEditPicListActivity.class));
    }
}
