/*
 * Renders a person home page whose data comes from a JSON literal embedded in getData, not from a
 * request. init(Bundle) binds the views, and init() reads the intent extras and wires the header
 * RecyclerView, its adapter and the progress dialog. getData then parses the payload and, for a
 * user page, hands it to the header adapter, applyUserInfo, handleHomeData and updateTitleBar;
 * otherwise it loads a web fragment. Fields such as userId, userName, isUser, tabs and shareBean
 * are filled there and later read by the share, chat, gift, blacklist and pager code. Event-bus
 * events and an album result rebuild the pager or reload the data.
 */
package com.evvilia.activity.activity.My;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.Chat.ChatActivity;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.activity.My.adapter.UserHeaderDelegateAdapter;
import com.evvilia.activity.activity.adapter.CompanyActivityPagerAdapter;
import com.evvilia.activity.entity.my.ResultUserCheckRelationEntity;
import com.evvilia.activity.fragment.person.AlbumFragment;
import com.evvilia.activity.fragment.person.BlendFragment;
import com.evvilia.activity.fragment.person.DataListFragment;
import com.evvilia.activity.webviewlibrary.SystemWebViewFragment;
import com.evvilia.activity.wedgit.PagerSlidingTabStrip;
import com.evvilia.activity.wedgit.dialog.JiaoYouSelectDialog;
import com.evvilia.activity.wedgit.dialog.ShareDialog;
import com.qianfan.qfim.core.QfImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.NoDataEntity;
import com.qianfanyun.base.entity.PrivacyEntity;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.pai.PaiChatEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.util.ResultHolder;
import com.evvilia.activity.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableHelper;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;
import com.qianfanyun.base.wedgit.share.ShareListener;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Chat;
import com.qianfanyun.skinlibrary.bean.config.Global_icon;
import com.wangjing.utilslibrary.ColorUtil;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtil;

import user.UserSession;

import annotations.NonNull2;

import api.MeetApi;

import im.ChatMessageSender;

import dialog.ConfirmDialog;
import dialog.DialogFactory;

import event.HeaderRefreshEvent;
import event.HomeRefreshEvent;
import event.NameChangeEvent;

import callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import network.ApiClient;

import remark.RemarkNameEvent;

import service.BlacklistService;

import retrofit2.Call;

import statusbar.StatusBarUtil;

/**
 * Activity that owns the page's shared state: view references injected by ButterKnife, and profile
 * fields that the data-loading methods fill for the action methods to read.
 */
