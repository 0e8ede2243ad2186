/*
 * Sets the camera screen's layout and binds its views to fields, and does nothing more: no
 * listener is attached and no field is read after binding, so recording, filters, speed buttons
 * and the wheel do nothing here. Every listed id must exist in activity_new_camera, because
 * ButterKnife treats @BindView fields as required and fails the bind when one is missing.
 */
package com.evvilia.activity.activity.photo.refactor;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvilia.activity.R;
import com.evvilia.activity.wedgit.camera.RecordButton;
import com.evvilia.activity.wedgit.camera.UnClickGLSurfaceView;
import com.evvilia.activity.wedgit.camera.filter.SingleLoopWrapContentRecyclerView;
import com.evvilia.activity.wedgit.camera.progress.SectionProgressBar;
import com.evvilia.activity.wedgit.camera.switchwheel.TextSwitchWheelView;
import com.qianfanyun.base.base.BaseActivity;

/**
 * The camera screen: its views; no camera runs here.
 */
public class NewCameraActivity extends BaseActivity {

    /**
     * ButterKnife's generated binder assigns these fields directly, so they have to be
     * non-private.
     */
    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;
    @BindView(R.id.glSurfaceView)
    UnClickGLSurfaceView glSurfaceView;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.ll_switch_camera)
    LinearLayout llSwitchCamera;
    @BindView(R.id.imv_camera_beauty)
    ImageView imvCameraBeauty;
    @BindView(R.id.tv_camera_beauty)
    TextView tvCameraBeauty;
    @BindView(R.id.ll_beauty)
    LinearLayout llBeauty;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.ll_clock)
    LinearLayout llClock;
    @BindView(R.id.imv_camera_flash)
    ImageView imvCameraFlash;
    @BindView(R.id.ll_flash)
    LinearLayout llFlash;
    @BindView(R.id.ll_camera_param)
    LinearLayout llCameraParam;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    @BindView(R.id.tv_filter_desc)
    TextView tvFilterDesc;
    @BindView(R.id.recyclerView_filter)
    SingleLoopWrapContentRecyclerView recyclerViewFilter;
    @BindView(R.id.btn_speed_very_slow)
    Button btnSpeedVerySlow;
    @BindView(R.id.btn_speed_slow)
    Button btnSpeedSlow;
    @BindView(R.id.btn_speed_standard)
    Button btnSpeedStandard;
    @BindView(R.id.btn_speed_fast)
    Button btnSpeedFast;
    @BindView(R.id.btn_speed_very_fast)
    Button btnSpeedVeryFast;
    @BindView(R.id.recordButton)
    RecordButton recordButton;
    @BindView(R.id.ll_speed)
    LinearLayout llSpeed;
    @BindView(R.id.sectionProgressBar)
    SectionProgressBar sectionProgressBar;
    @BindView(R.id.imv_delete_section)
    ImageView imvDeleteSection;
    @BindView(R.id.imv_next_step)
    ImageView imvNextStep;
    @BindView(R.id.tv_record_hint)
    TextView tvRecordHint;
    @BindView(R.id.switchWheelView)
    TextSwitchWheelView switchWheelView;
    @BindView(R.id.wheel_indicator)
    View wheelIndicator;
    @BindView(R.id.ll_album)
    LinearLayout llAlbum;
    @BindView(R.id.imv_album)
    ImageView imvAlbum;
    /**
     * These fields hold the ViewStubs themselves, and nothing here inflates their layouts.
     */
    @BindView(R.id.viewStub_filter)
    ViewStub viewStubFilter;
    @BindView(R.id.viewStub_brightness)
    ViewStub viewStubBrightness;

    @Override
    public void init(Bundle savedInstanceState) {
        // The content view has to be set first, because bind looks the ids up in the activity's
        // view tree, and before setContentView that tree holds none of them.
        setContentView(R.layout.activity_new_camera);
        ButterKnife.bind(this);
    }
}
