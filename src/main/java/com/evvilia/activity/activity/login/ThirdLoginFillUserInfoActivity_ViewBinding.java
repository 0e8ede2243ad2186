/*
 * Hands five clickable ids and the activity's onClick to ClickViewBinding, then stores thirteen
 * required views in activity fields. Each lookup throws if its id is missing from the layout or
 * the view is not of the stated class, so a layout that drops or retypes one of them fails as soon
 * as binding runs.
 */
package com.evvilia.activity.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evvilia.activity.R;
import com.evvilia.activity.util.ClickViewBinding;
import com.evvilia.activity.wedgit.Button.VariableStateButton;
import com.evvilia.activity.wedgit.ClearableEditText;

/**
 * Binds ThirdLoginFillUserInfoActivity's views and clicks to its layout.
 */
public class ThirdLoginFillUserInfoActivity_ViewBinding extends ClickViewBinding {

    public ThirdLoginFillUserInfoActivity_ViewBinding(final ThirdLoginFillUserInfoActivity target, View source) {
        // Five ids route taps to target.onClick; rl_finish is clickable only, with no field.
        super(target, source, target::onClick, R.id.btn_next, R.id.rl_finish, R.id.iv_privacy_userinfo, R.id.tv_bind_account, R.id.tv_service);
        // Typed as ClearableEditText, so the view under et_username must be that class or a
        // subclass, or the lookup throws.
        target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUsernameEditText'", ClearableEditText.class);
        target.icon_regist_male = Utils.findRequiredViewAsType(source, R.id.icon_regist_male, "field 'icon_regist_male'", ImageView.class);
        target.icon_regist_female = Utils.findRequiredViewAsType(source, R.id.icon_regist_female, "field 'icon_regist_female'", ImageView.class);
        // Field names match the registration binding, but this layout's ids have no _userinfo
        // suffix, so icon_regist_baomi and tv_baomi_label are looked up under their own names.
        target.icon_regist_baomi = Utils.findRequiredViewAsType(source, R.id.icon_regist_baomi, "field 'icon_regist_baomi'", ImageView.class);
        target.tv_male_label = Utils.findRequiredViewAsType(source, R.id.tv_male_label, "field 'tv_male_label'", TextView.class);
        target.tv_female_label = Utils.findRequiredViewAsType(source, R.id.tv_female_label, "field 'tv_female_label'", TextView.class);
        target.tv_baomi_label = Utils.findRequiredViewAsType(source, R.id.tv_baomi_label, "field 'tv_baomi_label'", TextView.class);
        target.iv_isselect_privacy = Utils.findRequiredViewAsType(source, R.id.iv_privacy_userinfo, "field 'iv_isselect_privacy'", ImageView.class);
        target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", VariableStateButton.class);
        target.tvBindAccount = Utils.findRequiredViewAsType(source, R.id.tv_bind_account, "field 'tvBindAccount'", TextView.class);
        target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
        target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
        target.v_username_divider = Utils.findRequiredViewAsType(source, R.id.v_username_divider, "field 'v_username_divider'", View.class);
    }
}
