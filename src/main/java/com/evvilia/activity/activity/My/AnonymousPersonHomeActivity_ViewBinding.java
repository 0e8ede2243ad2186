/*
 * Connects AnonymousPersonHomeActivity to its layout. The constructor looks up each required view
 * under source, stores it in the activity's field, and gives rl_finish and rl_share one shared
 * listener that forwards to the activity's onClick. unbind reverses this by clearing every field
 * and both listeners and dropping the target. A second unbind therefore fails. Binding has to
 * happen after the layout is set, and unbind before the views are let go.
 */
package com.evvilia.activity.activity.My;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvilia.activity.R;
import com.evvilia.activity.wedgit.PagerSlidingTabStrip;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;

/**
 * Wires AnonymousPersonHomeActivity's views and its two click handlers to the layout.
 */
public class AnonymousPersonHomeActivity_ViewBinding implements Unbinder {
    private AnonymousPersonHomeActivity target;
    /**
     * Kept only so unbind can remove its listener, since the activity has no field for the finish
     * view.
     */
    private View rlFinishView;
    private View rlShareView;

    @UiThread
    public AnonymousPersonHomeActivity_ViewBinding(AnonymousPersonHomeActivity target) {
        // Without a source view, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnonymousPersonHomeActivity_ViewBinding(final AnonymousPersonHomeActivity target, View source) {
        this.target = target;
        // Butterknife's debouncing listener ignores further clicks until the main thread has run
        // once more, so a double tap calls onClick once.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        // A required lookup fails with an error naming the description text when the id is missing
        // from the layout.
        rlFinishView = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
        rlFinishView.setOnClickListener(click);
        rlShareView = Utils.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'onClick'");
        // The share view is looked up once as a View and then cast, so the same object serves the
        // field and the listener.
        target.rl_share = Utils.castView(rlShareView, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
        rlShareView.setOnClickListener(click);
        target.flShopContainer = Utils.findRequiredViewAsType(source, R.id.fl_shop_container, "field 'flShopContainer'", FrameLayout.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", LinearLayout.class);
        target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mPagerSlidingTabStrip'", PagerSlidingTabStrip.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.rv_header = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'rv_header'", RecyclerView.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
        target.tv_title_username = Utils.findRequiredViewAsType(source, R.id.tv_title_username, "field 'tv_title_username'", TextView.class);
        target.tv_title_bakname = Utils.findRequiredViewAsType(source, R.id.tv_title_bakname, "field 'tv_title_bakname'", TextView.class);
        target.ll_blacklist = Utils.findRequiredViewAsType(source, R.id.ll_blacklist, "field 'll_blacklist'", LinearLayout.class);
        target.icon_more = Utils.findRequiredViewAsType(source, R.id.icon_more, "field 'icon_more'", ImageView.class);
        target.icon_arrow_left = Utils.findRequiredViewAsType(source, R.id.icon_arrow_left, "field 'icon_arrow_left'", ImageView.class);
        target.iv_black_msg = Utils.findRequiredViewAsType(source, R.id.iv_black_msg, "field 'iv_black_msg'", ImageView.class);
        target.tv_black_msg = Utils.findRequiredViewAsType(source, R.id.tv_black_msg, "field 'tv_black_msg'", TextView.class);
        // topSpace is bound to the view with id space_company.
        target.topSpace = Utils.findRequiredViewAsType(source, R.id.space_company, "field 'topSpace'", View.class);
        target.divider_bottom = Utils.findRequiredViewAsType(source, R.id.divider_bottom, "field 'divider_bottom'", View.class);
        target.cl_root = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'cl_root'", RelativeLayout.class);
        // ll_sayhi is bound to the view with id view_active_company.
        target.ll_sayhi = Utils.findRequiredViewAsType(source, R.id.view_active_company, "field 'll_sayhi'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AnonymousPersonHomeActivity target = this.target;
        // Setting target to null just below makes a second call land here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rl_share = null;
        target.flShopContainer = null;
        target.rl_title = null;
        target.mPagerSlidingTabStrip = null;
        target.mViewPager = null;
        target.rv_header = null;
        target.scrollableLayout = null;
        target.tv_title_username = null;
        target.tv_title_bakname = null;
        target.ll_blacklist = null;
        target.icon_more = null;
        target.icon_arrow_left = null;
        target.iv_black_msg = null;
        target.tv_black_msg = null;
        target.topSpace = null;
        target.divider_bottom = null;
        target.cl_root = null;
        target.ll_sayhi = null;
        // Listeners are cleared before the references are dropped, so the views no longer hold the
        // activity.
        rlFinishView.setOnClickListener(null);
        rlFinishView = null;
        rlShareView.setOnClickListener(null);
        rlShareView = null;
    }
}
