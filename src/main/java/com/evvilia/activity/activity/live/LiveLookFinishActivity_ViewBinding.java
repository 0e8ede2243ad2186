/*
 * ButterKnife binding that connects five views on the live-finish screen to the activity's single
 * onClick handler. The constructor finds each required view in source, keeps it in a field and
 * attaches a debouncing listener that passes the clicked view on. unbind must be called once
 * afterwards to detach every listener and drop every reference.
 */
package com.evvilia.activity.activity.live;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvilia.activity.R;

public final class LiveLookFinishActivity_ViewBinding implements Unbinder {
  public LiveLookFinishActivity target;

  public View viewBackIcon;

  public View viewBackButton;

  public View viewUser;

  public View viewFollow;

  public View viewReserveList;

  @UiThread
  public LiveLookFinishActivity_ViewBinding(LiveLookFinishActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveLookFinishActivity_ViewBinding(final LiveLookFinishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source and puts the description in the
    // message. DebouncingOnClickListener drops rapid repeated clicks.
    view = Utils.findRequiredView(source, R.id.iv_back_livelookfinish, "method 'onClick'");
    viewBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_livelookfinish, "method 'onClick'");
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_livelookfinish, "method 'onClick'");
    viewUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_follow_livelookfinish, "method 'onClick'");
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_reservetlist, "method 'onClick'");
    viewReserveList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here instead of failing later on view fields that are already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // Each listener is removed before its field is cleared, so the view no longer holds the
    // activity through the anonymous listener.
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewUser.setOnClickListener(null);
    viewUser = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewReserveList.setOnClickListener(null);
    viewReserveList = null;
  }
}
