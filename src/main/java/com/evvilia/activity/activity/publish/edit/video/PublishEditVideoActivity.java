/*
 * Screen for editing a recorded video before publishing: it shows the video on a GL surface and
 * offers a filter picker, a cover picker and a next-step button. init sets the layout, binds the
 * views, builds a VideoEditPresenterImpl with the source path and starts it. From then on the
 * presenter drives the screen through the VideoEditView callbacks here, such as getSurface,
 * detectFilterGesture, dispatchTouchEvent, the sheet methods and the progress methods. Taps and
 * lifecycle events are passed back to it. While a bottom sheet is open, the on-screen controls are
 * hidden.
 */
package com.evvilia.activity.activity.publish.edit.video;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvilia.activity.R;
import com.qianfanyun.base.business.photo.CameraConfig;
import com.evvilia.activity.activity.publish.edit.video.contract.VideoEditContract;
import com.evvilia.activity.activity.publish.edit.video.presenter.VideoEditPresenterImpl;
import com.qianfanyun.base.base.BaseActivity;
import com.evvilia.activity.util.WindowUtils;
import com.evvilia.activity.util.DisplayUtils2;
import com.evvilia.activity.wedgit.camera.UnClickGLSurfaceView;
import com.evvilia.activity.wedgit.camera.cover.CoverBottomSheet;
import com.evvilia.activity.wedgit.camera.filter.FilterBottomSheet;
import com.evvilia.activity.wedgit.camera.filter.FilterGestureDetector;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;

/**
 * 编辑视频
 */

