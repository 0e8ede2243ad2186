/*
 * Shows the signed-in user's wallet: balance, gold and reward amounts, a hint bar, and entry
 * points to recharge, withdrawal, gold purchase, detail lists and web pages. init builds the
 * views, then asks AppSettings for base settings. onBaseSettingReceived starts getData once
 * settings arrive, and getData's success callback fills the views and stores the URLs and balance
 * that onClick later opens or passes on. Pull-to-refresh, the two bus events, certain activity
 * results and onResume all reload through getData, so every refresh takes the same path.
 */
package com.evvilia.activity.activity.My.wallet;

import event.PayRefreshEvent;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.activity.My.BindPhoneActivity;
import com.evvilia.activity.activity.My.RedPacketListActivity;
import com.evvilia.activity.activity.VerifySetPayPwdActivity;
import com.evvilia.activity.activity.login.OneClickVerifyPhoneActivity;
import com.evvilia.activity.util.ActivityNavigator;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.BaseSettingDataEntity;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.wallet.MyWalletDetailEntity;
import com.qianfanyun.base.util.FeatureSwitchUtil;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.SpanUtils;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.StringUtil;
import com.wangjing.utilslibrary.LogUtil;

import callback.HttpCallback;

import settings.AppSettings;

import api.WalletApi;

import user.UserSession;

import setting.BaseSettingListener;

import retrofit2.Call;

import network.ApiClient;

/**
 * Acts as the single click handler for every view wired in bindClickListeners and in getData's
 * success callback, and as the listener that receives the base-settings result requested in init
 * and onResume.
 */
public class MyWalletDetailActivity extends BaseActivity implements View.OnClickListener, BaseSettingListener {
    public static final String TAG = "MyWalletDetailActivity";
    public LinearLayout bottomLayout;
    public TextView rewardDetailText;
    public TextView consumptionDetailText;
    public TextView assetDetailText;
    public TextView goldMallText;
    public Button purchaseButton;
    public Button rechargeButton;
    public Button withdrawalButton;
    public TextView balanceValueText;
    public TextView goldValueText;
    public TextView tipsText;
    public TextView goldTitleText;
    public TextView goldTitleAltText;
    /**
     * Set only when the screen was opened by an ACTION_VIEW intent and is the root of its task;
     * onBackPressed then calls finishAndGoToMain instead of a plain finish.
     */
    public boolean taskRoot = false;
    public ConstraintLayout redPacketRecordLayout;
    public LinearLayout goldCenterLayout;
    public LinearLayout goldMallLayout;
    public TextView goldCenterText;
    public RelativeLayout balanceLayout;
    public RelativeLayout goldLayout;
    public RelativeLayout walletLayout;
    public TextView rewardGoldText;
    public RelativeLayout rewardGoldLayout;
    public Button cashOutButton;
    public TextView titleView;
    /**
     * Text for the reward help dialog, copied from each successful load; the question icon opens
     * the dialog only when this is non-empty.
     */
    public String encourageDesc;
    public TextView rebateText;
    public TextView rebateDescText;
    public ConstraintLayout rebateLayout;
    public BaseSettingDataEntity baseSettingData;
    /**
     * Balance string from the last successful load, handed to the withdrawal screen as the
     * "withdrawal_number" extra; null before the first load.
     */
    public String balance;
    public String pendingText;
    public String pendingUrl;
    /**
     * goldUrl, storeUrl, recordUrl and transferUrl stay null until getData succeeds, so a click
     * before then reaches openUrl's empty-url toast.
     */
    public String goldUrl;
    public String storeUrl;
    public String recordUrl;
    public String detailUrl;
    public String transferUrl; // 领取奖励的地址
    /**
     * Holds the type of the tip last passed to showTips; the tip's click listener reads the type
     * from its captured data rather than from this field.
     */
    public int tipsType;
    /**
     * Opened by the rebate block; assigned only in the open_tbk branch of getData's success
     * callback.
     */
    public String tbkUrl;
    /**
     * Its width is fixed in initView to a fraction of the screen width.
     */
    public TextView balanceWidthText;
    public LinearLayout tipsLayout;
    public ImageView rewardQuestionIcon;
    public TextView goldAltText;
    public Toolbar toolBar;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Latest wallet payload, or null until a load succeeds; the asset-detail click checks it
     * before use.
     */
    public MyWalletDetailEntity.MyWalletDetailData walletData;
    /**
     * Created lazily on the first showTips call and reused for every later tip, so only one span
     * object is ever allocated.
     */
    public ForegroundColorSpan tipsHighlightSpan; // 提示语中高亮部分的字体颜色

