/*
 * Wires its activity to the layout in one constructor: the clickable ids go to ClickViewBinding
 * together with the activity's onClick, then each lookup copies a required view from the inflated
 * source into an activity field. ButterKnife's findRequiredViewAsType throws when an id is absent
 * from the layout or the view is not of the stated class, so a layout change that drops or retypes
 * one of these views fails at binding time rather than leaving a field null.
 */
package com.evvilia.activity.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evvilia.activity.R;
import com.evvilia.activity.util.ClickViewBinding;
import com.evvilia.activity.wedgit.Button.VariableStateButton;
import com.evvilia.activity.wedgit.WarningView;

/**
 * Binds RegistUserInfoActivity's views and clicks to its layout.
 */
public class RegistUserInfoActivity_ViewBinding extends ClickViewBinding {

    /**
     * The target's fields are assigned directly from here, so they cannot be private; source is
     * the root that must hold every id named below.
     */
    public RegistUserInfoActivity_ViewBinding(final RegistUserInfoActivity target, View source) {
        // Eleven ids route taps to target.onClick, which has to tell them apart by id; rl_finish
        // is clickable only, with no field, while ids such as icon_regist_male are both clicked
        // and stored.
        super(target, source, target::onClick, R.id.rl_finish, R.id.icon_regist_female, R.id.icon_regist_male, R.id.tv_female_label, R.id.tv_male_label, R.id.btn_next, R.id.icon_regist_baomi_userinfo, R.id.tv_baomi_label_userinfo, R.id.tv_service, R.id.tv_privacy, R.id.iv_select_privacy_register);
        // Field names need not match ids: the password and username boxes come from R.id.password
        // and R.id.username, and the quoted text is only what the exception message names.
        target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordEditText'", EditText.class);
        target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsernameEditText'", EditText.class);
        target.icon_regist_male = Utils.findRequiredViewAsType(source, R.id.icon_regist_male, "field 'icon_regist_male'", ImageView.class);
        // Several of this layout's ids carry a _userinfo or _register suffix (here, and for
        // tv_baomi_label, iv_isselect_privacy and tv_des_privacy), so a layout rename means
        // editing the id, not the field.
        target.icon_regist_baomi = Utils.findRequiredViewAsType(source, R.id.icon_regist_baomi_userinfo, "field 'icon_regist_baomi'", ImageView.class);
        target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", VariableStateButton.class);
        target.icon_regist_female = Utils.findRequiredViewAsType(source, R.id.icon_regist_female, "field 'icon_regist_female'", ImageView.class);
        target.tv_male_label = Utils.findRequiredViewAsType(source, R.id.tv_male_label, "field 'tv_male_label'", TextView.class);
        target.tv_female_label = Utils.findRequiredViewAsType(source, R.id.tv_female_label, "field 'tv_female_label'", TextView.class);
        target.tv_baomi_label = Utils.findRequiredViewAsType(source, R.id.tv_baomi_label_userinfo, "field 'tv_baomi_label'", TextView.class);
        // Dividers are typed as plain View, so any view class under these ids satisfies the
        // lookup.
        target.v_username_divider = Utils.findRequiredViewAsType(source, R.id.v_username_divider, "field 'v_username_divider'", View.class);
        target.v_password_divider = Utils.findRequiredViewAsType(source, R.id.v_password_divider, "field 'v_password_divider'", View.class);
        target.ll_tiaokuan = Utils.findRequiredViewAsType(source, R.id.ll_tiaokuan, "field 'll_tiaokuan'", LinearLayout.class);
        target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
        target.tv_privacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
        target.imv_check = Utils.findRequiredViewAsType(source, R.id.imv_check, "field 'imv_check'", ImageView.class);
        target.mWarningView = Utils.findRequiredViewAsType(source, R.id.warningview, "field 'mWarningView'", WarningView.class);
        target.rl_check = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
        target.v_check_divider = Utils.findRequiredViewAsType(source, R.id.v_check_divider, "field 'v_check_divider'", View.class);
        target.et_check = Utils.findRequiredViewAsType(source, R.id.et_check, "field 'et_check'", EditText.class);
        target.iv_isselect_privacy = Utils.findRequiredViewAsType(source, R.id.iv_select_privacy_register, "field 'iv_isselect_privacy'", ImageView.class);
        target.tv_des_privacy = Utils.findRequiredViewAsType(source, R.id.tv_des_privacy_register, "field 'tv_des_privacy'", TextView.class);
    }
}
