/*
 * Sets the video editor's layout and binds its toolbar, player, frame list and two-ended seek bar,
 * with no listener attached and no playback started.
 */
package com.evvilia.activity.activity.photo.refactor;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvilia.activity.R;
import com.evvilia.activity.video.edit.TwoSideSeekBar;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;

/**
 * The video editor: its views; no video is played or cut here.
 */
public class NewEditVideoActivity extends BaseActivity {

    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.videoView)
    AliyunRenderView videoView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.seekBar)
    TwoSideSeekBar seekBar;

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout comes first and the bind second, since binding finds each id in the inflated
        // tree and fails on any missing one.
        setContentView(R.layout.activity_new_edit_video);
        ButterKnife.bind(this);
    }
}
