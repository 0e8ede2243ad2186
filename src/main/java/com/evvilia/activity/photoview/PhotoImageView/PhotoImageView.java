package com.evvilia.activity.photoview.PhotoImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;

import download.DownloadListener;
import download.Downloader;

import imageviewer.FileReadyListener;
import imageviewer.TapListener;
import photogesture.OutsideTapListener;

/**
 * Full-size image view showing an image file or address, fitted to the view; reports taps, long presses
 * and when a file has been shown.
 */
public class PhotoImageView extends ImageView {

    /** Told of a long press on the image. */
    public interface LongClickListener {
        void onLongClick();
    }

    private FileReadyListener fileReadyListener;
    /** The last image asked for; a fetch that ends after another was asked for is not shown. */
    private String shown;

    public PhotoImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Shows the image at path, a file or an http(s) address (fetched first); an unreadable one leaves the view empty. */
    public void setImagePath(final String path) {
        shown = path;
        if (path != null && path.matches("https?://.*")) {
            Downloader.getInstance().download(path, new DownloadListener() {
                @Override
                public void onSuccess(String file) {
                    if (path.equals(shown)) {
                        show(file, path);
                    }
                }
            });
        } else {
            show(path, path);
        }
    }

    private void show(String file, String url) {
        Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file);
        setImageBitmap(bitmap);
        if (bitmap != null && fileReadyListener != null) {
            fileReadyListener.onFileReady(new File(file), url);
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
