/*
 * Binds LoginWxFragment's view fields to views found by id in the given root. It forwards taps on
 * the privacy text, the privacy checkbox and the close area to the fragment's onClick. The
 * constructor must run before the fragment uses those fields, and unbind undoes every assignment
 * and listener once.
 */
package com.evvilia.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvilia.activity.R;
import com.evvilia.activity.wedgit.Button.VariableStateButton;

public class LoginWxFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    public LoginWxFragment target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the target's
     * fields are nulled.
     */
    public View tvPrivacyView;
    public View ivPrivacyView;
    public View rlFinishView;

    @UiThread
    public LoginWxFragment_ViewBinding(final LoginWxFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", VariableStateButton.class);
        target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
        target.tvLoginMore = Utils.findRequiredViewAsType(source, R.id.tv_login_more, "field 'tvLoginMore'", TextView.class);
        target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onClick'");
        target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        tvPrivacyView = view;
        // DebouncingOnClickListener drops a click that comes too soon after another, so rapid taps
        // reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.givBg = Utils.findRequiredViewAsType(source, R.id.giv_bg, "field 'givBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_select_privacy_loginwx, "field 'iv_privacy' and method 'onClick'");
        target.iv_privacy = Utils.castView(view, R.id.iv_select_privacy_loginwx, "field 'iv_privacy'", ImageView.class);
        ivPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // rl_finish has no field in the fragment, so only the view reference and its listener are
        // kept.
        view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
        rlFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        final LoginWxFragment target = this.target;
        // A second unbind call fails here instead of dereferencing the already nulled view
        // references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLogin = null;
        target.tvRead = null;
        target.tvLoginMore = null;
        target.tvService = null;
        target.tvPrivacy = null;
        target.givBg = null;
        target.iv_privacy = null;

        // Removing the listeners drops the anonymous classes' references to target, so the views
        // no longer lead back to the fragment after unbinding.
        tvPrivacyView.setOnClickListener(null);
        tvPrivacyView = null;
        ivPrivacyView.setOnClickListener(null);
        ivPrivacyView = null;
        rlFinishView.setOnClickListener(null);
        rlFinishView = null;
    }
}
