/*
 * Runs the host side of a live stream. A start button on either panel opens SelectDialog for a
 * title. startLive then disables the panels and posts that title, and LiveInfoCallback passes the
 * reply to onLiveStarted, which streams to the returned push address and begins a one-second
 * schedule. The main-thread handler counts seconds into duration on message 100, while
 * scheduleSave keeps posting saveListener only as long as LiveManager reports streaming. endLive
 * posts the end request with the stored live id, and the close, back and music actions each go
 * through a confirm dialog first.
 */
package com.evvilia.activity.activity.live;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evvilia.activity.databinding.ActivityStartliveBinding;
import com.evvilia.activity.entity.live.LiveEntity;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import api.LiveApi;
import dialog.DialogFactory;
import liveutil.LiveManager;
import liveutil.LiveSaveListener;
import network.ApiClient;

/**
 * The screen for starting a live stream: the title is asked, POST live/start gives the room, the
 * stream (a stand-in) starts and the time counts; ending it (POST live/end) opens the summary.
 */
public class StartLiveActivity extends BaseActivity {

    public ActivityStartliveBinding binding;
    public ProgressDialog progressDialog;
    public SelectDialog selectDialog;
    public BaseEntity<LiveEntity> liveBean;
    /**
     * Shown time of the running live; it stays "00:00" until the first counted second.
     */
    public String duration = "00:00";
    /**
     * While true, back presses are ignored entirely.
     */
    public boolean isClosing;
    /**
     * When true, onDestroy does not stop the stream.
     */
    public boolean isLiveFinished;
    public boolean isStopped;
    public boolean isMusicPlaying;
    public boolean isMusicClosed;
    public String musicUrl;
    public String musicName;
    /**
     * Seconds streamed so far; kept across a restart and reset to 0 on a fresh start.
     */
    private int seconds;
    private final LiveSaveListener saveListener = new SaveLiveRunnable(this);
    /**
     * Only message 100 is counted: each one adds a second, reformats duration and schedules the
     * next save. Returning true marks every message as handled.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 100) {
            seconds++;
            duration = dateutil.DateFormatUtil.formatDuration(seconds);
            scheduleSave();
        }
        return true;
    });

    @Override
    public void init(Bundle savedInstanceState) {
        binding = (ActivityStartliveBinding) new StartLiveBindingInflater(this).invoke();
        // Both panels get identical listeners, so either layout's buttons open the title dialog or
        // switch the camera.
        for (ActivityStartliveBinding.Panel panel : new ActivityStartliveBinding.Panel[]{binding.startPanelTop, binding.startPanel}) {
            panel.btnStart.setOnClickListener(v -> {
                selectDialog = new SelectDialog();
                selectDialog.show();
            });
            panel.btnSwitch.setOnClickListener(v -> LiveManager.switchCamera());
        }
        binding.topBar.ivClose.setOnClickListener(v -> confirm("确定结束直播吗？", dialog -> new LiveConfirmDialogListener(dialog, "closelive", this)));
        binding.musicPanel.setOnClickListener(v -> confirm("确定关闭音乐吗？", dialog -> new MusicCloseDialogListener(dialog, "music", this)));
    }

    /** Asks POST live/start for a room; LiveInfoCallback hands it to onLiveStarted. */
    void startLive(String title) {
        progressDialog = DialogFactory.createProgressDialog(this);
        progressDialog.setMessage("正在开启直播...");
        progressDialog.show();
        // Disabling start and switch on both panels keeps a second tap from sending another start
        // request while this one is pending.
        setStartEnabled(binding.startPanelTop);
        setStartEnabled(binding.startPanel);
        ApiClient.getInstance().create(LiveApi.class).startLive(title).enqueue(new LiveInfoCallback(this));
    }

    private void setStartEnabled(ActivityStartliveBinding.Panel panel) {
        panel.btnStart.setEnabled(false);
        panel.btnSwitch.setEnabled(false);
    }

    /** Starts streaming to the room's push address and counts the time; restart keeps the count. */
    public void onLiveStarted(BaseEntity<LiveEntity> response, boolean restart) {
        LiveEntity data = response == null ? null : response.getData();
        // A reply without data changes nothing, and streaming does not start.
        if (data == null) {
            return;
        }
        liveBean = response;
        LiveManager.startStreaming(data.getPush_url(), new RestartStreamingListener());
        binding.startPanelTop.btnStart.setVisibility(View.GONE);
        binding.startPanel.btnStart.setVisibility(View.GONE);
        if (!restart) {
            seconds = 0;
        }
        // Clearing pending messages and runnables first keeps a repeated start or restart from
        // running two save chains side by side.
        handler.removeCallbacksAndMessages(null);
        scheduleSave();
    }

    private void scheduleSave() {
        // When streaming has stopped nothing is posted, and that is what ends the chain.
        if (LiveManager.isStreaming()) {
            handler.postDelayed(saveListener::onSave, 1000);
        }
    }

    /** Ends the live (POST live/end); silent closes the screen at once, without the summary. */
    public void endLive(boolean silent) {
        // With no stored live, the start never succeeded, so there is nothing to end on the
        // server.
        if (liveBean == null) {
            finish();
            return;
        }
        ApiClient.getInstance().create(LiveApi.class).endLive(liveBean.getData().getId()).enqueue(new LiveStartCallback(silent, this));
        // A silent end stops the stream and closes at once without waiting for the reply;
        // otherwise the screen stays open for LiveStartCallback.
        if (silent) {
            LiveManager.stopStreaming();
            finish();
        }
    }

    private void confirm(String message, java.util.function.Function<Custom2btnDialog, View.OnClickListener> okListener) {
        Custom2btnDialog dialog = new Custom2btnDialog(this);
        // The ok listener is built from the dialog itself so it can act on it; cancel only
        // dismisses.
        dialog.getOkButton().setOnClickListener(okListener.apply(dialog));
        dialog.getCancelButton().setOnClickListener(v -> dialog.dismiss());
        dialog.showInfo(message, "确定", "取消");
    }

    @Override
    public void onBackPressed() {
        // While closing, back does nothing, so the end flow is not interrupted.
        if (isClosing) {
            return;
        }
        if (LiveManager.isStreaming()) {
            confirm("正在直播，确定退出吗？", dialog -> new LiveConfirmDialogListener(dialog, "living", this));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs only after a real stop: it clears pending work and restarts a single save chain, so
        // returning to the screen never doubles it.
        if (isStopped) {
            isStopped = false;
            handler.removeCallbacksAndMessages(null);
            scheduleSave();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStopped = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // Unless the live was marked finished, leaving the screen stops the stream.
        if (!isLiveFinished) {
            LiveManager.stopStreaming();
        }
    }

    /** Asks the live's title; its start button (StartButtonClickListener) submits it. */
    public class SelectDialog extends Dialog {
        private final EditText titleInput;

        SelectDialog() {
            super(StartLiveActivity.this);
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            titleInput = new EditText(getContext());
            titleInput.setHint("直播标题");
            Button start = new Button(getContext());
            start.setText("开始直播");
            start.setOnClickListener(new StartButtonClickListener(StartLiveActivity.this));
            layout.addView(titleInput);
            layout.addView(start);
            setContentView(layout);
        }

        public void submit() {
            // The title is trimmed; an empty one is still sent, as an empty string.
            startLive(titleInput.getText().toString().trim());
        }
    }
}