    /**
     * Empty or null URLs show a short toast and open nothing; any other URL goes to
     * ActivityNavigator with no extra argument.
     */
    public final void openUrl(String url) {
        if (StringUtil.isEmpty(url)) {
            Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
        } else {
            ActivityNavigator.jumpToUrl(mContext, url, null);
        }
    }

    /**
     * Must run after findViews, because it dereferences every view field. Every listener points at
     * this activity's onClick, which dispatches by view id; the balance, gold and reward amount
     * texts are wired later, in getData's success callback.
     */
    public final void bindClickListeners() {
        withdrawalButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        purchaseButton.setOnClickListener(this);
        goldCenterLayout.setOnClickListener(this);
        goldMallLayout.setOnClickListener(this);
        assetDetailText.setOnClickListener(this);
        consumptionDetailText.setOnClickListener(this);
        rewardDetailText.setOnClickListener(this);
        redPacketRecordLayout.setOnClickListener(this);
        cashOutButton.setOnClickListener(this);
        rewardQuestionIcon.setOnClickListener(this);
        rebateLayout.setOnClickListener(this);
    }

    /**
     * Fills the view fields from activity_my_wallet_detail, so it must follow setContentView in
     * init, and bindClickListeners and initView depend on it.
     */
    public final void findViews() {
        toolBar = findViewById(R.id.tool_bar);
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        withdrawalButton = findViewById(R.id.btn_withdrawal);
        rechargeButton = findViewById(R.id.btn_recharge);
        purchaseButton = findViewById(R.id.btn_purchase);
        goldCenterLayout = findViewById(R.id.ll_gold_center);
        goldMallLayout = findViewById(R.id.ll_gold_mall);
        tipsLayout = findViewById(R.id.ll_tips);
        balanceLayout = findViewById(R.id.rl_balance);
        goldLayout = findViewById(R.id.rl_gold);
        walletLayout = findViewById(R.id.rl_wallet);
        consumptionDetailText = findViewById(R.id.tv_consumption_detail);
        rewardDetailText = findViewById(R.id.tv_reward_detail);
        assetDetailText = findViewById(R.id.tv_asset_detail);
        goldCenterText = findViewById(R.id.tv_gold_center);
        goldMallText = findViewById(R.id.tv_gold_mall);
        balanceValueText = findViewById(R.id.tv_balance);
        goldValueText = findViewById(R.id.tv_gold);
        balanceWidthText = findViewById(R.id.tv_balance1);
        goldAltText = findViewById(R.id.tv_gold1);
        tipsText = findViewById(R.id.tv_tips);
        goldTitleText = findViewById(R.id.tv_gold_title);
        goldTitleAltText = findViewById(R.id.tv_gold_title1);
        redPacketRecordLayout = findViewById(R.id.cl_red_packet_record);
        bottomLayout = findViewById(R.id.ll_bottom);
        titleView = findViewById(R.id.tv_title);
        rewardGoldLayout = findViewById(R.id.rl_jingli_gold);
        rewardGoldText = findViewById(R.id.tv_jiangli_gold);
        cashOutButton = findViewById(R.id.btn_tixian);
        rewardQuestionIcon = findViewById(R.id.tv_jiangli_question);
        rebateLayout = findViewById(R.id.cl_rebate);
        rebateText = findViewById(R.id.tv_rebate);
        rebateDescText = findViewById(R.id.des_rebate);
    }

