/*
 * Butter Knife binding for the video editing screen that fills seven view fields of the activity
 * by id and clears them on unbind. The one-argument constructor searches the window's decor view,
 * so the content view must already be set.
 */
package com.evvilia.activity.activity.photo.refactor;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvilia.activity.R;
import com.evvilia.activity.video.edit.TwoSideSeekBar;
import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;

public class NewEditVideoActivity_ViewBinding implements Unbinder {
  public NewEditVideoActivity target;

  @UiThread
  public NewEditVideoActivity_ViewBinding(NewEditVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewEditVideoActivity_ViewBinding(NewEditVideoActivity target, View source) {
    this.target = target;

    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The player view is bound as the custom render view type; a different type in the layout
    // makes binding throw.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", AliyunRenderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", TwoSideSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewEditVideoActivity target = this.target;
    // A second unbind throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, the player view included.
    target.rlFinish = null;
    target.tvTitle = null;
    target.btnCommit = null;
    target.toolbar = null;
    target.videoView = null;
    target.recyclerView = null;
    target.seekBar = null;
  }
}
