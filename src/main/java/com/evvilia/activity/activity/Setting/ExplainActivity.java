/*
 * Settings page that links to the service agreement, the privacy policy, certification images and
 * three information pages shown in a web view. initView looks up each row and registers the
 * activity as the single click listener for all of them. onClick then dispatches on the clicked
 * view's id. The credentials row is shown only when AppSettings holds at least one credentials
 * image. The collected-info and permission pages load from app assets, while the third-party SDK
 * page is built on HostManager.HOST.
 */
package com.evvilia.activity.activity.Setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.evvilia.activity.R;
import com.evvilia.activity.base.retrofit.HostManager;
import com.evvilia.activity.util.ActivityNavigator;
import com.evvilia.activity.webviewlibrary.SystemWebviewActivity;
import com.qianfanyun.base.base.BaseActivity;

import config.AppConfig;

import settings.AppSettings;

public class ExplainActivity extends BaseActivity implements View.OnClickListener {


    public RelativeLayout rl_back;
    public RelativeLayout rl_xieyi;
    public RelativeLayout rl_yinsi;
    public RelativeLayout rl_credentials;
    public Toolbar toolbar;
    public RelativeLayout rlAppCollectInfo;
    public RelativeLayout rlPermissionDes;
    public RelativeLayout rlSdkCollectInfo;


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_explain);
        // init only inflates the layout; the lookups in initView must come after setContentView,
        // or findViewById would find nothing.
        initView();
    }

    public final void initView() {
        rl_back = this.findViewById(R.id.rl_finish);
        toolbar = this.findViewById(R.id.tool_bar);
        rl_xieyi = this.findViewById(R.id.explain_xieyi);
        rl_yinsi = this.findViewById(R.id.explain_yinsi);
        rl_credentials = this.findViewById(R.id.explain_credentials);
        rlAppCollectInfo = this.findViewById(R.id.setting_app_collect_info);
        rlPermissionDes = this.findViewById(R.id.setting_permission_des);
        rlSdkCollectInfo = this.findViewById(R.id.setting_sdk_collect_info);


        rl_back.setOnClickListener(this);
        rl_xieyi.setOnClickListener(this);
        rl_yinsi.setOnClickListener(this);
        rl_credentials.setOnClickListener(this);
        rlAppCollectInfo.setOnClickListener(this);
        rlPermissionDes.setOnClickListener(this);
        rlSdkCollectInfo.setOnClickListener(this);
        // A null list and an empty list both hide the row, so the credentials entry cannot be
        // tapped when there are no images.
        if (AppSettings.getInstance().getCredentialsImages() != null && AppSettings.getInstance().getCredentialsImages().size() > 0) {
            rl_credentials.setVisibility(View.VISIBLE);
        } else {
            rl_credentials.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                // The toolbar back row goes through onBackPressed, so it acts like the system back
                // key.
                onBackPressed();
                break;
            case R.id.explain_xieyi:
                ActivityNavigator.openServiceAgreement(this);
                break;
            case R.id.explain_yinsi:
                ActivityNavigator.openPrivacyPolicy(this);
                break;
            case R.id.explain_credentials:
                CredentialsImageActivity.naveToActivity(this);
                break;
            case R.id.setting_app_collect_info:
                SystemWebviewActivity.jump(this, "file:///android_asset/appprivacylist.html", "", false, false, true, 0, false, "");
                break;
            case R.id.setting_permission_des:
                String url;
                // The permission page depends on AppConfig.channelId: two channel ids have their
                // own asset file, and every other id falls back to the shared file.
                switch (AppConfig.channelId) {
                    case 35:
                        url = "file:///android_asset/apppermissiondes_35.html";
                        break;
                    case 4880:
                        url = "file:///android_asset/apppermissiondes_4880.html";
                        break;
                    default:
                        url = "file:///android_asset/apppermissiondes.html";
                        break;
                }
                SystemWebviewActivity.jump(this,url, "", false, false, true, 0, false, "");
                break;
            case R.id.setting_sdk_collect_info:
                SystemWebviewActivity.jump(this, HostManager.HOST + "wap/download/third-party-sdk-instruction", "", false, false, true, 0, false, "");
                break;
        }
    }

    @Override
    public void setAppTheme() {

    }
}