    /**
     * Highlights the action phrase inside the server's tip text. Type 1 colours the last
     * occurrence of "绑定手机号" (five characters), type 2 the last "去设置" (three characters), type 3
     * leaves the text plain, and any other type shows a toast with the type number. Example: for
     * "请先绑定手机号", lastIndexOf returns 2, so characters 2 to 7 are coloured.
     */
    public final void showTips(final MyWalletDetailEntity.MyWalletDetailData data) {
        if (tipsHighlightSpan == null) {
            tipsHighlightSpan = new ForegroundColorSpan(Color.parseColor("#3d8ec1"));
        }
        tipsType = data.getTips_type();
        String tips = data.getTips();
        SpannableString spannableString = new SpannableString(tips);
        int highlightIndex;
        switch (data.getTips_type()) {
            case 1: // 未绑定手机
                highlightIndex = tips.lastIndexOf("绑定手机号");
                spannableString.setSpan(tipsHighlightSpan, highlightIndex, highlightIndex + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 2:
                //未设置支付密码
                String tipsString = data.getTips();
                int startIndex = tipsString.lastIndexOf("去设置");
                int endIndex = startIndex + 3;
                spannableString.setSpan(tipsHighlightSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 3:
                break;
            default:
                Toast.makeText(mContext, "提示语类型错误" + data.getTips_type(), Toast.LENGTH_SHORT).show();
                break;
        }
        tipsText.setText(spannableString);
        // The listener captures this call's data, so a tap acts on the tip that was shown, even if
        // a newer load has arrived. Both flows start with request code 100. The one-click path
        // also passes a comeType extra naming the purpose.
        tipsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (data.getTips_type()) {
                    case 1: // 未绑定手机
                        if (FeatureSwitchUtil.isOneClickVerifyEnabled(mContext)) {
                            Intent intent = new Intent(mContext, OneClickVerifyPhoneActivity.class);
                            intent.putExtra("comeType", "bind_newphone");
                            startActivityForResult(intent, 100);
                        } else {
                            startActivityForResult(new Intent(mContext, BindPhoneActivity.class), 100);
                        }
                        break;
                    case 2:
                        //未设置支付密码
                        if (FeatureSwitchUtil.isOneClickVerifyEnabled(mContext)) {
                            Intent intent = new Intent(mContext, OneClickVerifyPhoneActivity.class);
                            intent.putExtra("comeType", "verify_phone_setpaypwd");
                            startActivityForResult(intent, 100);
                        } else {
                            startActivityForResult(new Intent(mContext, VerifySetPayPwdActivity.class), 100);
                        }
                        break;
                    case 3:
                        break;
                    default:
                        Toast.makeText(mContext, "提示语类型错误" + data.getTips_type(), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    /**
     * Routes through onBackPressed so the task-root check also applies to this close action.
     */
    public void finish(View v) {
        onBackPressed();
    }

    /**
     * Sends the wallet-detail request asynchronously; exactly which callbacks fire per outcome is
     * decided by HttpCallback. This method is the only path that fills the wallet views.
     */
    public final void getData() {
        ApiClient.getInstance().create(WalletApi.class).getWalletDetail().enqueue(new HttpCallback<BaseEntity<MyWalletDetailEntity.MyWalletDetailData>>() {
            @Override
            public void onAfter() {
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<MyWalletDetailEntity.MyWalletDetailData>> call, Throwable th, int code) {
                if (mLoadingView != null) {
                    mLoadingView.showFailed(code);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }
            }

            @Override
            public void onOtherRet(BaseEntity<MyWalletDetailEntity.MyWalletDetailData> baseEntity, int code) {
                if (mLoadingView != null) {
                    mLoadingView.showFailed(baseEntity.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }
            }

            @Override
            public void onSuc(BaseEntity<MyWalletDetailEntity.MyWalletDetailData> baseEntity) {
                if (mLoadingView != null)
                    mLoadingView.dismissLoadingView();
                if (baseEntity.getData() != null) {
                    MyWalletDetailEntity.MyWalletDetailData data = baseEntity.getData();
                    // Stored before any view work so that later clicks can read the gold name from
                    // it.
                    walletData = baseEntity.getData();
                    encourageDesc = data.getEncourage_desc();
                    rewardGoldText.setText(new SpanUtils()
                            .append(data.getEncourage_coin())
                            .append("元")
                            .setFontSize(12, true)
                            .create());
                    // An empty tip hides the hint bar; otherwise showTips formats it and makes it
                    // clickable.
                    if (TextUtils.isEmpty(data.getTips())) {
                        tipsLayout.setVisibility(View.GONE);
                    } else {
                        tipsLayout.setVisibility(View.VISIBLE);
                        showTips(data);
                    }
                    if (!TextUtils.isEmpty(data.getGold_store_name())) {
                        goldMallText.setText(data.getGold_store_name());
                    }
                    goldUrl = data.getGold_url();
                    storeUrl = data.getStore_url();
                    transferUrl = data.getEncourage_transfer_url();
                    // The combined wallet block is always hidden here, and the separate balance
                    // and gold blocks shown.
                    walletLayout.setVisibility(View.GONE);
                    balanceLayout.setVisibility(View.VISIBLE);
                    goldLayout.setVisibility(View.VISIBLE);
                    goldTitleText.setText(data.getGold_name());
                    SpannableStringBuilder balanceBuilder = new SpanUtils()
                            .append(data.getBalance())
                            .append("元")
                            .setFontSize(12, true)
                            .create();
                    balanceValueText.setText(balanceBuilder);
                    SpannableStringBuilder goldBuilder = new SpanUtils()
                            .append(data.getGold())
                            .append("个")
                            .setFontSize(12, true)
                            .create();
                    goldValueText.setText(goldBuilder);
                    balance = data.getBalance();
                    // Each flag equal to 0 hides its button. No branch here shows these buttons
                    // again, so a later load with the flag set does not bring them back.
                    if (data.getBuy_gold() == 0) {
                        purchaseButton.setVisibility(View.GONE);
                    }
                    if (data.getCash() == 0) {
                        withdrawalButton.setVisibility(View.GONE);
                    }
                    if (data.getCharge() == 0) {
                        rechargeButton.setVisibility(View.GONE);
                    }
                    // The cash-out button follows the transfer URL: visible when a URL is present,
                    // hidden otherwise, on every load.
                    if (StringUtil.isEmpty(data.getEncourage_transfer_url())) {
                        cashOutButton.setVisibility(View.GONE);
                    } else {
                        cashOutButton.setVisibility(View.VISIBLE);
                    }
                    // These amounts become clickable only after the first successful load, which
                    // is what gives walletData a value for their click cases.
                    balanceValueText.setOnClickListener(MyWalletDetailActivity.this);
                    goldValueText.setOnClickListener(MyWalletDetailActivity.this);
                    rewardGoldText.setOnClickListener(MyWalletDetailActivity.this);
                    // Only the value 1 shows the bottom store entry; any other value hides it.
                    if (data.getShow_store_entry() == 1) {
                        bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }
                    recordUrl = data.getRecord();
                    // The rebate block and tbkUrl are set only when open_tbk is 1. Otherwise
                    // the block is hidden and tbkUrl keeps its earlier value.
                    if (1 == data.getOpen_tbk()) {
                        rebateLayout.setVisibility(View.VISIBLE);
                        rebateText.setText(data.getTbk_name() + "收益");
                        rebateDescText.setText("今日预估收益：" + data.getTbk_today_profit() + "元");
                        tbkUrl = data.getTbk_url();
                    } else {
                        rebateLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_wallet_detail);
        setSlideBack();
        // Registration on the app bus is what delivers the two onEvent methods; onDestroy
        // unregisters it.
        MyApplication.getBus().register(this);
        findViews();
        toolBar.setContentInsetsAbsolute(0, 0);
        initView();
        bindClickListeners();
        // The login check sits inside the loading-view check, so it runs only when a loading view
        // exists; a logged-out user is sent to LoginActivity and this screen closes before
        // settings are requested.
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
            if (!UserSession.getInstance().isLoggedIn()) {
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
                return;
            }
        }
        // Captured here once, because isTaskRoot describes the launch and onBackPressed needs it
        // later.
        if ((getIntent() != null)
                && Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            taskRoot = isTaskRoot();
        }
        // The reply reaches onBaseSettingReceived, which starts the first getData.
        AppSettings.getInstance().requestBaseSetting(this);
    }

    /**
     * Sets up pull-to-refresh to reload through getData and labels the gold mall and centre with
     * the configured gold name.
     */
    public final void initView() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // Uses whatever gold name AppSettings holds now; onResume sets these labels again once
        // settings are loaded.
        goldMallText.setText(AppSettings.getInstance().getGoldName().concat("商城"));
        goldCenterText.setText(AppSettings.getInstance().getGoldName().concat("中心"));
        // Integer screen width divided by 2.7 and truncated: for example, 1080 px gives 400 px.
        balanceWidthText.setWidth((int) (DensityUtil.getScreenWidth(mContext) / 2.7f));
        setUniversalTitle(titleView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case 109:
                getData();
                break;
            case 108:
                tipsLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (taskRoot) {
            finishAndGoToMain();
            return;
        }
        finish();
    }

    @Override
    public void onBaseSettingReceived(boolean succeed) {
        LogUtil.e("onBaseSettingReceived", "收到onBaseSettingSucceed ==" + succeed);
        if (succeed) {
            if (UserSession.getInstance().isLoggedIn()) {
                getData();
            }
        } else {
            if (mLoadingView != null) {
                mLoadingView.showFailed(9998);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppSettings.getInstance().requestBaseSetting(MyWalletDetailActivity.this);
                    }
                });
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * A payment result reloads the wallet so the amounts reflect it.
     */
    public void onEvent(PayResultEvent event) {
        LogUtil.e(TAG, "onEvent---PayResultEvent");
        getData();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_withdrawal:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                intent = new Intent(MyWalletDetailActivity.this, MyWalletWithdrawalActivity.class);
                intent.putExtra("withdrawal_number", balance);
                startActivity(intent);
                break;
            case R.id.btn_recharge:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(MyWalletDetailActivity.this, MyWalletRechargeActivity.class));
                break;
            case R.id.btn_purchase:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(MyWalletDetailActivity.this, MyWalletPurchaseActivity.class));
                break;
            case R.id.ll_gold_center:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // A missing url shows the "网络错误" toast from openUrl.
                openUrl(goldUrl);
                break;
            case R.id.ll_gold_mall:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Same as the gold centre: a missing storeUrl shows the empty-url toast.
                openUrl(storeUrl);
                break;
            case R.id.tv_asset_detail:
                // Does nothing until a load has set walletData, since the gold name comes from it.
                if (walletData == null) {
                    break;
                }
                // The second argument picks the detail view: 0 here and for the balance texts, 1
                // for the reward amount, 2 for the gold amounts.
                MyAssetDetailActivity.navToActivity(MyWalletDetailActivity.this, 0, walletData.getGold_name());
                break;
            case R.id.tv_consumption_detail:
                openUrl(recordUrl);
                break;
            case R.id.tv_reward_detail:
                startActivity(new Intent(MyWalletDetailActivity.this, MyRewardDetailActivity.class));
                break;
            case R.id.cl_red_packet_record:
                // 跳转到红包记录
                startActivity(new Intent(mContext, RedPacketListActivity.class).putExtra("type", 1));
                break;
            case R.id.btn_tixian:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                openUrl(transferUrl);
                break;
            case R.id.tv_jiangli_gold:
                // Reachable only after a successful load, because this text's listener is set in
                // getData's success callback.
                MyAssetDetailActivity.navToActivity(MyWalletDetailActivity.this, 1, walletData.getGold_name());
                break;
            case R.id.tv_balance:
            case R.id.tv_balance1:
                MyAssetDetailActivity.navToActivity(MyWalletDetailActivity.this, 0, walletData.getGold_name());
                break;
            case R.id.tv_gold:
            case R.id.tv_gold1:
                MyAssetDetailActivity.navToActivity(MyWalletDetailActivity.this, 2, walletData.getGold_name());
                break;
            case R.id.tv_jiangli_question:
                // With no help text the icon tap does nothing; otherwise a one-button dialog shows
                // it left-aligned and the button closes it.
                if (!StringUtil.isEmpty(encourageDesc)) {
                    final Custom2btnDialog dialog = new Custom2btnDialog(mContext);
                    dialog.getContentView().setGravity(Gravity.LEFT);
                    dialog.showInfo(encourageDesc, "确定");
                    dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.cl_rebate:
                openUrl(tbkUrl);
                break;
        }
    }

    /**
     * Overridden with an empty body, so this screen applies no theme changes of its own here.
     */
    @Override
    public void setAppTheme() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLoadingView != null && mLoadingView.isShowing()) {
            if (UserSession.getInstance().isLoggedIn()) {
                mLoadingView.showLoading(false);
                if (AppSettings.getInstance().isBaseSettingLoaded()) {
                    goldMallText.setText(AppSettings.getInstance().getGoldName().concat("商城"));
                    goldCenterText.setText(AppSettings.getInstance().getGoldName().concat("中心"));
                    getData();
                } else {
                    AppSettings.getInstance().requestBaseSetting(this);
                }
            }
        }
    }

    /**
     * A pay-refresh event reloads the wallet the same way as a payment result.
     */
    public void onEvent(PayRefreshEvent event) {
        LogUtil.e(TAG, "onEvent---PayResultRefreshEvent");
        getData();
    }
}