public class PublishEditVideoActivity extends BaseActivity implements View.OnClickListener, VideoEditContract.VideoEditView {
    @BindView(R.id.glSurfaceView)
    UnClickGLSurfaceView glSurfaceView;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.ll_cover)
    LinearLayout llCover;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    @BindView(R.id.tv_filter_desc)
    TextView tvFilterDesc;
    /**
     * Created in init, then driven by the lifecycle and click handlers; it also calls back into
     * this view's methods.
     */
    private VideoEditContract.VideoEditPresenter presenter;
    /**
     * Null until detectFilterGesture runs. The touch listener from dispatchTouchEvent uses it on
     * every event, so detectFilterGesture must run before the first touch.
     */
    private FilterGestureDetector filterGestureDetector;
    /**
     * Built on the first showFilterBottomSheet call and reused afterwards.
     */
    private FilterBottomSheet filterSheet;
    /**
     * Built on the first showCoverBottomSheet call and reused afterwards.
     */
    private CoverBottomSheet coverSheet;
    /**
     * Created lazily on the UI thread by showProgress and reused for each later message.
     */
    private ProgressDialog progressDialog;

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which fills the view fields that every
        // later step uses.
        setContentView(R.layout.activity_publish_edit_video);
        WindowUtils.applyImmersive(this);
        ButterKnife.bind(this);
        String originVideoPath = getIntent().getStringExtra("video_origin_path");
        // If the intent lacks the "video_origin_path" extra, getStringExtra returns null and that
        // null goes to the presenter.
        presenter = new VideoEditPresenterImpl(this, this, originVideoPath);
        presenter.start();
        adjustSurfaceAspect(glSurfaceView);
        bindClickListeners();
    }

    private void adjustSurfaceAspect(GLSurfaceView glSurfaceView) {
        Pair<Integer, Integer> size = DisplayUtils2.getScreenSize(this);
        int screenWidth = size.first;
        int screenHeight = size.second;
        // aspect ratio of the recorded video (1024x576)
        float finalRatio = (float) 1024 / 576;

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) glSurfaceView.getLayoutParams();
        // Fills the screen in both directions and lets the surface overflow in one. For a
        // 1080x2340 screen the ratio is about 2.17, which is at least 1.78, so the surface becomes
        // about 1316x2340 and is wider than the screen.
        if (((float) screenHeight / screenWidth) >= finalRatio) {
            lp.width = (int) ((float) screenHeight / finalRatio);
            lp.height = screenHeight;
        } else {
            // For a 1200x1920 screen the ratio is 1.6, so the surface becomes 1200x2133 and is
            // taller than the screen.
            lp.width = screenWidth;
            lp.height = (int) ((float) screenWidth * finalRatio);
        }
        glSurfaceView.setLayoutParams(lp);
    }

    private void bindClickListeners() {
        rlBack.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        llCover.setOnClickListener(this);
        btnNextStep.setOnClickListener(this);
    }

    @Override
    public void setAppTheme() {
        setStatusBarIconDark(false);
    }

    @Override
    protected void onResume() {
        // Immersive mode is applied again on each resume, as it also is in init and on every
        // window focus change.
        WindowUtils.applyImmersive(this);
        presenter.resume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Pairs with presenter.resume in onResume, so playback state follows the activity
        // lifecycle.
        presenter.pause();
        super.onPause();
    }

    @Override
    public GLSurfaceView getSurface() {
        return glSurfaceView;
    }

    @Override
    public void detectFilterGesture() {
        filterGestureDetector = new FilterGestureDetector(this);
        filterGestureDetector.setGestureListener(new FilterGestureDetector.FilterGestureListener() {
            @Override
            public void onFilterSwipe(int direction) {
                presenter.switchFilter(direction);
            }
        });
    }

    @Override
    public void showFilterBottomSheet(PLBuiltinFilter[] filters, String currentFilter) {
        if (filterSheet == null) {
            filterSheet = new FilterBottomSheet(mContext, filters, currentFilter);
            filterSheet.setSelectListener(new FilterBottomSheet.FilterSelectListener() {
                @Override
                public void onFilterSelected(int position, String filterName) {
                    showFilterDesc(filterName);
                    presenter.applyFilter(filterName);
                }
            });
            filterSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    setControlsVisible(true);
                }
            });
        } else {
            // On later calls only the highlighted filter is updated; the filters array passed in
            // is not used again.
            filterSheet.setCurrentFilter(currentFilter);
        }
        // Controls stay hidden while the sheet is up and come back through the dismiss listener
        // set when the sheet was created.
        setControlsVisible(false);
        filterSheet.show();
    }

    @Override
    public void dispatchTouchEvent() {
        glSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On ACTION_UP the view's click handling runs through performClick, because the
                // listener consumes every event itself.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        glSurfaceView.performClick();
                }
                // Every event, not only the lift, goes to the detector so it can recognise
                // horizontal swipes that switch filters.
                filterGestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    @Override
    public void showFilterDesc(String name) {
        tvFilterDesc.setText(CameraConfig.getFilterName(name));
        // show filter name, then fade it out
        tvFilterDesc.setAlpha(1.0f);
        // Resetting alpha to 1 first restarts the label for each swipe. It stays fully visible for
        // 800 ms, then fades over 400 ms and is invisible after about 1.2 s.
        tvFilterDesc.animate().alpha(0.0f).setStartDelay(800).setDuration(400).start();
    }

    @Override
    public void showCoverBottomSheet(String videoPath, long duration, long coverStart) {
        if (coverSheet == null) {
            coverSheet = new CoverBottomSheet(mContext);
            coverSheet.setSelectListener(new CoverBottomSheet.CoverSelectListener() {
                @Override
                public void onCoverStartChanged(int time) {
                    presenter.changeCoverStart(time);
                }

                @Override
                public void onCoverEndChanged(int time) {
                    presenter.changeCoverEnd(time);
                }
            });
            coverSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    setControlsVisible(true);
                    // The presenter hears about the dismissal after the controls are shown again.
                    presenter.onCoverSheetDismissed();
                }
            });
            // Data is set only when the sheet is first built; on later calls videoPath, duration
            // and coverStart are ignored.
            coverSheet.setData(videoPath, duration, coverStart);
        }
        setControlsVisible(false);
        coverSheet.show();
    }

    @Override
    public void showProgress(final String message) {
        // Posted to the UI thread so the presenter can call this from a worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(mContext);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                }
                progressDialog.setMessage(message);
                progressDialog.show();
                // Applied after show, once the dialog has a window.
                WindowUtils.applyImmersiveDialog(progressDialog);
            }
        });
    }

    @Override
    public void dismissProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private void setControlsVisible(boolean show) {
        if (show) {
            rlBack.setVisibility(View.VISIBLE);
            llCover.setVisibility(View.VISIBLE);
            llFilter.setVisibility(View.VISIBLE);
            btnNextStep.setVisibility(View.VISIBLE);
        } else {
            rlBack.setVisibility(View.GONE);
            llCover.setVisibility(View.GONE);
            llFilter.setVisibility(View.GONE);
            btnNextStep.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the presenter exits and the activity finishes, the
        // same as the back button in onClick.
        presenter.exit();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                presenter.exit();
                finish();
                break;
            case R.id.ll_filter:
                presenter.showFilterSheet();
                break;
            case R.id.ll_cover:
                presenter.showCoverSheet();
                break;
            case R.id.btn_next_step:
                // The activity is passed as the context the presenter needs for the next screen.
                presenter.nextStep(this);
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied on every focus change, including when a dialog or sheet closes.
        WindowUtils.applyImmersiveWindow(getWindow());
    }
}
