/*
 * Wires a LoginFragment to its inflated layout in one constructor. The superclass gets the
 * fragment's onClick and four view ids, then each view field of the target is looked up in source
 * by id and cast to its declared type. The binding must run after the layout exists and before the
 * fragment touches any of these fields.
 */
package com.evvilia.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evvilia.activity.R;
import com.evvilia.activity.util.ClickViewBinding;
import com.evvilia.activity.wedgit.Button.VariableStateButton;
import com.evvilia.activity.wedgit.ClearableEditText;
import com.evvilia.activity.wedgit.WarningView;

/**
 * Binds LoginFragment's views and clicks to its layout.
 */
public class LoginFragment_ViewBinding extends ClickViewBinding {

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        // rl_finish is handed over only for clicks and gets no field; the other three ids in this
        // call are also bound as fields below.
        super(target, source, target::onClick, R.id.tv_privacy, R.id.tv_service, R.id.rl_finish, R.id.iv_select_privacy_login);
        // Each lookup throws, naming the quoted field, if the id is missing from source or the
        // view is not of the given class, so a layout change that drops or retypes one of these
        // views fails here at binding time rather than on first use.
        target.linearName = Utils.findRequiredViewAsType(source, R.id.linear_name, "field 'linearName'", LinearLayout.class);
        // Field names do not always match ids: username, password, regist, forget and con each
        // land in a differently named field.
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.username, "field 'etUserName'", ClearableEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'etPassword'", ClearableEditText.class);
        target.btnQq = Utils.findRequiredViewAsType(source, R.id.btn_qq, "field 'btnQq'", ImageView.class);
        target.btnWeixin = Utils.findRequiredViewAsType(source, R.id.btn_weixin, "field 'btnWeixin'", ImageView.class);
        target.btnWeibo = Utils.findRequiredViewAsType(source, R.id.btn_weibo, "field 'btnWeibo'", ImageView.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", VariableStateButton.class);
        target.tvRegister = Utils.findRequiredViewAsType(source, R.id.regist, "field 'tvRegister'", TextView.class);
        target.tvForget = Utils.findRequiredViewAsType(source, R.id.forget, "field 'tvForget'", TextView.class);
        target.llThird = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'llThird'", LinearLayout.class);
        target.rlDrop = Utils.findRequiredViewAsType(source, R.id.rl_drop, "field 'rlDrop'", RelativeLayout.class);
        target.imageDropdown = Utils.findRequiredViewAsType(source, R.id.image_dropdown, "field 'imageDropdown'", ImageView.class);
        target.givBg = Utils.findRequiredViewAsType(source, R.id.giv_bg, "field 'givBg'", ImageView.class);
        target.llInputPassword = Utils.findRequiredViewAsType(source, R.id.ll_input_password, "field 'llInputPassword'", LinearLayout.class);
        target.rlThirdloginTip = Utils.findRequiredViewAsType(source, R.id.con, "field 'rlThirdloginTip'", RelativeLayout.class);
        target.tvDescPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_des_privacy, "field 'tvDescPrivacy'", TextView.class);
        // tv_privacy and tv_service are cast as VariableStateButton, not TextView, so the layout
        // must declare them with that class.
        target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", VariableStateButton.class);
        target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", VariableStateButton.class);
        target.tvSmsLogin = Utils.findRequiredViewAsType(source, R.id.tv_sms_login, "field 'tvSmsLogin'", TextView.class);
        target.iv_privacy = Utils.findRequiredViewAsType(source, R.id.iv_select_privacy_login, "field 'iv_privacy'", ImageView.class);
        target.warningView = Utils.findRequiredViewAsType(source, R.id.warningview, "field 'warningView'", WarningView.class);
    }
}
