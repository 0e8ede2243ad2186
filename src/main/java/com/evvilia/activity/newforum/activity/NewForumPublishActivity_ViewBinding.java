/*
 * Binds NewForumPublishActivity's fields to views found under a root view. Clicks on a fixed set
 * of tool views go to onViewClicked through one debounced listener. unbind reverses both: it
 * clears those listeners and then nulls every bound field. It may run only once per binding.
 */
package com.evvilia.activity.newforum.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvilia.activity.R;
import com.evvilia.activity.newforum.widget.ExpressionView;

/**
 * Wires NewForumPublishActivity's views to the layout and the tool views' clicks to onViewClicked.
 */
public class NewForumPublishActivity_ViewBinding implements Unbinder {
    /**
     * The constructor and unbind both use this list, so a view added here gets its listener set
     * and cleared. publish_forum_title and tv_forum_preview are both bound fields and click
     * targets.
     */
    private static final int[] CLICK_IDS = {R.id.iv_fengmian, R.id.tv_choose_watch_limit, R.id.tv_choose_address,
            R.id.iv_zaiyao, R.id.iv_yingyue, R.id.iv_at, R.id.iv_huati, R.id.iv_emoje, R.id.publish_forum_title,
            R.id.tv_forum_preview, R.id.iv_delete_address, R.id.tv_cancel, R.id.iv_dashang, R.id.iv_pic};

    public NewForumPublishActivity target;
    public View source;

    @UiThread
    public NewForumPublishActivity_ViewBinding(NewForumPublishActivity target) {
        // The window's decor view is the root, so every id is looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewForumPublishActivity_ViewBinding(final NewForumPublishActivity target, View source) {
        this.target = target;
        this.source = source;
        // findRequiredViewAsType throws when the id is absent or the view is of another type, and
        // its message names the field.
        target.publishForumTitle = Utils.findRequiredViewAsType(source, R.id.publish_forum_title, "field 'publishForumTitle'", TextView.class);
        target.tv_forum_preview = Utils.findRequiredViewAsType(source, R.id.tv_forum_preview, "field 'tv_forum_preview'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.ivFengmian = Utils.findRequiredViewAsType(source, R.id.iv_fengmian, "field 'ivFengmian'", ImageView.class);
        target.ivZaiyao = Utils.findRequiredViewAsType(source, R.id.iv_zaiyao, "field 'ivZaiyao'", ImageView.class);
        target.ivYingyue = Utils.findRequiredViewAsType(source, R.id.iv_yingyue, "field 'ivYingyue'", ImageView.class);
        target.ivAt = Utils.findRequiredViewAsType(source, R.id.iv_at, "field 'ivAt'", ImageView.class);
        target.ivHuati = Utils.findRequiredViewAsType(source, R.id.iv_huati, "field 'ivHuati'", ImageView.class);
        target.ivEmoje = Utils.findRequiredViewAsType(source, R.id.iv_emoje, "field 'ivEmoje'", ImageView.class);
        target.ivDashang = Utils.findRequiredViewAsType(source, R.id.iv_dashang, "field 'ivDashang'", ImageView.class);
        target.tv_choose_watch_limit = Utils.findRequiredViewAsType(source, R.id.tv_choose_watch_limit, "field 'tv_choose_watch_limit'", TextView.class);
        target.tv_choose_address = Utils.findRequiredViewAsType(source, R.id.tv_choose_address, "field 'tv_choose_address'", TextView.class);
        target.iv_delete_address = Utils.findRequiredViewAsType(source, R.id.iv_delete_address, "field 'iv_delete_address'", ImageView.class);
        target.expression_view = Utils.findRequiredViewAsType(source, R.id.expression_view, "field 'expression_view'", ExpressionView.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        target.activityPublish = Utils.findRequiredViewAsType(source, R.id.activity_publish, "field 'activityPublish'", RelativeLayout.class);
        // DebouncingOnClickListener drops a second click arriving before the first is handled.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // One listener serves all ids, so onViewClicked tells them apart by the view it
                // receives.
                target.onViewClicked(p0);
            }
        };
        for (int id : CLICK_IDS) {
            // Because the listener is shared, a quick tap on one tool view right after a tap on
            // another is dropped as well.
            Utils.findRequiredView(source, id, "method 'onViewClicked'").setOnClickListener(listener);
        }
    }

    @CallSuper
    @Override
    public void unbind() {
        NewForumPublishActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        for (int id : CLICK_IDS) {
            // This runs before source is nulled, because the lookups need it.
            source.findViewById(id).setOnClickListener(null);
        }
        source = null;

        // After unbind every bound field is null, so the activity's code must not touch these
        // views afterwards.
        target.publishForumTitle = null;
        target.tv_forum_preview = null;
        target.recyclerView = null;
        target.llBottom = null;
        target.ivFengmian = null;
        target.ivZaiyao = null;
        target.ivYingyue = null;
        target.ivAt = null;
        target.ivHuati = null;
        target.ivEmoje = null;
        target.ivDashang = null;
        target.tv_choose_watch_limit = null;
        target.tv_choose_address = null;
        target.iv_delete_address = null;
        target.expression_view = null;
        target.rlTitleBar = null;
        target.activityPublish = null;
    }
}
