/*
 * Keeps the filter and cover choices in fields and forwards them to the publish screen. start
 * reads the video's length and turns on swipe detection. The sheet methods hand the view the
 * current state. nextStep copies the file on a worker thread and then launches the next activity.
 * Call start before showCoverSheet, because duration is set only there.
 */
package com.evvilia.activity.activity.publish.edit.video.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;

import com.evvilia.activity.activity.Pai.PaiPublishActivity;
import com.evvilia.activity.activity.publish.edit.video.contract.VideoEditContract;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Edits a recorded video before posting: filter (swipe or sheet) and cover time. The short video
 * SDK that would play and render it is not bundled, so no filters are offered and playback calls do
 * nothing; the next step keeps the video in the device's temp_video folder and opens the publish
 * screen with it.
 */
public class VideoEditPresenterImpl implements VideoEditContract.VideoEditPresenter {
    private final Context context;
    private final VideoEditContract.VideoEditView view;
    private final String videoPath;
    /**
     * The array is empty, so switchFilter returns at once and the filter sheet gets no entries;
     * currentFilter stays null unless the view calls applyFilter.
     */
    private final PLBuiltinFilter[] filters = new PLBuiltinFilter[0];
    private int filterIndex;
    private String currentFilter;
    private long duration;
    /**
     * coverStart and coverEnd stay 0 until the cover sheet reports times, and both go to the
     * publish screen as ints.
     */
    private int coverStart;
    private int coverEnd;

    public VideoEditPresenterImpl(Context context, VideoEditContract.VideoEditView view, String videoPath) {
        this.context = context;
        this.view = view;
        this.videoPath = videoPath;
    }

    @Override
    public void start() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // The duration metadata is a string of milliseconds. If it is null, parseLong throws
            // NumberFormatException, a RuntimeException, so duration falls to 0; an unreadable
            // path (IllegalArgumentException from setDataSource) also gives 0.
            duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            duration = 0;
        } finally {
            try {
                // A failure in release is swallowed, so it cannot undo the duration already read.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // Gesture detection is set up before touches are forwarded to it.
        view.detectFilterGesture();
        view.dispatchTouchEvent();
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    /** direction 1 the next filter, -1 the previous one, wrapping around. */
    @Override
    public void switchFilter(int direction) {
        if (filters.length == 0) {
            return;
        }
        // Adding filters.length keeps the sum non-negative for direction -1. With 5 filters at
        // index 0, (0 - 1 + 5) % 5 = 4, the last filter; from 4 with +1, (4 + 1 + 5) % 5 = 0.
        filterIndex = (filterIndex + direction + filters.length) % filters.length;
        applyFilter(filters[filterIndex].getName());
        // applyFilter has already set currentFilter, so the description shows the new name.
        view.showFilterDesc(currentFilter);
    }

    @Override
    public void applyFilter(String filterName) {
        currentFilter = filterName;
    }

    @Override
    public void changeCoverStart(int time) {
        coverStart = time;
    }

    @Override
    public void changeCoverEnd(int time) {
        coverEnd = time;
    }

    @Override
    public void onCoverSheetDismissed() {
    }

    @Override
    public void exit() {
    }

    @Override
    public void showFilterSheet() {
        view.showFilterBottomSheet(filters, currentFilter);
    }

    @Override
    public void showCoverSheet() {
        // duration is 0 if start has not run or could not read the file.
        view.showCoverBottomSheet(videoPath, duration, coverStart);
    }

    @Override
    public void nextStep(final Activity activity) {
        view.showProgress("正在保存视频...");
        new Thread(() -> {
            // The copy goes under the app's internal files directory (getFilesDir), not the
            // source's folder.
            File dir = new File(context.getFilesDir(), "temp_video");
            // The file is named by the current milliseconds, so two saves in the same millisecond
            // would share a file.
            File saved = new File(dir, System.currentTimeMillis() + ".mp4");
            // ok records whether the folder exists; if mkdirs fails, FileOutputStream throws and
            // ok becomes false anyway.
            boolean ok = dir.exists() || dir.mkdirs();
            try (InputStream in = new FileInputStream(videoPath); OutputStream out = new FileOutputStream(saved)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the file.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                // Any failure, including a missing source, falls back to sending the original
                // path; a partly written copy is left where it is.
                ok = false;
            }
            final String path = ok ? saved.getPath() : videoPath;
            // Runs on the worker thread, not through runOnUiThread.
            view.dismissProgress();
            // Only the activity start is posted to the main thread; the extras carry the chosen
            // path, both cover times and the filter name, which may be null.
            activity.runOnUiThread(() -> activity.startActivity(new Intent(activity, PaiPublishActivity.class)
                    .putExtra("video_path", path).putExtra("cover_start", coverStart).putExtra("cover_end", coverEnd)
                    .putExtra("filter", currentFilter)));
        }).start();
    }
}
