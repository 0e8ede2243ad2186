/*
 * Links MyDraftActivity's annotated fields and click handler to its layout with ButterKnife. The
 * constructor finds each required view in the source view, stores it in the activity's field, and
 * sends clicks on the finish and clean views to target.onClick through debouncing listeners.
 * unbind does the reverse, and it can run only once per binding.
 */
package com.evvilia.activity.activity.My;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvilia.activity.R;
import com.evvilia.activity.wedgit.PagerSlidingTabStrip;

public class MyDraftActivity_ViewBinding implements Unbinder {
    public MyDraftActivity target;

    public View rlFinishView;
    public View tvCleanView;

    @UiThread
    public MyDraftActivity_ViewBinding(MyDraftActivity target) {
        // With no source view given, views are looked up in the activity's whole window decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyDraftActivity_ViewBinding(final MyDraftActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method, so a missing view fails with a
        // message saying which binding needed it.
        view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish' and method 'onClick'");
        target.rl_finish = Utils.castView(view, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
        // The raw view is kept separately so unbind can detach its listener even after the
        // target's field has been cleared.
        this.rlFinishView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap on finish does not
        // run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tv_clean' and method 'onClick'");
        target.tv_clean = Utils.castView(view, R.id.tv_clean, "field 'tv_clean'", TextView.class);
        this.tvCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", PagerSlidingTabStrip.class);
        target.view_page = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'view_page'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyDraftActivity target = this.target;
        // Clearing target first makes a second unbind throw here instead of failing on the nulled
        // view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_finish = null;
        target.tv_clean = null;

        target.toolbar = null;

        target.tabLayout = null;
        target.view_page = null;
        rlFinishView.setOnClickListener(null);
        this.rlFinishView = null;
        tvCleanView.setOnClickListener(null);
        this.tvCleanView = null;
    }
}
