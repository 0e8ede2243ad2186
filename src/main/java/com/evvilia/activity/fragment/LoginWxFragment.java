/*
 * Shows a login screen that offers WeChat login when the WeChat app is installed and falls back to
 * account-and-password login otherwise. getLayoutId reads the login style and picks a layout.
 * initView then sets the button text, privacy checkbox and links according to whether WeChat is
 * present, and onClick routes every tap by view id. The privacyChecked flag and loginStyle are
 * shared between initView and onClick. The LoginPresenter created at login is kept in a field so
 * onDestroy can release it.
 */
package com.evvilia.activity.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvilia.activity.R;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.util.ActivityNavigator;
import com.evvilia.activity.util.ImageBackgroundHelper;
import com.evvilia.activity.util.LoginPresenter;
import com.evvilia.activity.util.TextLinkHelper;
import com.evvilia.activity.wedgit.Button.VariableStateButton;
import com.evvilia.activity.wedgit.dialog.LoginPromptDialog;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.evvilia.activity.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class LoginWxFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.btn_login)
    VariableStateButton btnLogin;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_login_more)
    TextView tvLoginMore;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.giv_bg)
    ImageView givBg;
    @BindView(R.id.iv_select_privacy_loginwx)
    ImageView iv_privacy;
    /**
     * Toggled only by taps on iv_privacy; while it is false, WeChat login first goes through
     * LoginPromptDialog and starts only from that dialog's callback.
     */
    public boolean privacyChecked = false;
    public LoginPresenter wxLogin;
    /**
     * Holds "1" until getLayoutId overwrites it with the activity's style; "1" selects the plain
     * layout and untinted icons, and any other value selects the background layout with
     * white-tinted icons.
     */
    public String loginStyle = "1";

    /**
     * The bundle becomes the fragment's arguments, which openAccountLogin later passes on to
     * LoginFragment.
     */
    public static LoginWxFragment newInstance(Bundle bundle) {
        LoginWxFragment loginWxFragment = new LoginWxFragment();
        loginWxFragment.setArguments(bundle);
        return loginWxFragment;
    }

    @Override
    public int getLayoutId() {
        // Setting the field here is a side effect, so initView and onClick later draw the privacy
        // icon for the same style the layout was chosen for.
        loginStyle = LoginActivity.getLoginStyle(getActivity());
        if ("1".equals(loginStyle)) {
            return R.layout.fragment_login_wx_nobg;
        } else {
            return R.layout.fragment_login_wx;
        }

    }

    /**
     * Only these three ids are bound through the annotation; btn_login, tv_login_more and
     * tv_service get this listener in initView, so all six cases are reachable.
     */
    @OnClick({R.id.tv_privacy, R.id.rl_finish, R.id.iv_select_privacy_loginwx})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // initView sets this text when WeChat is not installed, so the same button then
                // opens account login instead of starting WeChat login.
                if (btnLogin.getText().equals(getString(R.string.login_account_password))) {
                    openAccountLogin();
                    return;
                }
                if (!privacyChecked) {
                    // The dialog's callback creates and starts the presenter, and its null return
                    // serves as the Unit result.
                    new LoginPromptDialog(mContext).show(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            SHARE_MEDIA loginType;
                            loginType = SHARE_MEDIA.WEIXIN;
                            // Boolean.valueOf yields true only for the text "true" in any letter
                            // case, so after the negation any other resource text passes true
                            // here.
                            wxLogin = new LoginPresenter(loginType, mContext, !Boolean.valueOf(getString(R.string.support_sso_weixin)), getActivity());
                            wxLogin.login();
                            return null;
                        }
                    });
                } else {
                    SHARE_MEDIA loginType;
                    loginType = SHARE_MEDIA.WEIXIN;
                    wxLogin = new LoginPresenter(loginType, mContext, !Boolean.valueOf(getString(R.string.support_sso_weixin)), getActivity());
                    wxLogin.login();
                }
                break;
            case R.id.tv_login_more:
                openAccountLogin();
                break;
            case R.id.rl_finish:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_privacy:
                ActivityNavigator.openPrivacyPolicy(mContext);
                break;
            case R.id.tv_service:
                ActivityNavigator.openServiceAgreement(mContext);
                break;
            case R.id.iv_select_privacy_loginwx:
                // Flips privacyChecked and swaps the icon to match, drawing it the same
                // style-dependent way as initView.
                if (privacyChecked) {
                    privacyChecked = false;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(mContext, R.color.white)));
                    }
                } else {
                    privacyChecked = true;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_selected), ContextCompat.getColor(mContext, R.color.white)));
                    }
                }
                break;
        }
    }

    /**
     * 去账号登录
     */
    public final void openAccountLogin() {
        startFragment(LoginFragment.newInstance(getArguments()));
    }

    @Override
    public void onDestroy() {
        // wxLogin stays null if no login was ever started; release runs before super.onDestroy.
        if (wxLogin != null) {
            wxLogin.release();
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        // Without the WeChat package, the login button switches to account login, and the extra
        // link and the privacy checkbox are hidden, so privacyChecked plays no part on that path.
        if (!AppUtils.isAppInstalled(mContext, getString(R.string.wechat_package_name))) {
            btnLogin.setText(getString(R.string.login_account_password));
            tvLoginMore.setVisibility(View.GONE);
            iv_privacy.setVisibility(View.GONE);
        } else {
            btnLogin.setText(getString(R.string.login_wx));
            tvLoginMore.setVisibility(View.VISIBLE);
            iv_privacy.setVisibility(View.VISIBLE);
            if ("1".equals(loginStyle)) {
                iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
            } else {
                iv_privacy.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(mContext, R.color.white)));
            }
        }

        TextLinkHelper.INSTANCE.bindPrivacyLinks(tvRead, tvPrivacy, tvService);
        ImageBackgroundHelper.loadBackground(givBg);

        // These three views are missing from the @OnClick list, so they are wired to this
        // fragment's onClick here.
        btnLogin.setOnClickListener(this);
        tvLoginMore.setOnClickListener(this);
        tvService.setOnClickListener(this);
    }
}
