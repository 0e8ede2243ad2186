/*
 * Connects PostPublicActivity to its layout. The two-argument constructor looks up thirteen views
 * in source and writes them into the target's fields. It then looks up five of them again as plain
 * views and gives them one shared listener that forwards each click to target.onClick. unbind
 * undoes both steps, and a second call throws. Binding must run on the UI thread after the
 * activity's content view exists, since each lookup throws when a required view is absent.
 */
package com.evvilia.activity.activity.Forum;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvilia.activity.R;
import com.evvilia.activity.wedgit.CircleIndicator;
import com.evvilia.activity.wedgit.MyScrollView;
import com.qianfanyun.base.wedgit.CustomRecyclerView;

/**
 * Binds PostPublicActivity's annotated views from the layout, and its five buttons to onClick.
 */
public class PostPublicActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    public PostPublicActivity target;

    /**
     * The clickable views are kept here so unbind can detach their listeners without looking them
     * up again.
     */
    public View viewRlFinish;
    public View viewTvForumPublish;
    public View viewImgPhoto;
    public View viewImgAt;
    public View viewTvAddImageText;

    @UiThread
    public PostPublicActivity_ViewBinding(PostPublicActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostPublicActivity_ViewBinding(final PostPublicActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not of the given
        // class; the quoted text names the field in that error.
        target.activity_publish = Utils.findRequiredViewAsType(source, R.id.activity_publish, "field 'activity_publish'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", Button.class);
        target.tv_forum_publish = Utils.findRequiredViewAsType(source, R.id.tv_forum_publish, "field 'tv_forum_publish'", TextView.class);
        target.rv_add_content = Utils.findRequiredViewAsType(source, R.id.rv_add_content, "field 'rv_add_content'", CustomRecyclerView.class);
        target.tv_add_image_text = Utils.findRequiredViewAsType(source, R.id.tv_add_image_text, "field 'tv_add_image_text'", TextView.class);
        target.img_photo = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'img_photo'", ImageView.class);
        target.img_at = Utils.findRequiredViewAsType(source, R.id.img_at, "field 'img_at'", ImageView.class);
        target.imgFace = Utils.findRequiredViewAsType(source, R.id.img_face, "field 'imgFace'", ImageView.class);
        target.linFace = Utils.findRequiredViewAsType(source, R.id.lin_face, "field 'linFace'", LinearLayout.class);
        target.emoji_viewpager = Utils.findRequiredViewAsType(source, R.id.emoji_viewpager, "field 'emoji_viewpager'", ViewPager.class);
        target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
        target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", MyScrollView.class);

        // One listener instance serves all five views. doClick passes on the clicked view, so
        // onClick must tell them apart by the view's id.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        // rl_finish, tv_forum_publish, img_photo, img_at and tv_add_image_text are each looked up
        // twice: once above as a typed field, and once here as a plain View that gets the
        // listener.
        viewRlFinish = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
        viewRlFinish.setOnClickListener(click);
        viewTvForumPublish = Utils.findRequiredView(source, R.id.tv_forum_publish, "method 'onClick'");
        viewTvForumPublish.setOnClickListener(click);
        viewImgPhoto = Utils.findRequiredView(source, R.id.img_photo, "method 'onClick'");
        viewImgPhoto.setOnClickListener(click);
        viewImgAt = Utils.findRequiredView(source, R.id.img_at, "method 'onClick'");
        viewImgAt.setOnClickListener(click);
        viewTvAddImageText = Utils.findRequiredView(source, R.id.tv_add_image_text, "method 'onClick'");
        viewTvAddImageText.setOnClickListener(click);
    }

    @CallSuper
    @Override
    public void unbind() {
        PostPublicActivity target = this.target;
        // A repeated unbind lands here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the instance counts as unbound even while the clearing
        // below runs.
        this.target = null;

        target.activity_publish = null;
        target.toolbar = null;
        target.rl_finish = null;
        target.tv_forum_publish = null;
        target.rv_add_content = null;
        target.tv_add_image_text = null;
        target.img_photo = null;
        target.img_at = null;
        target.imgFace = null;
        target.linFace = null;
        target.emoji_viewpager = null;
        target.circleIndicator = null;
        target.sv_root = null;

        // Listeners are detached so clicks on views that are still attached no longer reach the
        // activity after unbinding.
        viewRlFinish.setOnClickListener(null);
        viewRlFinish = null;
        viewTvForumPublish.setOnClickListener(null);
        viewTvForumPublish = null;
        viewImgPhoto.setOnClickListener(null);
        viewImgPhoto = null;
        viewImgAt.setOnClickListener(null);
        viewImgAt = null;
        viewTvAddImageText.setOnClickListener(null);
        viewTvAddImageText = null;
    }
}
