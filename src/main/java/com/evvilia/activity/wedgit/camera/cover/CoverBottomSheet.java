/*
 * Wraps a SeekBar whose range is the video's duration in milliseconds. setData sets the range and
 * the current start. Only drags by the user reach the listener, and each drag reports both the new
 * start and the end derived from it. The setProgress call in setData therefore fires no callbacks.
 */
package com.evvilia.activity.wedgit.camera.cover;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.widget.SeekBar;

/**
 * Picks the cover: a slider over the video's time (ms) sets where the cover starts; it lasts
 * COVER_LENGTH ms or up to the end.
 */
public class CoverBottomSheet extends BottomSheetDialog {
    private static final int COVER_LENGTH = 3000;
    private final SeekBar seekBar;
    private CoverSelectListener selectListener;

    public CoverBottomSheet(Context context) {
        super(context);
        seekBar = new SeekBar(context);
        seekBar.setPadding(48, 96, 48, 96);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && selectListener != null) {
                    selectListener.onCoverStartChanged(progress);
                    // The end is capped at the video's length: with max 10000, progress 8500 gives
                    // min(11500, 10000) = 10000, while progress 2000 gives 5000.
                    selectListener.onCoverEndChanged(Math.min(progress + COVER_LENGTH, bar.getMax()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        setContentView(seekBar);
    }

    public void setSelectListener(CoverSelectListener listener) {
        this.selectListener = listener;
    }

    /** videoPath is the video the times are in. */
    public void setData(String videoPath, long duration, long coverStart) {
        // The max is set before the progress so the start is clamped against the new range, not
        // the previous one.
        seekBar.setMax((int) duration);
        seekBar.setProgress((int) coverStart);
    }

    public interface CoverSelectListener {
        void onCoverStartChanged(int time);

        void onCoverEndChanged(int time);
    }
}
