/*
 * Connects X5PostActivity to its layout. The two-argument constructor fills twenty-three target
 * fields from views found under source. It also attaches a debouncing listener to rl_finish that
 * forwards clicks to target.onClick. unbind clears the same fields, detaches that listener and
 * nulls target, so a second call throws. Construction must follow setting the content view,
 * because each required lookup throws when its view is missing or of another class.
 */
package com.evvilia.activity.activity.Forum;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvilia.activity.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds X5PostActivity's annotated views from the layout, and its close button (rl_finish) to onClick.
 */
public class X5PostActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    public X5PostActivity target;

    /**
     * Holds rl_finish only so its listener can be removed in unbind.
     */
    public View rlFinishView;

    @UiThread
    public X5PostActivity_ViewBinding(X5PostActivity target) {
        // Searches from the decor view, so it depends on the activity's content view already being
        // in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public X5PostActivity_ViewBinding(final X5PostActivity target, View source) {
        this.target = target;

        // toolbar is bound by the id toolbar here, and as the v7 Toolbar type from the support
        // library.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", LinearLayout.class);
        target.tv_reply_num = Utils.findRequiredViewAsType(source, R.id.tv_reply_num, "field 'tv_reply_num'", TextView.class);
        // tvPage reads from tv_check_page; the field and id names differ.
        target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_check_page, "field 'tvPage'", TextView.class);
        target.imvCollect = Utils.findRequiredViewAsType(source, R.id.imv_collect, "field 'imvCollect'", ImageView.class);
        target.rlCollect = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
        target.imvComment = Utils.findRequiredViewAsType(source, R.id.imv_comment, "field 'imvComment'", ImageView.class);
        target.imgWriteComment = Utils.findRequiredViewAsType(source, R.id.img_write_comment, "field 'imgWriteComment'", ImageView.class);
        target.rl_forum_detail_like = Utils.findRequiredViewAsType(source, R.id.rl_forum_detail_like, "field 'rl_forum_detail_like'", RelativeLayout.class);
        target.post_zan_num = Utils.findRequiredViewAsType(source, R.id.post_zan_num, "field 'post_zan_num'", TextView.class);
        target.post_comment = Utils.findRequiredViewAsType(source, R.id.post_comment, "field 'post_comment'", RelativeLayout.class);
        target.post_share = Utils.findRequiredViewAsType(source, R.id.post_share, "field 'post_share'", RelativeLayout.class);
        // The pull-to-refresh frame is bound as the PtrClassicFrameLayout type, so the view in the
        // layout must be that class or a subclass.
        target.rotate_header_web_view_frame = Utils.findRequiredViewAsType(source, R.id.rotate_header_web_view_frame, "field 'rotate_header_web_view_frame'", PtrClassicFrameLayout.class);
        target.imvLike = Utils.findRequiredViewAsType(source, R.id.imv_like, "field 'imvLike'", ImageView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        // cover is looked up as a plain View, with no type check.
        target.cover = Utils.findRequiredView(source, R.id.cover, "field 'cover'");
        // Here linBottom comes from an id of the same name.
        target.linBottom = Utils.findRequiredViewAsType(source, R.id.linBottom, "field 'linBottom'", LinearLayout.class);
        target.imvShareNew = Utils.findRequiredViewAsType(source, R.id.imv_share_new, "field 'imvShareNew'", ImageView.class);
        target.icon_share = Utils.findRequiredViewAsType(source, R.id.icon_share, "field 'icon_share'", RelativeLayout.class);
        target.imvRedPacket = Utils.findRequiredViewAsType(source, R.id.imv_red_packet, "field 'imvRedPacket'", ImageView.class);
        target.rlRedPacket = Utils.findRequiredViewAsType(source, R.id.rl_red_packet, "field 'rlRedPacket'", RelativeLayout.class);
        target.rlRedPacketHint = Utils.findRequiredViewAsType(source, R.id.rl_red_packet_hint, "field 'rlRedPacketHint'", RelativeLayout.class);

        // rl_finish is looked up only to get the listener; no field of the target holds it.
        View view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
        this.rlFinishView = view;
        // The debouncing listener passes the clicked view on, so onClick can check its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        X5PostActivity target = this.target;
        // Throws when bindings were already cleared by an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.progressbar = null;
        target.rel_root = null;
        target.tv_reply_num = null;
        target.tvPage = null;
        target.imvCollect = null;
        target.rlCollect = null;
        target.imvComment = null;
        target.imgWriteComment = null;
        target.rl_forum_detail_like = null;
        target.post_zan_num = null;
        target.post_comment = null;
        target.post_share = null;
        target.rotate_header_web_view_frame = null;
        target.imvLike = null;
        target.ll_bottom = null;
        target.cover = null;
        target.linBottom = null;
        target.imvShareNew = null;
        target.icon_share = null;
        target.imvRedPacket = null;
        target.rlRedPacket = null;
        target.rlRedPacketHint = null;

        // Detaching the listener stops clicks on the close button from reaching the activity after
        // unbinding.
        rlFinishView.setOnClickListener(null);
        rlFinishView = null;
    }
}
