/*
 * Splits the video edit screen into a view that the presenter drives and a presenter that the
 * screen calls. The presenter asks the view for gesture, sheet and progress updates. The view
 * reports the user's choices back through switchFilter, applyFilter and the cover methods.
 */
package com.evvilia.activity.activity.publish.edit.video.contract;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;

/** The video edit screen (view) and its logic (presenter). */
public interface VideoEditContract {

    interface VideoEditView {
        GLSurfaceView getSurface();

        void detectFilterGesture();

        void showFilterBottomSheet(PLBuiltinFilter[] filters, String currentFilter);

        /** Starts passing the surface's touches to the filter gesture detector. */
        void dispatchTouchEvent();

        void showFilterDesc(String name);

        /**
         * coverStart is passed here as a long, while the presenter keeps it as an int that
         * changeCoverStart sets.
         */
        void showCoverBottomSheet(String videoPath, long duration, long coverStart);

        /**
         * showProgress and dismissProgress come as a pair, and the presenter calls dismissProgress
         * from a worker thread.
         */
        void showProgress(String message);

        void dismissProgress();
    }

    interface VideoEditPresenter {
        void start();

        void resume();

        void pause();

        void switchFilter(int direction);

        void applyFilter(String filterName);

        void changeCoverStart(int time);

        void changeCoverEnd(int time);

        void onCoverSheetDismissed();

        void exit();

        void showFilterSheet();

        void showCoverSheet();

        void nextStep(Activity activity);
    }
}
