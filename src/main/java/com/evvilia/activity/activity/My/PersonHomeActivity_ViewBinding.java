/*
 * Finds PersonHomeActivity's views by resource id under a source view and stores them in the
 * activity's fields. One shared click listener is attached to six of those views and forwards each
 * click to the activity's onClick. Each of the six clickable views is also kept in a field of this
 * binder, so unbind can detach its listener later. The one-argument constructor differs only in
 * using the activity's decor view as the source. Binding must finish before the activity reads
 * these fields. Unbind may run only once, and afterwards every field it assigned is null.
 */
package com.evvilia.activity.activity.My;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvilia.activity.R;
import com.evvilia.activity.wedgit.Button.VariableStateButton;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;

/**
 * Wires PersonHomeActivity's views and click handlers to the layout. unbind reverses every
 * assignment made here.
 */
public class PersonHomeActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. Unbind sets it to null, and that is how a second
     * unbind is detected.
     */
    public PersonHomeActivity target;

    /**
     * These views carry the click listener and are held here so unbind can clear their listeners
     * after the activity's own fields are nulled. rl_finish has no activity field, so this is its
     * only stored reference.
     */
    public View rlFinishView;
    public View ivSayhiCompanyView;
    public View ivActiveCompanyView;
    public View btCareTopView;
    public View ivGiftCompanyView;
    public View rlShareView;

    @UiThread
    public PersonHomeActivity_ViewBinding(PersonHomeActivity target) {
        // Binds against the window's decor view, so setContentView must have run first, as it does
        // in init.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonHomeActivity_ViewBinding(final PersonHomeActivity target, View source) {
        this.target = target;

        // DebouncingOnClickListener ignores a second click that arrives before the first is
        // handled, so a double tap runs onClick once.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            // All six clickable views share this one listener, so the activity's onClick must tell
            // them apart by the clicked view's id.
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        // view is reused for each clickable lookup. After each lookup the view is cast into the
        // activity's field, kept here and given the listener.
        View view;
        // rl_finish is only made clickable. It is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
        this.rlFinishView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.iv_sayhi_company, "field 'ivSayhi' and method 'onClick'");
        // castView throws when the found view is not an RImageView, and the field description
        // appears in the message.
        target.ivSayhi = Utils.castView(view, R.id.iv_sayhi_company, "field 'ivSayhi'", RImageView.class);
        this.ivSayhiCompanyView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.iv_active_company, "field 'ivActive' and method 'onClick'");
        target.ivActive = Utils.castView(view, R.id.iv_active_company, "field 'ivActive'", RImageView.class);
        this.ivActiveCompanyView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.bt_care_top, "field 'btTopFollow' and method 'onClick'");
        target.btTopFollow = Utils.castView(view, R.id.bt_care_top, "field 'btTopFollow'", VariableStateButton.class);
        this.btCareTopView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.iv_gift_company, "field 'ivGift' and method 'onClick'");
        target.ivGift = Utils.castView(view, R.id.iv_gift_company, "field 'ivGift'", RImageView.class);
        this.ivGiftCompanyView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'onClick'");
        target.rl_share = Utils.castView(view, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
        this.rlShareView = view;
        view.setOnClickListener(click);
        // The remaining views only fill fields and get no listener. findRequiredViewAsType finds
        // and casts in one step and fails when the id is missing or the type does not match.
        target.activeView = Utils.findRequiredViewAsType(source, R.id.view_active_company, "field 'activeView'", LinearLayout.class);
        target.cl_root = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'cl_root'", RelativeLayout.class);
        target.divider_bottom = Utils.findRequiredViewAsType(source, R.id.divider_bottom, "field 'divider_bottom'", View.class);
        target.flShopContainer = Utils.findRequiredViewAsType(source, R.id.fl_shop_container, "field 'flShopContainer'", FrameLayout.class);
        target.icon_arrow_left = Utils.findRequiredViewAsType(source, R.id.icon_arrow_left, "field 'icon_arrow_left'", ImageView.class);
        target.icon_more = Utils.findRequiredViewAsType(source, R.id.icon_more, "field 'icon_more'", ImageView.class);
        target.ivTopAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivTopAvatar'", ImageView.class);
        target.iv_black_msg = Utils.findRequiredViewAsType(source, R.id.iv_black_msg, "field 'iv_black_msg'", ImageView.class);
        target.ll_blacklist = Utils.findRequiredViewAsType(source, R.id.ll_blacklist, "field 'll_blacklist'", LinearLayout.class);
        target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mPagerSlidingTabStrip'", QFSlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", LinearLayout.class);
        target.rv_header = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'rv_header'", RecyclerView.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
        target.topSpace = Utils.findRequiredViewAsType(source, R.id.space_company, "field 'topSpace'", View.class);
        target.tv_black_msg = Utils.findRequiredViewAsType(source, R.id.tv_black_msg, "field 'tv_black_msg'", TextView.class);
        target.tv_title_bakname = Utils.findRequiredViewAsType(source, R.id.tv_title_bakname, "field 'tv_title_bakname'", TextView.class);
        target.tv_title_username = Utils.findRequiredViewAsType(source, R.id.tv_title_username, "field 'tv_title_username'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy lets the activity's fields be cleared after this.target is already null.
        PersonHomeActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are nulled, so any use of them after unbind sees null rather
        // than the old view tree.
        target.activeView = null;
        target.btTopFollow = null;
        target.cl_root = null;
        target.divider_bottom = null;
        target.flShopContainer = null;
        target.icon_arrow_left = null;
        target.icon_more = null;
        target.ivActive = null;
        target.ivGift = null;
        target.ivSayhi = null;
        target.ivTopAvatar = null;
        target.iv_black_msg = null;
        target.ll_blacklist = null;
        target.mPagerSlidingTabStrip = null;
        target.mViewPager = null;
        target.rl_share = null;
        target.rl_title = null;
        target.rv_header = null;
        target.scrollableLayout = null;
        target.topSpace = null;
        target.tv_black_msg = null;
        target.tv_title_bakname = null;
        target.tv_title_username = null;
        // Listeners are cleared on the stored views so they no longer reference the activity.
        rlFinishView.setOnClickListener(null);
        // Each stored view is dropped only after its listener is removed, because removing the
        // listener needs the reference.
        this.rlFinishView = null;
        ivSayhiCompanyView.setOnClickListener(null);
        this.ivSayhiCompanyView = null;
        ivActiveCompanyView.setOnClickListener(null);
        this.ivActiveCompanyView = null;
        btCareTopView.setOnClickListener(null);
        this.btCareTopView = null;
        ivGiftCompanyView.setOnClickListener(null);
        this.ivGiftCompanyView = null;
        rlShareView.setOnClickListener(null);
        this.rlShareView = null;
    }
}
