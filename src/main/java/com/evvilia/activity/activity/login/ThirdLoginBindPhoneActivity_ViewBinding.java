/*
 * Connects its activity to the layout in one constructor: seven clickable ids go to
 * ClickViewBinding along with the activity's onClick, and each lookup then stores a required view
 * in an activity field. Every lookup uses ButterKnife's findRequiredViewAsType, which throws when
 * the id is missing from the layout or the view has another class, so binding fails at once rather
 * than leaving a field null.
 */
package com.evvilia.activity.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evvilia.activity.R;
import com.evvilia.activity.util.ClickViewBinding;
import com.evvilia.activity.wedgit.Button.VariableStateButton;
import com.evvilia.activity.wedgit.WarningView;

/**
 * Binds ThirdLoginBindPhoneActivity's views and clicks to its layout.
 */
public class ThirdLoginBindPhoneActivity_ViewBinding extends ClickViewBinding {

    public ThirdLoginBindPhoneActivity_ViewBinding(final ThirdLoginBindPhoneActivity target, View source) {
        // Only these seven ids reach target.onClick; views such as rlCountry and tvCountryName are
        // stored below but get no click routing from this call.
        super(target, source, target::onClick, R.id.btn_next, R.id.rl_finish, R.id.tv_bind_account, R.id.tv_get_message, R.id.iv_select_privacy_login, R.id.tv_service, R.id.tv_privacy);
        // tv_bind_account, rl_finish, btn_next, tv_service, tv_privacy and iv_select_privacy_login
        // are both clickable and stored, so the activity can change them as well as react to taps
        // on them.
        target.tvBindAccount = Utils.findRequiredViewAsType(source, R.id.tv_bind_account, "field 'tvBindAccount'", TextView.class);
        target.imv_check = Utils.findRequiredViewAsType(source, R.id.imv_check, "field 'imv_check'", ImageView.class);
        target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
        target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
        target.countryDivider = Utils.findRequiredViewAsType(source, R.id.country_divider, "field 'countryDivider'", View.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvGetMessage = Utils.findRequiredViewAsType(source, R.id.tv_get_message, "field 'tvGetMessage'", TextView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", VariableStateButton.class);
        target.warningView = Utils.findRequiredViewAsType(source, R.id.warningview, "field 'warningView'", WarningView.class);
        target.etCheck = Utils.findRequiredViewAsType(source, R.id.et_check, "field 'etCheck'", EditText.class);
        target.rl_check = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
        // Two code inputs are bound, et_check to etCheck and et_check_sms to etChecksms; field
        // casing differs from the ids, so go by the id when changing the layout.
        target.etChecksms = Utils.findRequiredViewAsType(source, R.id.et_check_sms, "field 'etChecksms'", EditText.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvSmsCode = Utils.findRequiredViewAsType(source, R.id.tv_sms_code, "field 'tvSmsCode'", TextView.class);
        target.rlCountry = Utils.findRequiredViewAsType(source, R.id.rl_country, "field 'rlCountry'", RelativeLayout.class);
        // The field iv_privacy maps to R.id.iv_select_privacy_login; the quoted text only names
        // the field in the exception message.
        target.iv_privacy = Utils.findRequiredViewAsType(source, R.id.iv_select_privacy_login, "field 'iv_privacy'", ImageView.class);
        target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
        target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
        // The three dividers are plain View, so any view class under these ids satisfies the
        // lookup.
        target.v_phone_divider = Utils.findRequiredViewAsType(source, R.id.v_phone_divider, "field 'v_phone_divider'", View.class);
        target.v_check_divider = Utils.findRequiredViewAsType(source, R.id.v_check_divider, "field 'v_check_divider'", View.class);
        target.v_sms_divider = Utils.findRequiredViewAsType(source, R.id.v_sms_divider, "field 'v_sms_divider'", View.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    }
}
