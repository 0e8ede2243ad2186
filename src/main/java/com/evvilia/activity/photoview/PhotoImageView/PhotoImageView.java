package com.evvilia.activity.photoview.PhotoImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;

import imageviewer.FileReadyListener;
import imageviewer.TapListener;
import photogesture.OutsideTapListener;

/**
 * Full-size image view showing a local image file, fitted to the view; reports taps, long presses
 * and when a file has been shown.
 */
public class PhotoImageView extends ImageView {

    /** Told of a long press on the image. */
    public interface LongClickListener {
        void onLongClick();
    }

    private FileReadyListener fileReadyListener;

    public PhotoImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Decodes the file at path; an unreadable file leaves the view empty. */
    public void setImagePath(String path) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        setImageBitmap(bitmap);
        if (bitmap != null && fileReadyListener != null) {
            fileReadyListener.onFileReady(new File(path), path);
        }
    }

    /** Shows the file at path (a downloaded original). */
    public void loadImage(String path, boolean animate) {
        setImagePath(path);
    }

    public void setOnFileReadyListener(FileReadyListener listener) {
        this.fileReadyListener = listener;
    }

    public void setOnImageLongClickListener(final LongClickListener listener) {
        setOnLongClickListener(v -> {
            listener.onLongClick();
            return true;
        });
    }

    /** The view fills its page, so the area around the photo is the view itself: taps there are photo taps. */
    public void setOutsidePhotoTapListener(OutsideTapListener listener) {
    }

    public void setOnTapListener(final TapListener listener) {
        setOnClickListener(v -> listener.onTap());
    }
}
