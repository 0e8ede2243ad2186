package com.evvilia.activity.activity.photo.editpic;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import bitmap.BitmapUtil;
import callback.ResultCallback;

import com.evvilia.activity.R;
import com.evvilia.activity.activity.photo.editpic.core.IMGMode;
import com.evvilia.activity.activity.photo.editpic.core.ImageEditor;
import com.evvilia.activity.activity.photo.editpic.view.ColorGroup;
import com.qianfanyun.base.entity.photo.FileEntity;

import config.AppConfig;
import imaging.ImageUtil;

import java.io.File;

/**
 * One page of the multi-picture editor: an ImageEditor on a picked file, with a bar to doodle,
 * paint mosaic, clip and undo. bind loads the file, prepare marks the file edited when it is, and
 * saveEdit writes the edited picture and points the file at it.
 */
public class EditCollectView extends FrameLayout implements View.OnClickListener {

    public FileEntity file;
    public ResultCallback<IMGMode> modeCallback;
    public ImageEditor editor;
    public ColorGroup colorGroup;
    public View modeBar;
    public View clipBar;
    public View doodleButton;
    public View mosaicButton;

    public EditCollectView(Context context) {
        this(context, null);
    }

    public EditCollectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_edit_collect, this);
        editor = findViewById(R.id.edit_image);
        colorGroup = findViewById(R.id.edit_color_group);
        modeBar = findViewById(R.id.edit_mode_bar);
        clipBar = findViewById(R.id.edit_clip_bar);
        doodleButton = findViewById(R.id.edit_doodle);
        mosaicButton = findViewById(R.id.edit_mosaic);
        int[] buttons = {R.id.edit_doodle, R.id.edit_mosaic, R.id.edit_clip, R.id.edit_undo, R.id.edit_clip_cancel,
                R.id.edit_rotate, R.id.edit_clip_finish};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        colorGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                editor.setPenColor(colorGroup.getCheckColor());
            }
        });
    }

    /**
     * Shows the file's picture (sampled to EditPicActivity's bounds); modeCallback hears every mode
     * change.
     */
    public void bind(Context context, FileEntity file, ResultCallback<IMGMode> modeCallback) {
        this.file = file;
        this.modeCallback = modeCallback;
        editor.setImageBitmap(BitmapUtil.decodeSampledBitmap(file.getPath(), EditPicActivity.MAX_WIDTH,
                EditPicActivity.MAX_HEIGHT));
    }

    /**
     * Drops an unfinished clip and records on the file whether its picture was edited.
     */
    public void prepare() {
        if (editor.getMode() == IMGMode.CLIP) {
            setMode(IMGMode.NONE);
        }
        file.setHasEdited(editor.isEdited());
    }

    /**
     * Writes the edited picture into AppConfig.IMAGE_CACHE_PATH and makes it the file's path; the
     * callback hears whether that worked.
     */
    public void saveEdit(ResultCallback<Boolean> callback) {
        Bitmap result = editor.getResultBitmap();
        String path = ImageUtil.saveBitmap(result, new File(AppConfig.IMAGE_CACHE_PATH + "edit_" + System.nanoTime()
                + ".jpg"), 90, true);
        if (path != null) {
            file.setPath(path);
        }
        callback.getData(path != null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.edit_doodle) {
            toggleMode(IMGMode.DOODLE);
        } else if (id == R.id.edit_mosaic) {
            toggleMode(IMGMode.MOSAIC);
        } else if (id == R.id.edit_clip) {
            toggleMode(IMGMode.CLIP);
        } else if (id == R.id.edit_undo) {
            if (editor.getMode() == IMGMode.DOODLE) {
                editor.undoDoodle();
            } else if (editor.getMode() == IMGMode.MOSAIC) {
                editor.undoMosaic();
            }
        } else if (id == R.id.edit_clip_cancel) {
            editor.cancelClip();
            setMode(IMGMode.NONE);
        } else if (id == R.id.edit_rotate) {
            editor.rotate();
        } else if (id == R.id.edit_clip_finish) {
            editor.finishClip();
            setMode(IMGMode.NONE);
        }
    }

    /**
     * Picking the active mode again turns it off.
     */
    public void toggleMode(IMGMode mode) {
        setMode(editor.getMode() == mode ? IMGMode.NONE : mode);
    }

    public void setMode(IMGMode mode) {
        editor.setMode(mode);
        doodleButton.setSelected(mode == IMGMode.DOODLE);
        mosaicButton.setSelected(mode == IMGMode.MOSAIC);
        colorGroup.setVisibility(mode == IMGMode.DOODLE ? VISIBLE : GONE);
        modeBar.setVisibility(mode == IMGMode.CLIP ? GONE : VISIBLE);
        clipBar.setVisibility(mode == IMGMode.CLIP ? VISIBLE : GONE);
        if (modeCallback != null) {
            modeCallback.getData(mode);
        }
    }
}
