/*
 * Wires RegistIdentifyPhoneActivity to its layout. Six ids are handed with the activity's onClick
 * to ClickViewBinding, and each required view is found, cast and stored in the activity's fields.
 * These include a local and a national phone input, country selection, a check row, the privacy
 * checkbox and its texts, and a warning view.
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
 * Binds RegistIdentifyPhoneActivity's views and clicks to its layout.
 */
public class RegistIdentifyPhoneActivity_ViewBinding extends ClickViewBinding {

    public RegistIdentifyPhoneActivity_ViewBinding(final RegistIdentifyPhoneActivity target, View source) {
        // The country selector, close area, next button, privacy and service texts and the privacy
        // checkbox route taps to target.onClick. rl_finish reacts to taps but is not stored as a
        // field, while the others are also kept below.
        super(target, source, target::onClick, R.id.rl_select_country, R.id.rl_finish, R.id.next, R.id.tv_privacy, R.id.tv_service, R.id.iv_isselect_privacy_register);
        // Each lookup throws with the quoted field name if its id is missing, so every view listed
        // here must exist in the layout.
        target.rl_national_phone = Utils.findRequiredViewAsType(source, R.id.rl_national_phone, "field 'rl_national_phone'", RelativeLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", VariableStateButton.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // mPhoneEditText comes from et_national_phone, a different view from etPhone; mixing the
        // two ids up swaps the inputs.
        target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.et_national_phone, "field 'mPhoneEditText'", EditText.class);
        target.givBg = Utils.findRequiredViewAsType(source, R.id.giv_bg, "field 'givBg'", ImageView.class);
        target.tv_country = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tv_country'", TextView.class);
        target.tv_country_code = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tv_country_code'", TextView.class);
        target.rl_select_country = Utils.findRequiredViewAsType(source, R.id.rl_select_country, "field 'rl_select_country'", RelativeLayout.class);
        // The id is warningview while the field is mWarningView; changing either means changing
        // the quoted name too.
        target.mWarningView = Utils.findRequiredViewAsType(source, R.id.warningview, "field 'mWarningView'", WarningView.class);
        target.et_check = Utils.findRequiredViewAsType(source, R.id.et_check, "field 'et_check'", EditText.class);
        target.imv_check = Utils.findRequiredViewAsType(source, R.id.imv_check, "field 'imv_check'", ImageView.class);
        target.rl_check = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
        target.iv_isselect_privacy = Utils.findRequiredViewAsType(source, R.id.iv_isselect_privacy_register, "field 'iv_isselect_privacy'", ImageView.class);
        target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
        target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        target.tv_des_privacy = Utils.findRequiredViewAsType(source, R.id.tv_des_privacy, "field 'tv_des_privacy'", TextView.class);
    }
}