public class AnonymousPersonHomeActivity extends BaseActivity {
    @BindView(R.id.fl_shop_container)
    FrameLayout flShopContainer;
    @BindView(R.id.rl_title)
    LinearLayout rl_title;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    CompanyActivityPagerAdapter pagerAdapter;
    @BindView(R.id.rv_header)
    RecyclerView rv_header;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.tv_title_username)
    TextView tv_title_username;
    @BindView(R.id.tv_title_bakname)
    TextView tv_title_bakname;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.ll_blacklist)
    LinearLayout ll_blacklist;
    @BindView(R.id.icon_more)
    ImageView icon_more;
    @BindView(R.id.icon_arrow_left)
    ImageView icon_arrow_left;
    @BindView(R.id.iv_black_msg)
    ImageView iv_black_msg;
    @BindView(R.id.tv_black_msg)
    TextView tv_black_msg;
    @BindView(R.id.space_company)
    View topSpace;
    @BindView(R.id.divider_bottom)
    View divider_bottom;
    @BindView(R.id.cl_root)
    RelativeLayout cl_root;
    /**
     * Feeds rv_header; created in init(), so getData and every event handler that touches it must
     * run after init().
     */
    private UserHeaderDelegateAdapter headerAdapter;
    private String remarkName;
    private String userAvatar;
    @BindView((R.id.view_active_company))
    LinearLayout ll_sayhi;
    private PopupWindow popupWindow;
    private View overlayView;
    private GiftDialog giftDialog;
    private JiaoYouSelectDialog greetDialog;
    private int isFollow;
    private int isBeFollowed;
    private int inBlacklist;
    /**
     * 1 marks a personal page and selects the dark background, the transparent title bar and the
     * scroll-driven title fade; any other value takes the white, opaque-title branches.
     */
    private int isUser;
    private VirtualLayoutManager layoutManager;
    /**
     * Tab descriptors from the payload; setupViewPager builds one fragment per tab whose type is 1
     * to 6.
     */
    private List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs = new ArrayList<>();
    private String userName;
    private boolean isLoaded = false;
    private String enterSource; // 进入来源
    private CompanyActivityEntity.DataEntity homeData;
    private int herBlacklistState = 0;  //对方黑名单状态
    private int userId;
    private CompanyActivityEntity.ExtItemEntity.ShareBean shareBean;
    public final static int REQUEST_ALBUM_CODE = 1000;
    public static final int REQUEST_CODE_LIST = 291;
    private ProgressDialog progressDialog, loadingDialog, waitDialog;
    public static final String USER_ID = "uid";
    public static final String BLACK_LIST = "BLACK_LIST";
    private ShareDialog shareDialog;
    private BlacklistService blacklistRequest;
    private ResultHolder<ResultUserCheckRelationEntity> checkRelationHelper;
    private final static String TAG = PersonHomeActivity.class.getSimpleName();
    private ConfirmDialog confirmDialog;
    /**
     * When true, handleHomeData skips its pager and visibility setup, so a reload after an album
     * result leaves the existing tabs in place.
     */
    private boolean needRefresh = false;
    private int myUid;
    private String hxId;
    private int isServiceAccount;
    private int isJoinMeet;
    private int gender;
    private boolean isPending = false;
    private boolean enterFrom24Active = false;
    private boolean enterFromTotalActive = false;
    private boolean enterFromZanActive = false;
    private int activePosition = -1;
    private int userListWho = -1;
    private int userListHowLong = -1;
    /**
     * Holds the action word chosen by changeBlacklist, so its callbacks can append a success or
     * failure suffix to it.
     */
    private String toastMessage = "";
    /**
     * resultMessage is filled by the blacklist request callbacks and shown by its onAfter toast.
     */
    private String resultMessage = "", placeholder = "";
    private String avatarUrl = "";
    /**
     * Index of the type-3 data-list tab, or -1 when no such tab exists; setupViewPager uses it to
     * open that tab directly.
     */
    private int dataListIndex = -1;


    /**
     * Sends a blacklist update for userid, where optType 1 removes the user and 0 adds them.
     * progressDialog must already exist, which init() ensures. Any other optType sends the request
     * but leaves the dialog text and toastMessage as they were.
     */
    private void changeBlacklist(int optType, String userid) {
        if (blacklistRequest == null) {
            blacklistRequest = new BlacklistService();
        }
        if (optType == 1) {
            toastMessage = ("移出黑名单");
            progressDialog.setMessage("正在移出黑名单...");
        } else if (optType == 0) {
            toastMessage = ("拉进黑名单");
            progressDialog.setMessage("正在加入黑名单...");
        }
        // The share button is disabled while the request runs, so a second tap cannot start a
        // parallel update; onAfter enables it again.
        rl_share.setClickable(false);
        progressDialog.show();
        blacklistRequest.update(String.valueOf(optType), userid, new HttpCallback<BaseEntity<Void>>() {
            @Override
            public void onAfter() {
                // Null checks are needed because the callback can arrive after the views or the
                // dialog have gone.
                if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                if (rl_share != null) rl_share.setClickable(true);
                // Shows whichever outcome text onSuc, onFail or onOtherRet last stored in
                // resultMessage.
                Toast.makeText(mContext, resultMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable throwable, int code) {
                resultMessage = ("" + mContext.getString(R.string.http_request_failed));
            }

            @Override
            public void onOtherRet(BaseEntity<Void> result, int ret) {
                resultMessage = ("" + result.getText());
            }

            @Override
            public void onSuc(BaseEntity<Void> result) {
                try {
                    // After an add (0), the share dialog's follow item is reset to not followed.
                    // For example, toastMessage for optType 0 combined with the success suffix
                    // becomes the toast text.
                    if (optType == 1) {
                    } else if (optType == 0) {
                        if (shareDialog != null)
                            shareDialog.setFollowed(false);
                    }
                    resultMessage = (toastMessage + "成功");
                } catch (Exception e) {
                    resultMessage = (toastMessage + "失败");
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Requires a login. Users who have joined meet (isJoinMeet 1) go to the edit screen with type
     * 3, and all others go to the detail screen.
     */
    private void openProfile() {
        if (UserSession.getInstance().isLogin()) {
            if (isJoinMeet == 1) {
                Intent intent = new Intent(mContext, EditPersonInfoActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, PersonDetailActivity.class);
                startActivity(intent);
            }
        } else {
            goToLogin();
        }
    }

    /**
     * Builds the share sheet from shareBean, which applyUserInfo fills; with the embedded payload
     * it is null, so only the loading toast appears.
     */
    private void shareHomePage() {
        if (shareBean == null) {
            Toast.makeText(mContext, "数据加载中", Toast.LENGTH_SHORT).show();
            return;
        }
        String title = shareBean.getTitle();
        // An empty title falls back to a personal-page or company-page phrase, chosen by isUser.
        if (StringUtil.isEmpty(title)) {
            if (isUser == 1) {
                title = userName + "的个人主页，快来关注吧";
            } else {
                title = userName + "的企业主页，快来关注吧";
            }
        }
        String content = shareBean.getContent();
        if (StringUtil.isEmpty(content))
            content = getString(R.string.share_default_content);
        String url = shareBean.getUrl();
        String imgUrl = shareBean.getPic();
        // The dialog is built only once, so its blacklist, follow and report flags keep the
        // userId, isFollow and myUid values from the first share.
        if (shareDialog == null) {
            shareDialog = new ShareDialog.Builder(mContext, 2).setShowBlacklist(UserSession.getInstance().getUid() != userId)
                    .setShowFollowItem(UserSession.getInstance().getUid() != userId && isFollow == 1).setShowReport(userId != myUid).build();
        }
        ShareEntity shareEntity = new ShareEntity(String.valueOf(userId), title, url, content, imgUrl, 2, 0, 0, 1, shareBean.getDirect());
        shareEntity.setUserName(userName);
        shareEntity.setUserAvatar(userAvatar);
        shareEntity.setIsUser(isUser);

        // The blacklist flag passed here decides which blacklist action the dialog offers, based
        // on inBlacklist == 1.
        LocalShareEntity localShareEntity = new LocalShareEntity(url, 2, String.valueOf(userId), inBlacklist == 1, remarkName, userName, null);
        localShareEntity.setReportBelongId(userId);
        // Report type 1 marks a personal page and 2 marks any other page, with userId as both the
        // report owner and the reported uid.
        if (isUser == 1) {
            localShareEntity.setReportType(1);
        } else {
            localShareEntity.setReportType(2);
        }
        localShareEntity.setReportUid(userId);
        shareDialog.showShare(shareEntity, localShareEntity, null);
        // The listener is set again on each share so that its callbacks act on the current userId
        // and userName.
        shareDialog.setShareListener(new ShareListener() {
            @Override
            public void onBlacklistAdd() {
                super.onBlacklistAdd();
                if (!UserSession.getInstance().isLogin()) {
                    goToLogin();
                    return;
                }
                // The confirm dialog is reused, but both button listeners are assigned again on
                // each show.
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(mContext);
                }
                confirmDialog.showInfo(userName, "确定", "取消");
                confirmDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A confirmed add sends optType 0 to changeBlacklist; removal in
                        // onBlacklistRemove below skips the confirmation step.
                        changeBlacklist(0, String.valueOf(userId));
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
            }

            @Override
            public void onBlacklistRemove() {
                super.onBlacklistRemove();
                if (!UserSession.getInstance().isLogin()) {
                    goToLogin();
                    return;
                }
                changeBlacklist(1, String.valueOf(userId));
            }
        });
    }

    /**
     * Opens the chat screen for userId with the current name and avatar as extras, or sends the
     * user to login first.
     */
    private void openChat() {
        if (UserSession.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("uid", userId + "");
            intent.putExtra("nickname", userName);
            intent.putExtra("headimagename", userAvatar);
            startActivity(intent);
        } else {
            goToLogin();
        }
    }

    /**
     * Opens a gift dialog of source type 4 that targets userId as both recipient and target.
     */
    private void sendGift() {
        if (UserSession.getInstance().isLogin()) {
            if (giftDialog == null) {
                giftDialog = new GiftDialog();
            }
            GiftSourceEntity giftSourceEntity = new GiftSourceEntity();
            giftSourceEntity.setType(4);
            giftSourceEntity.setToUid(userId);
            giftSourceEntity.setTargetId(userId);
            giftDialog.show(getSupportFragmentManager(), giftSourceEntity);
            // The reference is cleared right after show, so each call builds a fresh dialog
            // instead of reusing one that was already shown.
            giftDialog = null;
        } else {
            goToLogin();
        }

    }

    /**
     * The PERSON_HOME extra set to 1 tells the login screen which page started it.
     */
    private void goToLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("PERSON_HOME", 1);
        mContext.startActivity(intent);
    }

    /**
     * Turns tabs into page fragments by tab type: 1, 4 and 5 make blend fragments with that type,
     * 2 makes the album fragment with the privacy and follow fields, 3 makes the data list, and 6
     * makes a web view for the tab URL. Other types add no fragment.
     */
    private void setupViewPager() {
        if (this.tabs == null) this.tabs = new ArrayList<>();
        final List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < this.tabs.size(); i++) {
            switch (tabs.get(i).getType()) {
                case 1:
                    fragments.add(BlendFragment.newInstance(userId, 1));
                    break;
                case 2:
                    fragments.add(AlbumFragment.newInstance(this.userId, userListWho, userListHowLong, isFollow, isBeFollowed));
                    break;
                case 3:
                    fragments.add(DataListFragment.newInstance(userId));
                    dataListIndex = i;
                    break;
                case 4:
                    fragments.add(BlendFragment.newInstance(userId, 4));
                    break;
                case 5:
                    fragments.add(BlendFragment.newInstance(userId, 5));
                    break;
                case 6:
                    fragments.add(SystemWebViewFragment.newInstance(tabs.get(i).getUrl(), "", false, true));
                    break;
            }
        }
        pagerAdapter = new CompanyActivityPagerAdapter(getSupportFragmentManager(), this.tabs, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so their state survives
        // moving between tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        if (fragments.size() > 0) {
            // ScrollableLayout needs to know the visible page's scroll container to pass scrolling
            // between the header and the page. This cast and the one in onPageSelected require
            // every fragment to implement ScrollableContainer.
            scrollableLayout.getHelper().setCurrentScrollableContainer(((ScrollableHelper.ScrollableContainer) fragments.get(0)));
        }
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                scrollableLayout.getHelper().setCurrentScrollableContainer(((ScrollableHelper.ScrollableContainer) fragments.get(position)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens directly on the data-list tab when the entry source is enter_jiayou and such a tab
        // was built.
        if ("enter_jiayou".equals(enterSource) && dataListIndex != -1) {
            mViewPager.setCurrentItem(dataListIndex);
        }
    }

    /**
     * Sends a greeting through the meet API, with 0 as the third argument.
     */
    private void sendGreet(int id, int sex) {
        ApiClient.getInstance().create(MeetApi.class).sayhi(id, sex, 0).enqueue(new HttpCallback<BaseEntity<PaiChatEntity.PaiChatData>>() {
            @Override
            public void onSuc(BaseEntity<PaiChatEntity.PaiChatData> entity) {
                PaiChatEntity.PaiChatData paiChatData = entity.getData();
                // Only a non-empty message returned by the server is forwarded to the IM layer;
                // the success toast appears either way.
                if (paiChatData != null && paiChatData.getMessage() != null && paiChatData.getMessage().length() > 0) {
                    ChatMessageSender.INSTANCE.sendGreetMessage(paiChatData, new QfImCore.SendCallback() {
                        @Override
                        public void onError(@NonNull2 QfMessage message, int code, @NonNull2 String error) {
                        }

                        @Override
                        public void onSuccess(@NonNull2 QfMessage message) {
                        }
                    });
                }
                Toast.makeText(AnonymousPersonHomeActivity.this, "打招呼成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Call<BaseEntity<PaiChatEntity.PaiChatData>> call, Throwable throwable, int code) {
                Toast.makeText(AnonymousPersonHomeActivity.this, mContext.getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<PaiChatEntity.PaiChatData> result, int ret) {

            }

            @Override
            public void onAfter() {
            }
        });

    }


    @Override
    public void setAppTheme() {

    }

    /**
     * Order matters here: the layout must be set and bound before init() touches views, init()
     * must build headerAdapter before getData uses it, and the scroll listener is attached last.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_anonymous_person);
        setSlideBack();

        ButterKnife.bind(this);
        init();
        scrollableLayout.setCanScroll(true);
        getData();
        setListener();

        // The share entry is hidden on this page, so shareHomePage is reached only through code
        // paths other than the button.
        rl_share.setVisibility(View.GONE);
    }

    private void refreshTabs() {
    }

    /**
     * Copies the ext block into fields that the action methods read. Name, avatar and remark are
     * taken only when ext.user exists; otherwise the intent values remain.
     */
    private void applyUserInfo(CompanyActivityEntity.ExtItemEntity homeExt) {
        if (homeExt != null) {
            herBlacklistState = homeExt.getIn_her_blacklist(); //黑名单状态
            tabs = homeExt.getTabs();
            isFollow = homeExt.getIs_follow();
            isBeFollowed = homeExt.getIs_be_followed();
            isServiceAccount = homeExt.getIs_service_account();
            isUser = homeExt.getIs_user();
            if (homeExt.getUser() != null) {
                userName = homeExt.getUser().getUsername();
                userAvatar = homeExt.getUser().getAvatar();
                remarkName = homeExt.getRemark_name();

                tv_title_username.setText(userName);
                updateTitleAlpha(0);
            }

            isJoinMeet = homeExt.getIs_join_meet();
            PrivacyEntity privacyEntity = homeExt.getHome_page_privacy();
            // getHome_page_privacy() is dereferenced without a null check, so the payload must
            // always contain home_page_privacy.
            userListHowLong = privacyEntity.getUser_list_how_long();
            userListWho = privacyEntity.getUser_list_who();
            shareBean = homeExt.getShare();
            inBlacklist = homeExt.getIn_blacklist();

            // A personal page gets a black root with light status-bar text; any other page gets
            // white with dark status-bar text.
            if (isUser == 1) {
                cl_root.setBackgroundColor(getResources().getColor(R.color.black));
                StatusBarUtil.setLightFont(this);
            } else {
                cl_root.setBackgroundColor(getResources().getColor(R.color.white));
                StatusBarUtil.setDarkFont(this);
            }

        }

    }

    /**
     * alpha runs from 0 (hidden) to 1 (solid) and applies the 333333 colour to both title texts.
     * The remark name appears in full-width parentheses only when it is not empty.
     */
    private void updateTitleAlpha(float alpha) {
        if (!StringUtil.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
            tv_title_bakname.setVisibility(View.VISIBLE);
        } else {
            tv_title_bakname.setText("");
            tv_title_bakname.setVisibility(View.GONE);
        }
        tv_title_username.setText(userName);
        tv_title_bakname.setTextColor(ColorUtil.INSTANCE.getAlphaColor(
                ContextCompat.getColor(mContext, R.color.color_333333), alpha));
        tv_title_username.setTextColor(ColorUtil.INSTANCE.getAlphaColor(
                ContextCompat.getColor(mContext, R.color.color_333333), alpha));

    }

    private void updateTitleBar(int isUser) {
        if (isUser == 1) {
            updateIconColors(isUser);
            rl_title.setBackgroundColor(0);
            divider_bottom.setVisibility(View.GONE);
            // For personal pages the toolbar height becomes 43dp plus the status bar, so the
            // scroll layout stops collapsing below the transparent title bar.
            scrollableLayout.setToolbarHeight(DensityUtil.dp2px(this, 43f) + StatusBarUtil.getStatusBarHeight(this));
        } else {
            divider_bottom.setVisibility(View.VISIBLE);
            rl_title.setBackgroundColor(0xffffffff);
            updateIconColors(isUser);
        }

    }

    /**
     * Tints both title icons white on the dark personal-page header (1) and 666666 grey otherwise;
     * setListener switches to grey once the bar is fully opaque.
     */
    private void updateIconColors(int isUser) {
        if (isUser == 1) {
            icon_arrow_left.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), ContextCompat.getColor(mContext, R.color.white)));
            icon_more.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), ContextCompat.getColor(mContext, R.color.white)));
        } else {
            icon_arrow_left.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), ContextCompat.getColor(mContext, R.color.color_666666)));
            icon_more.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), ContextCompat.getColor(mContext, R.color.color_666666)));
        }

    }

    /**
     * Finds the first head module of type 140 and reads its data as the no-data prompt.
     */
    private void handleHomeData(CompanyActivityEntity.DataEntity homeData) {
        List<ModuleItemEntity> headData = homeData.getHead();
        NoDataEntity noDataEntity = null;
        if (headData != null && headData.size() > 0) {
            for (int i = 0; i < headData.size(); i++) {
                ModuleItemEntity headItem = headData.get(i);
                // 140: 无数据提示模块
                if (headItem.getType() == 140) {
                    noDataEntity = (NoDataEntity) getInfoFlowEntity(headItem.getData(), NoDataEntity.class);
                    break;
                }
            }
        }

        if (!needRefresh) {
            // With tabs present, the pager is shown. Without them, the pager is hidden, the
            // message panel shows the prompt's image and text, and scrolling is disabled; when
            // there is no prompt either, the say-hi view is hidden.
            if (tabs != null && tabs.size() > 0) {
                mPagerSlidingTabStrip.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.VISIBLE);
                ll_blacklist.setVisibility(View.GONE);
                setupViewPager();
                refreshTabs();
            } else {
                mPagerSlidingTabStrip.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);
                ll_blacklist.setVisibility(View.VISIBLE);
                if (noDataEntity != null) {
                    refreshTabs();
                    iv_black_msg.setImageResource(NoDataEntity.getImg(noDataEntity.getType()));
                    tv_black_msg.setText(noDataEntity.getText());
                } else {
                    ll_sayhi.setVisibility(View.GONE);
                }
                scrollableLayout.setCanScroll(false);
            }
        }
    }

    /**
     * Reads the say_hi flag from the skin config as global_icon, then chat, then say_hi, returning
     * 0 when any level is null or the lookup throws.
     */
    public int getSayHi(Context context) {
        int sayHi;
        try {
            Global_icon global_icon = ConfigProvider.getInstance(context).getConfig().getOther_setting().getGlobal_icon();
            if (global_icon == null) {
                sayHi = 0;
            } else {
                Chat chat = global_icon.getChat();
                if (chat == null) {
                    sayHi = 0;
                } else {
                    sayHi = chat.getSay_hi();
                }
            }
            return sayHi;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private void getData() {
        // The embedded payload has is_user 1, empty tabs, null share and ext.user, and a type-140
        // head item, so a user page with the privacy message panel is always shown.
        homeData = JSON.parseObject("{\"data\":{\"top\":[{\"data\":{\"user\":{\"uid\":0,\"user_id\":0,\"avatar\":\"用户头像\",\"is_avatar_verify\":0,\"gender\":0,\"is_vip\":0,\"badges\":[],\"username\":\"用户名\",\"signature\":\"\",\"is_followed\":-1,\"direct\":\"\",\"tags\":{\"is_join_meet\":0,\"groups\":[]}},\"remark_name\":\"\",\"fans\":0,\"follows\":0,\"hot\":0,\"cover\":1,\"attach\":null,\"ip_city\":\"IP归属地：未知\",\"title\":\"\",\"sub_title\":\"\",\"show_title\":0,\"items\":[],\"desc_status\":0,\"desc_content\":\"\",\"desc_direct\":\"\"},\"type\":134,\"line\":3}],\"head\":[{\"data\":{\"type\":404,\"text\":\"对方设置了隐私保护，\\n您无法查看他的信息\"},\"type\":140,\"line\":0}],\"feed\":[],\"ext\":{\"share\":null,\"wxMiniProgram\":null,\"tabs\":[],\"in_her_blacklist\":0,\"in_blacklist\":0,\"login_uid\":0,\"is_service_account\":0,\"is_follow\":0,\"is_be_followed\":0,\"home_page_privacy\":{\"user_list_who\":0,\"user_list_how_long\":0},\"is_user\":1,\"is_join_meet\":0,\"user\":null,\"remark_name\":\"\",\"store_type\":\"\",\"is_logoff\":0},\"cursor\":0,\"cursors\":\"0\"},\"ret\":0,\"text\":\"\",\"hasaffair\":0,\"expire_at\":0,\"affair\":null}", CompanyActivityEntity.class).getData();
        CompanyActivityEntity.ExtItemEntity homeEntity = homeData.getExt();
        try {
            // ext.user is null in this payload, so userId stays 0 and hxId stays unset.
            if (homeEntity.getUser() != null) {
                CompanyActivityEntity.ExtItemEntity.UserInfo userInfo = homeEntity.getUser();
                userId = userInfo.getUser_id();
                hxId = userInfo.getHx_id() == null ? "" : userInfo.getHx_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Personal pages fill the header, the fields and the tab area; other pages load the share
        // URL into the shop container as a web page instead.
        if (homeData.getExt().getIs_user() == 1) {
            headerAdapter.setData(homeData);
            applyUserInfo(homeEntity);
            handleHomeData(homeData);
            updateTitleBar(isUser);
        } else {
            flShopContainer.setVisibility(View.VISIBLE);
            loadRootFragment(R.id.fl_shop_container, SystemWebViewFragment.newInstance(homeData.getExt().getShare().getUrl(), "", true));
        }

        try {
            if (homeData.getExt().getIs_logoff() == 1) {
                ll_sayhi.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on both branches: it pushes the intent's username and avatar into the header, so
        // they show even though the payload has no user block.
        headerAdapter.updateUsername(userName);
        headerAdapter.setAvatar(avatarUrl);
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * Registers for bus events only once, since getData and the event handlers can run again
     * during the activity's life.
     */
    private void init() {
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        userName = this.getIntent().getStringExtra("username");
        // Prefixing with an empty string turns a missing avatar extra into the text "null" rather
        // than a null reference.
        avatarUrl = "" + this.getIntent().getStringExtra("avatar");
        gender = this.getIntent().getIntExtra("genear", 0);
        getIntent().getAction();

        enterFrom24Active = getIntent().getBooleanExtra("enter_from_24_active", false);
        enterFromTotalActive = getIntent().getBooleanExtra("enter_from_total_active", false);
        activePosition = getIntent().getIntExtra("active_position", -1);

        enterFromZanActive = getIntent().getBooleanExtra("enter_from_zan_active", false);

        myUid = UserSession.getInstance().getUid();
        placeholder = StringUtil.isEmpty(null) ? "0" : null;

        // Makes the top spacer as tall as the status bar, so the content starts below it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topSpace.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(this);
        topSpace.setLayoutParams(params);

        headerAdapter = new UserHeaderDelegateAdapter(this, rv_header.getRecycledViewPool(), layoutManager = new VirtualLayoutManager(this), scrollableLayout, true);
        if (rv_header.getItemAnimator() != null) {
            // A change duration of 0 lets notifyDataSetChanged redraw header items without a
            // cross-fade.
            rv_header.getItemAnimator().setChangeDuration(0);
        }
        rv_header.addItemDecoration(new ModuleDivider(mContext, headerAdapter.getAdapters()));
        rv_header.setLayoutManager(layoutManager);
        rv_header.setAdapter(headerAdapter);

        ll_sayhi.setVisibility(View.GONE);
        progressDialog = DialogFactory.createProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        setUniversalTitle(tv_title_username);
    }

    /**
     * For personal pages the title bar fades in over the full scroll range. For example, currentY
     * 150 with maxY 300 gives alpha 0.5; at 1 the divider shows and the icons turn grey.
     */
    private void setListener() {
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                if (isUser == 1) {
                    float alpha = (float) currentY / (float) maxY;
                    rl_title.setBackgroundColor(ColorUtil.INSTANCE.getAlphaColor(
                            ContextCompat.getColor(mContext, R.color.white), alpha));
                    updateTitleAlpha(alpha);
                    if (alpha == 1) {
                        divider_bottom.setVisibility(View.VISIBLE);
                        updateIconColors(0);
                    } else {
                        divider_bottom.setVisibility(View.GONE);
                        updateIconColors(1);
                    }
                } else {
                    // Other pages fade the title over the first 200px only: currentY 100 gives
                    // alpha 0.5, and beyond 200 the last value stays.
                    if (currentY <= 200) {
                        updateTitleAlpha(currentY / 200f);
                    }
                }
            }
        });
    }

    /**
     * The back button finishes through onBackPressed, and the share button opens the share sheet.
     */
    @OnClick({R.id.rl_finish, R.id.rl_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_share:
                shareHomePage();
                break;
            case R.id.rl_finish:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in init(), so the bus no longer calls this destroyed activity.
        MyApplication.getBus().unregister(this);
    }

    /**
     * Rebuilds the pager from the current tabs, then reloads the page data.
     */
    public void onEvent(HomeRefreshEvent baseEvent) {
        setupViewPager();

        getData();
    }

    /**
     * The pager is rebuilt for every gift result, but the data is reloaded only when
     * getIsSuccess() is 1.
     */
    public void onEvent(GiftResultEvent evt) {
        setupViewPager();
        if (evt.getIsSuccess() == 1) {
            getData();
        }
    }

    /**
     * Keeps the field, the title and the header in step with the new name, so later shares and
     * chats use it.
     */
    public void onEvent(NameChangeEvent evt) {
        userName = evt.getName();
        tv_title_username.setText(evt.getName());
        headerAdapter.updateUsername(evt.getName());
    }

    public void onEvent(HeaderRefreshEvent evt) {
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the remark in full-width parentheses, or hides the view when the remark is empty, and
     * passes it to the header.
     */
    public void onEvent(RemarkNameEvent evt) {
        remarkName = evt.getRemarkName();
        if (!StringUtil.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
            tv_title_bakname.setVisibility(View.VISIBLE);
        } else {
            tv_title_bakname.setVisibility(View.GONE);
            tv_title_bakname.setText("");
        }
        headerAdapter.updateRemarkName(remarkName);
    }

    /**
     * Any open greet dialog is closed first. The greeting is sent only when the event tag equals
     * TAG, passing the event's uid and notifytext id as sendGreet's two arguments.
     */
    public void onEvent(PaiGreetEvent event) {

        if (greetDialog != null && greetDialog.isShowing()) {
            greetDialog.dismiss();
        }
        LogUtil.e(TAG, "PaiGreetEvent");
        if (event.getTag().equals(TAG)) {
            sendGreet(event.getUid(), event.getNotifytext_id());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the album request causes a reload; needRefresh makes handleHomeData
        // keep the existing tabs.
        if (resultCode == Activity.RESULT_OK) {
            try {
                switch (requestCode) {
                    case REQUEST_ALBUM_CODE:
                        needRefresh = true;
                        getData();
                        break;
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

    }

    /**
     * Serialises obj back to JSON text and parses it into clazz; returns null when obj is not a
     * JSONObject.
     */
    public final <T> T getInfoFlowEntity(Object obj, Class<T> clazz) {
        T entity = null;
        try {
            entity = JSON.parseObject(((JSONObject) obj).toJSONString(), clazz);
        } catch (ClassCastException ex) {

        }
        return entity;
    }
}
