/*
 * Lists the image files with the listed extensions under the device's DCIM and Pictures folders
 * once, at init, newest first, in a four-column grid of square cells. Picks live only in
 * AlbumSelector's shared selectedFiles, which selected() rereads on each call. The grid numbers
 * and both button labels are derived from it, and refresh redraws them after each toggle and on
 * every resume. Pictures are matched by path, so a picture's number is its position in
 * selectedFiles plus one.
 */
package com.evvilia.activity.activity.photo.refactor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvilia.activity.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.utilslibrary.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import album.AlbumSelector;
import image.ImageLoader;
import image.ImageOptions;

/**
 * The photo picker: the device's pictures (those in its camera and picture folders), newest first,
 * four a row; a tap picks or drops one, up to maxCount(). The picks are AlbumSelector's
 * selectedFiles; 预览 shows them (NewFilePhotoSeeSelectedActivity), 下一步 goes on to the picks'
 * editor (NewEditPicListActivity), whose commit completes the pick.
 */
public class NewPhotoActivity extends BaseActivity {
    /**
     * Filled once in init, so pictures added to the device later appear only when the screen is
     * created again.
     */
    public final List<String> pictures = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView previewButton;
    public TextView commitButton;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_photo);
        recyclerView = findViewById(R.id.recyclerView);
        previewButton = findViewById(R.id.tv_preview);
        commitButton = findViewById(R.id.btn_commit);
        pictures.addAll(devicePictures());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(new PictureAdapter());
        // Both buttons do nothing while nothing is picked.
        previewButton.setOnClickListener(v -> {
            if (!selected().isEmpty()) {
                startActivity(new Intent(this, previewScreen()));
            }
        });
        commitButton.setOnClickListener(v -> {
            if (!selected().isEmpty()) {
                commit();
            }
        });
        findViewById(R.id.rl_finish).setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the preview may have dropped or edited picks
        refresh();
    }

    public void refresh() {
        // Rebinding every cell renumbers the picks, since dropping one shifts the numbers of all
        // the picks after it.
        recyclerView.getAdapter().notifyDataSetChanged();
        previewButton.setText(getString(R.string.photo_preview, selected().size()));
        // Fills the label with the pick count and the limit, for example 3 and 9.
        commitButton.setText(getString(R.string.photo_next, selected().size(), maxCount()));
    }

    /** Picks path, or drops it when picked; a pick past maxCount() is refused with a toast. */
    public void toggle(String path) {
        // Say maxCount is 9 and there are 9 picks: tapping an unpicked picture shows the toast and
        // returns without a refresh. Tapping a picked one still removes it at the limit.
        int index = selected().indexOf(path);
        if (index >= 0) {
            unpick(index);
        } else if (selected().size() >= maxCount()) {
            showToast(getString(R.string.photo_max, maxCount()));
            return;
        } else {
            pick(path);
        }
        refresh();
    }

    /** The picked paths, in pick order. */
    public List<String> selected() {
        // Rebuilt from selectedFiles on every call, so it reflects changes made by other screens.
        // Every bound cell calls it.
        List<String> paths = new ArrayList<>();
        for (FileEntity file : AlbumSelector.getInstance().selectedFiles) {
            paths.add(file.getPath());
        }
        return paths;
    }

    public void pick(String path) {
        FileEntity file = new FileEntity();
        file.setPath(path);
        AlbumSelector.getInstance().selectedFiles.add(file);
    }

    public void unpick(int index) {
        AlbumSelector.getInstance().selectedFiles.remove(index);
    }

    public int maxCount() {
        return AlbumSelector.getInstance().maxCount;
    }

    public Class<?> previewScreen() {
        return NewFilePhotoSeeSelectedActivity.class;
    }

    public void commit() {
        NewEditPicListActivity.naveToActivity(this);
    }

    /** The picture files in the device's camera (DCIM) and Pictures folders, newest first. */
    public static List<String> devicePictures() {
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        // Sorts by last-modified time, larger first. Comparing b before a reverses the usual
        // ascending order.
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        return paths;
    }

    private static void collect(File dir, List<File> files) {
        // A null folder or a failed listing yields no files instead of an exception.
        File[] children = dir == null ? null : dir.listFiles();
        for (File child : children == null ? new File[0] : children) {
            // Subfolders are walked recursively, except those whose name starts with a dot. Files
            // are not filtered by that rule.
            if (child.isDirectory() && !child.getName().startsWith(".")) {
                collect(child, files);
            } else if (child.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp|gif|bmp)")) {
                files.add(child);
            }
        }
    }

    /** One square a picture, its pick number in the corner. */
    public class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_photo, parent, false);
            // A row height of a quarter of the screen width matches the four columns and makes
            // each cell square.
            view.getLayoutParams().height = DensityUtil.getScreenWidth(parent.getContext()) / 4;
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final String path = pictures.get(position);
            ImageLoader.INSTANCE.loadImage((ImageView) holder.itemView.findViewById(R.id.iv_photo), path,
                    ImageOptions.Companion.builder().placeholder(R.mipmap.pictures_no).error(R.mipmap.pictures_no).build());
            // This is the picture's position in the pick list, or -1. It is shown as a 1-based
            // number, and left blank when the picture is unpicked.
            int index = selected().indexOf(path);
            TextView check = holder.itemView.findViewById(R.id.tv_check);
            check.setSelected(index >= 0);
            check.setText(index >= 0 ? String.valueOf(index + 1) : "");
            // The path is final for this bind, so the click toggles the picture this cell is
            // showing now.
            holder.itemView.setOnClickListener(v -> toggle(path));
        }

        @Override
        public int getItemCount() {
            return pictures.size();
        }
    }
}
