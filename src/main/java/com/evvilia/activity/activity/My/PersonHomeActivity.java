/*
 * Shows one user's home page: it gets a uid from a VIEW deep link's query string or from intent
 * extras, loads the page through UserApi.getUserHome, and fills a header RecyclerView plus a
 * tabbed ViewPager of fragments, or a web fragment when the page is not a user page. Follow,
 * unfollow, blacklist, remove-fans, gift and greeting actions each start an asynchronous
 * HttpCallback request that updates shared fields (isFollow, inBlacklist, pageData) and posts
 * events on the application bus. The activity also listens on that bus through its onEvent
 * methods, registering in init() and unregistering in onDestroy. init(Bundle) must run first: it
 * binds the views, builds the header adapter and dialogs, then calls getData and installs the
 * scroll listener that fades the title bar.
 */
package com.evvilia.activity.activity.My;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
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
import com.evvilia.activity.entity.pai.PaiHiEntity;
import com.evvilia.activity.fragment.person.AlbumFragment;
import com.evvilia.activity.fragment.person.BlendFragment;
import com.evvilia.activity.fragment.person.DataListFragment;
import com.evvilia.activity.webviewlibrary.SystemWebViewFragment;
import com.evvilia.activity.wedgit.Button.VariableStateButton;
import com.evvilia.activity.wedgit.dialog.JiaoYouSelectDialog;
import com.evvilia.activity.wedgit.dialog.ShareDialog;
import com.qianfan.qfim.core.QfImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.NoDataEntity;
import com.qianfanyun.base.entity.PrivacyEntity;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.my.UpdateMyFollowEvent;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.my.PersonHeadItemEntity;
import com.qianfanyun.base.entity.pai.PaiChatEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.util.FollowSuccessHelper;
import com.qianfanyun.base.util.ResultHolder;
import com.evvilia.activity.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableHelper;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;
import com.qianfanyun.base.wedgit.share.ShareListener;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Chat;
import com.qianfanyun.skinlibrary.bean.config.Global_icon;
import com.wangjing.utilslibrary.ColorUtil;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtil;

import com.evvilia.activity.util.AccountManager;

import api.MeetApi;

import blacklist.BlacklistChangeEvent;

import callback.HttpCallback;

import config.AppConfig;

import dialog.ConfirmDialog;
import dialog.ProgressDialogUtil;

import event.ActiveFollowEvent;
import event.ClearFansEvent;
import event.FollowEvent;
import event.FollowStateEvent;
import event.HeaderInfoEvent;
import event.NameChangeEvent;
import event.ZanFollowEvent;

import host.HostConfig;

import network.ApiClient;

import im.ChatMessageSender;

import image.ImageLoader;
import image.ImageOptions;

import java.util.ArrayList;
import java.util.List;

import remark.RemarkNameEvent;

import retrofit2.Call;

import service.BlacklistService;
import service.UserApi;

import settings.AppSettings;

import statusbar.StatusBarUtil;

import tab.OnTabSelectListener;

public class PersonHomeActivity extends BaseActivity {
    /**
     * Request code that onActivityResult reacts to: a RESULT_OK result with this code reloads the
     * page through getData(true).
     */
    public static final int REQUEST_ALBUM_CODE = 1000;
    public static final int REQUEST_CODE_LIST = 291;
    public static final String TAG = "PersonHomeActivity";
    public static final String BLACK_LIST_KEY = "BLACK_LIST";
    /**
     * Copied from the server's is_user flag. 1 selects the personal-page layout, colors, title
     * fading and share wording, and any other value selects the web-page branch; the
     * restricted-user response forces it to 1.
     */
    public int isUser;
    public ShareDialog shareDialog;
    public CompanyActivityEntity.ExtItemEntity.ShareBean shareBean;
    /**
     * Blacklist state passed to LocalShareEntity as a boolean (1 means true). It is loaded from
     * the server and set to 1 or 0 after a successful updateBlacklist call.
     */
    public int inBlacklist;
    public ConfirmDialog confirmDialog;
    public BlacklistService blacklistService;
    /**
     * Declared here but not read or written in this class.
     */
    public ResultHolder<ResultUserCheckRelationEntity> relationResult;
    public ProgressDialog progressDialog;
    public String enterType;
    public String hxId;
    /**
     * Last successful getUserHome payload. Both follow paths rewrite its first top item to change
     * the fan count before handing it back to headerAdapter.
     */
    public CompanyActivityEntity.DataEntity pageData;
    public String avatarUrl;
    @BindView(R.id.view_active_company)
    LinearLayout activeView;
    public int userId;
    @BindView(R.id.bt_care_top)
    VariableStateButton btTopFollow;
    public String username;
    @BindView(R.id.cl_root)
    RelativeLayout cl_root;
    public String remarkName;
    @BindView(R.id.divider_bottom)
    View divider_bottom;
    public String avatar;
    @BindView(R.id.fl_shop_container)
    FrameLayout flShopContainer;
    public CompanyActivityPagerAdapter pagerAdapter;
    public VirtualLayoutManager layoutManager;
    public UserHeaderDelegateAdapter headerAdapter;
    @BindView(R.id.icon_arrow_left)
    ImageView icon_arrow_left;
    @BindView(R.id.icon_more)
    ImageView icon_more;
    @BindView(R.id.iv_active_company)
    RImageView ivActive;
    @BindView(R.id.iv_gift_company)
    RImageView ivGift;
    @BindView(R.id.iv_sayhi_company)
    RImageView ivSayhi;
    @BindView(R.id.iv_avatar)
    ImageView ivTopAvatar;
    @BindView(R.id.iv_black_msg)
    ImageView iv_black_msg;
    public int myUserId;
    @BindView(R.id.ll_blacklist)
    LinearLayout ll_blacklist;
    @BindView(R.id.tabs)
    QFSlidingTabLayout mPagerSlidingTabStrip;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * 1 when the viewed user is followed. It drives the collapsed-bar button label, the share
     * dialog's follow item and the header refresh.
     */
    public int isFollow;
    public int isBeFollowed;
    public int isServiceAccount;
    public ProgressDialog hiProgressDialog;
    public JiaoYouSelectDialog paiHiDialog;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.rl_title)
    LinearLayout rl_title;
    @BindView(R.id.rv_header)
    RecyclerView rv_header;
    public int isJoinMeet;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    public ProgressDialog followProgressDialog;
    @BindView(R.id.space_company)
    View topSpace;
    @BindView(R.id.tv_black_msg)
    TextView tv_black_msg;
    @BindView(R.id.tv_title_bakname)
    TextView tv_title_bakname;
    @BindView(R.id.tv_title_username)
    TextView tv_title_username;
    public PopupWindow unfollowPopup;
    public View unfollowView;
    public GiftDialog giftDialog;
    /**
     * Tracks whether the greeting and gift buttons beside iv_active_company are shown. Each click
     * on that button flips it, and picking either action resets it to false.
     */
    public boolean isActiveExpanded = false;
    public List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs = new ArrayList<>();
    /**
     * Server flag; when it is 1, followUser only shows a toast and sends no follow request.
     */
    public int inHerBlacklist = 0;
    public boolean needRefresh = false;
    public boolean goToMain = false;
    public boolean fromActive24 = false;
    public boolean fromTotalActive = false;
    public boolean fromZanActive = false;
    /**
     * Position and source flags from the intent. They are copied into ZanFollowEvent or
     * ActiveFollowEvent so the list that opened this page can update the right row.
     */
    public int activePosition = -1;
    public int userListWho = -1;
    public int userListHowLong = -1;
    /**
     * Action wording chosen by updateBlacklist and combined with a result suffix in onSuc to build
     * toastText.
     */
    public String blacklistActionText = "";
    /**
     * Message shown by updateBlacklist's onAfter. Each result handler overwrites it before the
     * toast is shown.
     */
    public String toastText = "";
    /**
     * Uid of the page being viewed, as a string. It stays "0" when none was supplied, and in that
     * case init(Bundle) shows the empty view instead of loading.
     */
    public String uid = "";
    public boolean isVip = false;
    /**
     * Passed to setShowShareItem when the share dialog is first built. The restricted-user share
     * button sets it to false before calling share().
     */
    public boolean shareDefault = true;
    /**
     * Set after a successful follow request. The scroll listener clears it and pushes isFollow
     * into the header once the page is scrolled back near the top.
     */
    public boolean headerNeedsRefresh = false;
    /**
     * Index of the DataListFragment tab, recorded by initViewPager so the "enter_jiayou" entry
     * type can open that tab; -1 when there is no such tab.
     */
    public int dataFragmentIndex = -1;

    /**
     * Adds the user to or removes them from the blacklist through BlacklistService. Type 1 and
     * type 0 each set their own action text and progress message; any other value keeps the
     * previous texts. It relies on progressDialog, which init() creates, so it must not run before
     * init().
     */
    public final void updateBlacklist(int type, String uid) {
        if (blacklistService == null) {
            blacklistService = new BlacklistService();
        }
        if (type == 1) {
            blacklistActionText = "\u79fb\u51fa\u9ed1\u540d\u5355";
            progressDialog.setMessage("\u6b63\u5728\u79fb\u51fa\u9ed1\u540d\u5355...");
        } else if (type == 0) {
            blacklistActionText = "\u62c9\u8fdb\u9ed1\u540d\u5355";
            progressDialog.setMessage("\u6b63\u5728\u52a0\u5165\u9ed1\u540d\u5355...");
        }
        // Blocks the share area while the request runs so the share panel cannot be reopened;
        // onAfter makes it clickable again.
        rl_share.setClickable(false);
        progressDialog.show();
        blacklistService.update(String.valueOf(type), uid, new HttpCallback<BaseEntity<Void>>() {
            @Override
            public void onAfter() {
                // onAfter closes the dialog, unblocks the share area and shows whatever toastText
                // the result handlers below stored.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                View shareView = rl_share;
                if (shareView != null) {
                    shareView.setClickable(true);
                }
                Toast.makeText(mContext, toastText, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable throwable, int code) {
                toastText = "" + mContext.getString(R.string.http_request_failed);
            }

            @Override
            public void onOtherRet(BaseEntity<Void> entity, int ret) {
                toastText = "" + entity.getText();
            }

            @Override
            public void onSuc(BaseEntity<Void> entity) {
                try {
                    int action = type;
                    // This branch is taken only when type is 0: after a successful add, the share
                    // dialog's follow item is marked as not followed.
                    if (action != 1 && action == 0 && shareDialog != null) {
                        shareDialog.setFollowed(false);
                    }
                    toastText = blacklistActionText + "\u6210\u529f";
                    // Type 0 leaves inBlacklist at 1 and every other type leaves it at 0. The next
                    // share() passes this state to LocalShareEntity.
                    if (type == 0) {
                        inBlacklist = 1;
                    } else {
                        inBlacklist = 0;
                    }
                } catch (Exception e) {
                    // If anything in the success handling throws, the toast shows the failure
                    // suffix instead of the success suffix.
                    toastText = blacklistActionText + "\u5931\u8d25";
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows this page's share panel. Before the page data (or the restricted-user share bean)
     * exists it only shows a toast and returns.
     */
    public final void share() {
        if (shareBean == null) {
            Toast.makeText(mContext, "\u6570\u636e\u52a0\u8f7d\u4e2d", Toast.LENGTH_SHORT).show();
            return;
        }
        // When there is no username, the uid stands in, so a page for uid "25" is shared as
        // "uid:25". The share title falls back to this name plus the personal or company wording,
        // chosen by isUser.
        String name = username;
        String shareName = TextUtils.isEmpty(name) ? "uid:" + uid : name;
        String title = shareBean.getTitle();
        if (StringUtil.isEmpty(title)) {
            if (isUser == 1) {
                title = shareName + "\u7684\u4e2a\u4eba\u4e3b\u9875\uff0c\u5feb\u6765\u5173\u6ce8\u5427";
            } else {
                title = shareName + "\u7684\u4f01\u4e1a\u4e3b\u9875\uff0c\u5feb\u6765\u5173\u6ce8\u5427";
            }
        }
        String content = shareBean.getContent();
        // An empty server content falls back to the app's share_default_content string resource.
        String shareContent = StringUtil.isEmpty(content) ? getString(R.string.share_default_content) : content;
        String url = shareBean.getUrl();
        String pic = shareBean.getPic();
        // The dialog is built only once, so its visibility flags reflect isFollow, isBeFollowed
        // and shareDefault as they were on the first call. Later follow changes reach it only
        // through setFollowed.
        if (shareDialog == null) {
            shareDialog = new ShareDialog.Builder(mContext, 2)
                    .setShowBlacklist(AccountManager.getInstance().getUid() != userId)
                    .setShowFollowItem(AccountManager.getInstance().getUid() != userId && isFollow == 1)
                    .setShowReport(userId != myUserId)
                    .setShowAuthorItem(AppSettings.getInstance().getShowAuthor() == 1)
                    .setShowRemoveFans(isBeFollowed == 1)
                    .setShowShareItem(shareDefault)
                    .build();
        }
        ShareEntity shareEntity = new ShareEntity(String.valueOf(userId), title, url, shareContent, pic, 2, 0, 0, 1,
                shareBean.getDirect());
        shareEntity.setUserName(shareName);
        shareEntity.setUserAvatar(avatar);
        shareEntity.setIsUser(isUser);
        // The local entity carries the blacklist state, remark name and display name that the
        // dialog's blacklist, report and remark items use. The report type is 1 for a personal
        // page and 2 otherwise.
        LocalShareEntity localShareEntity = new LocalShareEntity(url, 2, String.valueOf(userId), inBlacklist == 1,
                remarkName, shareName, null);
        localShareEntity.setReportBelongId(userId);
        if (isUser == 1) {
            localShareEntity.setReportType(1);
        } else {
            localShareEntity.setReportType(2);
        }
        localShareEntity.setReportUid(userId);
        if (AppSettings.getInstance().getShowAuthor() == 1) {
            localShareEntity.setAuthorId(userId);
        }
        shareDialog.setShareData(shareEntity, localShareEntity, null);
        // A new listener is attached on every call, replacing the previous one. Only the blacklist
        // and remove-fans items are handled here.
        shareDialog.setShareListener(new ShareListener() {
            @Override
            public void onBlacklistAdd() {
                super.onBlacklistAdd();
                // Adding to the blacklist requires a login and a confirmation. The confirm dialog
                // is created lazily, and its button listeners are replaced each time it is shown.
                if (!AccountManager.getInstance().isLogin()) {
                    goToLogin();
                    return;
                }
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(mContext);
                }
                // The confirmation shows the username, or the raw uid when the username is null.
                confirmDialog.showInfo(username == null ? uid : username, "\u786e\u5b9a", "\u53d6\u6d88");
                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateBlacklist(0, String.valueOf(userId));
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });
            }

            @Override
            public void onBlacklistRemove() {
                super.onBlacklistRemove();
                // Removing from the blacklist needs only a login; it sends type 1 without asking
                // for confirmation.
                if (!AccountManager.getInstance().isLogin()) {
                    goToLogin();
                    return;
                }
                updateBlacklist(1, String.valueOf(userId));
            }

            @Override
            public void onRemoveFans() {
                super.onRemoveFans();
                removeFans();
            }
        });
    }

    /**
     * Follow entry point for the collapsed title button. Logged-out users go to login. If the
     * viewed user has blocked this user (inHerBlacklist == 1), it only shows a long toast.
     * Otherwise it sets the progress message and sends requestFollow(1).
     */
    public final void followUser() {
        if (AccountManager.getInstance().isLogin()) {
            if (inHerBlacklist == 1) {
                Toast.makeText(mContext, "\u5bf9\u65b9\u62d2\u7edd\u4e86\u4f60\u7684\u5173\u6ce8", Toast.LENGTH_LONG).show();
            } else {
                followProgressDialog.setMessage("\u6b63\u5728\u5173\u6ce8...");
                requestFollow(1);
            }
        } else {
            goToLogin();
        }
    }

    /**
     * Opens ChatActivity with the viewed user's uid (as a string), nickname and avatar, or sends
     * logged-out users to login.
     */
    public final void goToChat() {
        if (AccountManager.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("uid", "" + userId);
            intent.putExtra("nickname", username);
            intent.putExtra("headimagename", avatar);
            startActivity(intent);
        } else {
            goToLogin();
        }
    }

    /**
     * Opens a gift panel with source type 4, where both the receiver and the target are the viewed
     * user.
     */
    public final void showGiftDialog() {
        if (AccountManager.getInstance().isLogin()) {
            if (giftDialog == null) {
                giftDialog = new GiftDialog();
            }
            GiftSourceEntity sourceEntity = new GiftSourceEntity();
            sourceEntity.setType(4);
            sourceEntity.setToUid(userId);
            sourceEntity.setTargetId(userId);
            giftDialog.show(getSupportFragmentManager(), sourceEntity);
            // The reference is cleared right after show, so every call creates a new GiftDialog
            // instead of reusing the earlier one.
            giftDialog = null;
        } else {
            goToLogin();
        }
    }

    /**
     * Sends a follow (1) or unfollow (0) request for userId. The follow button stays disabled
     * until onAfter runs, and followProgressDialog is dismissed first if it is already showing and
     * then shown again.
     */
    public final void requestFollow(int follow) {
        btTopFollow.setEnabled(false);
        Dialog dialog = this.followProgressDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                this.followProgressDialog.dismiss();
            }
            this.followProgressDialog.show();
        }
        ApiClient.getInstance().create(UserApi.class).follow("" + userId, follow).enqueue(new HttpCallback<BaseEntity<String>>() {
            @Override
            public void onAfter() {
                btTopFollow.setEnabled(true);
                if (followProgressDialog != null && followProgressDialog.isShowing()) {
                    followProgressDialog.dismiss();
                }
                // Updates the header's fan count in place and does not reload the page. It parses
                // pageData's first top item as PersonHeadItemEntity, moves fans by one (for
                // example "12" becomes "13" after a follow), writes isFollow into it, converts it
                // back to a JSON tree and gives pageData to headerAdapter. A missing pageData or a
                // non-numeric count is caught and printed.
                try {
                    // Update the fans count shown in the header
                    List<ModuleItemEntity> top = pageData.getTop();
                    ModuleItemEntity item = (ModuleItemEntity) pageData.getTop().get(0);
                    PersonHeadItemEntity headItem = (PersonHeadItemEntity) getInfoFlowEntity(item.getData(),
                            PersonHeadItemEntity.class);
                    int fans = Integer.parseInt(headItem.getFans());
                    headItem.setFans("" + (follow == 0 ? fans - 1 : fans + 1));
                    headItem.getUser().setIs_followed(isFollow);
                    item.setData(JSON.parse(JSON.toJSONString(headItem)));
                    top.set(0, item);
                    pageData.setTop(top);
                    headerAdapter.setData(pageData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable throwable, int code) {}

            @Override
            public void onOtherRet(BaseEntity<String> entity, int ret) {}

            @Override
            public void onSuc(BaseEntity<String> entity) {
                // Only ret 0 counts as success. It updates isFollow, marks the header for a
                // refresh on scroll, and tells other pages through FollowEvent and
                // FollowStateEvent.
                if (entity.getRet() == 0) {
                    if (shareDialog != null) {
                        shareDialog.setFollowed(follow == 1);
                    }
                    isFollow = follow;
                    headerNeedsRefresh = true;
                    MyApplication.getBus().post(new FollowEvent(String.valueOf(userId), follow, false));
                    // ZanFollowEvent takes priority over ActiveFollowEvent. Each carries the row
                    // position and privacy settings so the list that opened this page can update
                    // the matching entry.
                    if (fromZanActive) {
                        ZanFollowEvent zanFollowEvent = new ZanFollowEvent();
                        zanFollowEvent.setPosition(activePosition);
                        zanFollowEvent.setFollow(follow);
                        zanFollowEvent.setFromZan(fromZanActive);
                        zanFollowEvent.setBeFollowed(isBeFollowed);
                        zanFollowEvent.setUserListHowLong(userListHowLong);
                        zanFollowEvent.setUserListWho(userListWho);
                        MyApplication.getBus().post(zanFollowEvent);
                    } else if (fromActive24 || fromTotalActive) {
                        ActiveFollowEvent activeFollowEvent = new ActiveFollowEvent();
                        activeFollowEvent.setPosition(activePosition);
                        activeFollowEvent.setFrom24(fromActive24);
                        activeFollowEvent.setFromTotal(fromTotalActive);
                        activeFollowEvent.setFollow(follow);
                        activeFollowEvent.setBeFollowed(isBeFollowed);
                        activeFollowEvent.setUserListHowLong(userListHowLong);
                        activeFollowEvent.setUserListWho(userListWho);
                        MyApplication.getBus().post(activeFollowEvent);
                    }
                    // After a follow, the collapsed-bar button switches to the chat label and the
                    // #FF7154 background. onClick uses this label to send the next tap to
                    // goToChat.
                    if (follow == 1) {
                        btTopFollow.setText("\u804a\u5929");
                        btTopFollow.setBgColor(Color.parseColor("#FF7154"));
                        FollowSuccessHelper.INSTANCE.onFollowed(mContext, 2);
                    }
                    MyApplication.getBus().post(new FollowStateEvent(userId, follow));
                }
            }
        });
    }

    /**
     * Opens LoginActivity with PERSON_HOME=1 from the activity context. It does not finish this
     * page, except in init's deep-link case, which finishes it separately.
     */
    public final void goToLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("PERSON_HOME", 1);
        mContext.startActivity(intent);
    }

    /**
     * Creates the shared followProgressDialog if it does not exist yet. requestFollow, removeFans
     * and followUser all use this dialog, so this method must run before any of them.
     */
    public final void initUnfollowPopup() {
        if (followProgressDialog == null) {
            (followProgressDialog = ProgressDialogUtil.create(mContext)).setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        unfollowView = LayoutInflater.from(mContext).inflate(R.layout.item_unfollow_user, null);
        (unfollowPopup = new PopupWindow(unfollowView, -2, -2, true)).setContentView(unfollowView);
        unfollowPopup.setTouchable(true);
        ColorDrawable drawable = new ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent));
        unfollowPopup.setBackgroundDrawable(drawable);
        // Tapping the popup content closes it and sends an unfollow (requestFollow(0)), after a
        // login check.
        unfollowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccountManager.getInstance().isLogin()) {
                    followProgressDialog.setMessage("\u6b63\u5728\u53d6\u6d88\u5173\u6ce8...");
                    unfollowPopup.dismiss();
                    requestFollow(0);
                } else {
                    goToLogin();
                }
            }
        });
    }

    /**
     * Builds one fragment for each tab type: 1, 4 and 5 create BlendFragment with that type, 2
     * creates AlbumFragment with the privacy and follow state, 3 creates DataListFragment and
     * records its index, and 6 creates a web tab from the tab's url. Any other type adds no
     * fragment.
     */
    public final void initViewPager() {
        if (tabs == null) {
            tabs = new ArrayList<>();
        }
        List fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            switch (tabs.get(i).getType()) {
                case 1:
                    {
                        fragments.add(BlendFragment.newInstance(userId, 1));
                        break;
                    }
                case 2:
                    {
                        fragments.add(AlbumFragment.newInstance(userId, userListWho, userListHowLong, isFollow, isBeFollowed));
                        break;
                    }
                case 3:
                    {
                        fragments.add(DataListFragment.newInstance(userId));
                        dataFragmentIndex = i;
                        break;
                    }
                case 4:
                    {
                        fragments.add(BlendFragment.newInstance(userId, 4));
                        break;
                    }
                case 5:
                    {
                        fragments.add(BlendFragment.newInstance(userId, 5));
                        break;
                    }
                case 6:
                    {
                        fragments.add(SystemWebViewFragment.newTabInstance(tabs.get(i).getUrl(), "", false, true));
                        break;
                    }
                default:
                    break;
            }
        }
        CompanyActivityPagerAdapter adapter = pagerAdapter = new CompanyActivityPagerAdapter(getSupportFragmentManager(),
                tabs, fragments);
        mViewPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current page alive, so switching tabs does
        // not recreate them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        // Each fragment is cast to ScrollableContainer so ScrollableLayout can coordinate the
        // header collapse with that page's inner scrolling. A fragment type that does not
        // implement it would throw ClassCastException here or on tab selection.
        if (fragments.size() > 0) {
            scrollableLayout.getHelper().setCurrentScrollableContainer(
                    (ScrollableHelper.ScrollableContainer) fragments.get(0));
        }
        // AppConfig.TAB_STYLE 3 and 2 each apply bold text and their own indicator shape; any
        // other style keeps the tab strip's defaults.
        if (AppConfig.TAB_STYLE == 3) {
            mPagerSlidingTabStrip.setTextBold(1);
            mPagerSlidingTabStrip.setIndicatorStyle(3);
            mPagerSlidingTabStrip.setIndicatorCornerRadius(3.0F);
            mPagerSlidingTabStrip.setIndicatorHeight(5.0F);
            mPagerSlidingTabStrip.setIndicatorWidthEqualTitle(true);
            mPagerSlidingTabStrip.setIndicatorMargin(0.0F, 0.0F, 0.0F, 0.0F);
        }
        if (AppConfig.TAB_STYLE == 2) {
            mPagerSlidingTabStrip.setTextBold(1);
            mPagerSlidingTabStrip.setIndicatorWidthHalfTitle(true);
            mPagerSlidingTabStrip.setIndicatorMargin(0.0F, 0.0F, 0.0F, 0.0F);
        }
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {}

            // When a tab is selected, its fragment becomes the scroll target, so the header
            // collapses in step with that page's list.
            @Override
            public void onTabSelect(int position) {
                scrollableLayout.getHelper().setCurrentScrollableContainer(
                        (ScrollableHelper.ScrollableContainer) fragments.get(position));
            }

            @Override
            public void onTabUnselect(int position) {}

            @Override
            public void onTabDoubleClick(int position) {}
        });
        // When the page is opened with enter_type "enter_jiayou", it jumps to the DataListFragment
        // tab, but only if initViewPager created one.
        if ("enter_jiayou".equals(enterType)) {
            int index = dataFragmentIndex;
            if (index != -1) {
                mViewPager.setCurrentItem(index);
            }
        }
    }

    /**
     * Hides the floating action area only when both actions are unavailable: the config's say_hi
     * is not 1 and gifts are hidden. For example, say_hi 0 with hideGift 0 keeps it visible,
     * because the gift button can still be shown.
     */
    public final void updateActiveView() {
        if (getSayHi(mContext) != 1 && AppSettings.getInstance().getHideGift() == 1) {
            activeView.setVisibility(View.GONE);
        } else {
            activeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the server to remove the viewed user from the current user's fans, using the current
     * uid, the literal 2 and userId. On success it shows a toast and posts UpdateMyFollowEvent.
     */
    public final void removeFans() {
        Dialog dialog = this.followProgressDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                this.followProgressDialog.dismiss();
            }
            this.followProgressDialog.setMessage("\u6b63\u5728\u79fb\u9664\u7c89\u4e1d...");
            this.followProgressDialog.show();
        }
        ApiClient.getInstance().create(UserApi.class).removeFans("" + AccountManager.getInstance().getUid(), 2, userId)
                .enqueue(new HttpCallback<BaseEntity<String>>() {
            @Override
            public void onAfter() {
                // followProgressDialog is used here without a null check, so initUnfollowPopup
                // must have created it.
                if (followProgressDialog.isShowing()) {
                    followProgressDialog.dismiss();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable throwable, int code) {}

            @Override
            public void onOtherRet(BaseEntity<String> entity, int ret) {}

            @Override
            public void onSuc(BaseEntity<String> entity) {
                Toast.makeText(mContext, "\u79fb\u9664\u7c89\u4e1d\u6210\u529f", Toast.LENGTH_SHORT).show();
                MyApplication.getBus().post(new UpdateMyFollowEvent());
            }
        });
    }

    /**
     * Sends a greeting to uid with the chosen notify text id. PaiGreetEvent triggers it after the
     * greeting picker opened by getHiData.
     */
    public final void sendGreet(int uid, int notifyTextId) {
        ApiClient.getInstance().create(MeetApi.class).sayhi(uid, notifyTextId, 0)
                .enqueue(new HttpCallback<BaseEntity<PaiChatEntity.PaiChatData>>() {
            @Override
            public void onAfter() {}

            @Override
            public void onFail(Call<BaseEntity<PaiChatEntity.PaiChatData>> call, Throwable throwable, int code) {
                Toast.makeText(PersonHomeActivity.this, mContext.getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<PaiChatEntity.PaiChatData> entity, int ret) {}

            @Override
            public void onSuc(BaseEntity<PaiChatEntity.PaiChatData> entity) {
                PaiChatEntity.PaiChatData data = entity.getData();
                // An instant message is sent only when the server returns non-empty message text.
                // The success toast is shown either way, and the result of the instant-message
                // send is ignored.
                if (data != null && data.getMessage() != null && data.getMessage().length() > 0) {
                    ChatMessageSender.INSTANCE.sendGreetMessage(data, new QfImCore.SendCallback() {
                        @Override
                        public void onError(QfMessage message, int code, String msg) {}

                        @Override
                        public void onSuccess(QfMessage message) {}
                    });
                }
                Toast.makeText(PersonHomeActivity.this, "\u6253\u62db\u547c\u6210\u529f", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies the server's ext block into the activity's state fields and applies the root
     * background and status-bar font. A null argument changes nothing.
     */
    public final void applyExtItemEntity(CompanyActivityEntity.ExtItemEntity data) {
        if (data != null) {
            inHerBlacklist = data.getIn_her_blacklist();
            tabs = data.getTabs();
            isFollow = data.getIs_follow();
            isBeFollowed = data.getIs_be_followed();
            isServiceAccount = data.getIs_service_account();
            isUser = data.getIs_user();
            if (data.getUser() != null) {
                username = data.getUser().getUsername();
                avatar = data.getUser().getAvatar();
                remarkName = data.getRemark_name();
                tv_title_username.setText(username);
                // Resets the title text to fully faded, so the name shows again only when the
                // scroll listener raises the alpha.
                updateTitleAlpha(0.0F);
            }
            isJoinMeet = data.getIs_join_meet();
            PrivacyEntity homePagePrivacy = data.getHome_page_privacy();
            // getHome_page_privacy() is used without a null check, so the server must always send
            // a privacy object for non-null ext data.
            userListHowLong = homePagePrivacy.getUser_list_how_long();
            userListWho = homePagePrivacy.getUser_list_who();
            shareBean = data.getShare();
            inBlacklist = data.getIn_blacklist();
            // A personal page (isUser 1) gets a black root and light status-bar text under its
            // expanded header. Other pages get a white root and dark text.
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
     * Writes the remark name (in brackets) and the username into the title, then sets both texts
     * to color_333333 using p as the alpha argument of ColorUtil.getAlphaColor. The scroll
     * listener passes currentY / maxY here, and applyExtItemEntity passes 0.
     */
    public final void updateTitleAlpha(float p) {
        if (!StringUtil.isEmpty(remarkName)) {
            this.tv_title_bakname.setText("\uff08" + remarkName + "\uff09");
            this.tv_title_bakname.setVisibility(View.VISIBLE);
        } else {
            this.tv_title_bakname.setText("");
            this.tv_title_bakname.setVisibility(View.GONE);
        }
        tv_title_username.setText(username);
        TextView tv_title_bakname = this.tv_title_bakname;
        ColorUtil colorUtil = ColorUtil.INSTANCE;
        tv_title_bakname.setTextColor(colorUtil.getAlphaColor(ContextCompat.getColor(mContext, R.color.color_333333), p));
        tv_title_username.setTextColor(colorUtil.getAlphaColor(ContextCompat.getColor(mContext, R.color.color_333333), p));
    }

    /**
     * Type 1 makes the title bar transparent without a divider and sets the collapse height to
     * 43dp plus the status bar. For example, at a density of 3 with a 72px status bar this gives
     * about 129 + 72 = 201px. Any other type uses a white bar with a divider.
     */
    public final void updateTitleBar(int type) {
        if (type == 1) {
            updateTitleIcons(type);
            rl_title.setBackgroundColor(Color.TRANSPARENT);
            divider_bottom.setVisibility(View.GONE);
            scrollableLayout.setToolbarHeight(DensityUtil.dp2px(this, 43.0F) + StatusBarUtil.getStatusBarHeight(this));
        } else {
            divider_bottom.setVisibility(View.VISIBLE);
            rl_title.setBackgroundColor(Color.WHITE);
            updateTitleIcons(type);
        }
    }

    /**
     * Type 1 tints the back and share icons white for the expanded header, and any other type
     * tints them color_666666.
     */
    public final void updateTitleIcons(int type) {
        if (type == 1) {
            icon_arrow_left.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext,
                    R.mipmap.icon_arrow_left_expand),
                    ContextCompat.getColor(mContext, R.color.white)));
            icon_more.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext,
                    R.mipmap.icon_share_collapse_white),
                    ContextCompat.getColor(mContext, R.color.white)));
        } else {
            icon_arrow_left.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext,
                    R.mipmap.icon_arrow_left_expand),
                    ContextCompat.getColor(mContext, R.color.color_666666)));
            icon_more.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext,
                    R.mipmap.icon_share_collapse_white),
                    ContextCompat.getColor(mContext, R.color.color_666666)));
        }
    }

    /**
     * Uses the labeled block to find the first head item of type 140 and parse it as NoDataEntity;
     * noDataEntity stays null if there is none. When updateHead is true the method does nothing
     * else, so a reload through getData(true) keeps the existing tabs and fragments.
     */
    public final void applyDataEntity(CompanyActivityEntity.DataEntity pageData, boolean updateHead) {
        List<ModuleItemEntity> head = pageData.getHead();
        NoDataEntity noDataEntity;
        findNoData: {
            if (head != null && head.size() > 0) {
                for (int i = 0; i < head.size(); i++) {
                    ModuleItemEntity item = head.get(i);
                    if (item.getType() == 140) {
                        noDataEntity = (NoDataEntity) getInfoFlowEntity(item.getData(), NoDataEntity.class);
                        break findNoData;
                    }
                }
            }
            noDataEntity = null;
        }
        if (!updateHead) {
            List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabList = tabs;
            // With tabs, the pager is shown and built, and the blacklist panel is hidden. The
            // floating action area is hidden on the user's own page and otherwise follows
            // updateActiveView.
            if (tabList != null && tabList.size() > 0) {
                mPagerSlidingTabStrip.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.VISIBLE);
                ll_blacklist.setVisibility(View.GONE);
                if (myUserId == userId) {
                    activeView.setVisibility(View.GONE);
                } else {
                    updateActiveView();
                }
                initViewPager();
            } else {
                // Without tabs, the pager is replaced by the message panel, which takes its image
                // and text from the type-140 item if there is one. Scrolling is turned off because
                // there is no inner list to coordinate with.
                mPagerSlidingTabStrip.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);
                ll_blacklist.setVisibility(View.VISIBLE);
                if (noDataEntity != null) {
                    updateActiveView();
                    iv_black_msg.setImageResource(NoDataEntity.getImg(noDataEntity.getType()));
                    tv_black_msg.setText(noDataEntity.getText());
                } else {
                    activeView.setVisibility(View.GONE);
                }
                scrollableLayout.setCanScroll(false);
            }
        }
    }

    /**
     * Loads the home page for uid. The show flag is passed to applyDataEntity as updateHead, so
     * false (first load) builds the tabs and true (reload after a gift or album result) only
     * refreshes the header data.
     */
    public final void getData(boolean show) {
        mLoadingView.resetLoading();
        ApiClient.getInstance().create(UserApi.class).getUserHome("" + uid)
                .enqueue(new HttpCallback<BaseEntity<CompanyActivityEntity.DataEntity>>() {
            @Override
            public void onAfter() {}

            @Override
            public void onFail(Call<BaseEntity<CompanyActivityEntity.DataEntity>> call, Throwable throwable, int code) {
                // A network failure shows the failed state, and tapping it closes the page; it
                // does not retry.
                if (mLoadingView != null) {
                    mLoadingView.showFailed(false, code);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PersonHomeActivity.this.finish();
                        }
                    }, 0);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<CompanyActivityEntity.DataEntity> entity, int ret) {
                if (mLoadingView != null) {
                    // Server code 10006 with a data payload shows the restricted-user view. It
                    // still sets userId, username and the follow and blacklist flags so the share
                    // panel can offer its blacklist and remove-fans items. Any other code shows
                    // the server's text.
                    if (10006 == ret && entity.getData() != null) {
                        isUser = 1;
                        int is_follow = entity.getData().getIs_follow();
                        inBlacklist = entity.getData().getIn_blacklist();
                        userId = entity.getData().getUser_id();
                        username = entity.getData().getUsername();
                        isBeFollowed = entity.getData().getIs_be_followed();
                        mLoadingView.showUserRestricted("" + userId, is_follow == 1, false, true, entity.getText());
                        mLoadingView.setOnBackClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PersonHomeActivity.this.finish();
                            }
                        });
                        mLoadingView.getShareIv().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The restricted view has no server share bean, so one is built
                                // from HostConfig.BASE_URL plus the profile path and userId. The
                                // share item is hidden by setting shareDefault to false, and uid
                                // is parsed as a fallback when the response did not give a user
                                // id.
                                shareBean = new CompanyActivityEntity.ExtItemEntity.ShareBean();
                                String url = HostConfig.BASE_URL + "wap-view/homepage/profile/" + userId;
                                shareBean.setDirect(url);
                                shareBean.setUrl(url);
                                shareDefault = false;
                                if (userId == 0) {
                                    userId = Integer.parseInt(uid);
                                }
                                share();
                            }
                        });
                    } else {
                        mLoadingView.showFailedMessage(false, entity.getText());
                    }
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PersonHomeActivity.this.finish();
                        }
                    }, 0);
                }
            }

            @Override
            public void onSuc(BaseEntity<CompanyActivityEntity.DataEntity> entity) {
                // pageData is stored before branching, so the follow handlers can patch it. The
                // user id and chat id from ext replace the values taken from the intent, and hxId
                // becomes "" when the server sends none.
                if (entity.getData() != null) {
                    pageData = entity.getData();
                    CompanyActivityEntity.ExtItemEntity ext = entity.getData().getExt();
                    try {
                        if (ext.getUser() != null) {
                            CompanyActivityEntity.ExtItemEntity.UserInfo user = ext.getUser();
                            userId = user.getUser_id();
                            hxId = user.getHx_id() == null ? "" : user.getHx_id();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A personal page feeds the header adapter, copies the ext state, builds the
                    // tabs and sets the title style from the isUser that applyExtItemEntity has
                    // just set.
                    if (entity.getData().getExt().getIs_user() == 1) {
                        headerAdapter.setData(entity.getData());
                        applyExtItemEntity(ext);
                        applyDataEntity(entity.getData(), show);
                        updateTitleBar(isUser);
                        // The avatar and VIP flag come from the first top item parsed as
                        // PersonHeadItemEntity. getInfoFlowEntity is not wrapped in a try here, so
                        // a missing top item throws.
                        PersonHeadItemEntity headItem = (PersonHeadItemEntity) getInfoFlowEntity(
                                ((ModuleItemEntity) pageData.getTop().get(0)).getData(),
                                PersonHeadItemEntity.class);
                        avatarUrl = headItem.getUser().getAvatar();
                        isVip = headItem.getUser().getIs_vip() == 1;
                        try {
                            ImageLoader imageLoader = ImageLoader.INSTANCE;
                            imageLoader.loadImage(ivTopAvatar, avatarUrl,
                                    ImageOptions.Companion.builder().placeholder(R.mipmap.icon_default_avatar)
                                    .error(R.mipmap.icon_default_avatar).build());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This overrides the floating-area visibility chosen in applyDataEntity:
                        // it is shown only for another user with a non-zero gender, using the boy
                        // icon for gender 1 and the girl icon for any other non-zero value.
                        if (headItem.getUser().getGender() != 0 && myUserId != userId) {
                            activeView.setVisibility(View.VISIBLE);
                            if (headItem.getUser().getGender() == 1) {
                                ivActive.setImageResource(R.mipmap.ic_active_boy);
                            } else {
                                ivActive.setImageResource(R.mipmap.ic_active_girl);
                            }
                        } else {
                            activeView.setVisibility(View.GONE);
                        }
                    } else {
                        // Non-user homepages are shown as a web page
                        flShopContainer.setVisibility(View.VISIBLE);
                        // A non-user page is shown as a web fragment loaded from its share URL, in
                        // place of the header and tabs.
                        SystemWebViewFragment fragment = SystemWebViewFragment.newInstance(entity.getData().getExt()
                                .getShare().getUrl(), "", true);
                        loadRootFragment(R.id.fl_shop_container, fragment);
                    }
                    try {
                        // A logged-off account (is_logoff 1) always loses the floating action
                        // area, whatever the earlier steps decided.
                        if (entity.getData().getExt().getIs_logoff() == 1) {
                            activeView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mLoadingView.dismissLoadingView();
                } else {
                    mLoadingView.showNoData();
                }
            }
        });
    }

    /**
     * Loads the list of greeting texts for userId behind a lazily created progress dialog, then
     * opens the picker. The picker is tagged with TAG, which onEvent(PaiGreetEvent) matches before
     * sending the greeting.
     */
    public final void getHiData() {
        if (this.hiProgressDialog == null) {
            (this.hiProgressDialog = ProgressDialogUtil.create(this)).setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.hiProgressDialog.setMessage("\u6b63\u5728\u52a0\u8f7d\u4e2d...");
        }
        Dialog dialog = this.hiProgressDialog;
        if (dialog != null) {
            dialog.show();
        }
        ApiClient.getInstance().create(MeetApi.class).hiList(userId)
                .enqueue(new HttpCallback<BaseEntity<List<PaiHiEntity.PaiHiData>>>() {
            @Override
            public void onAfter() {
                if (hiProgressDialog != null && hiProgressDialog.isShowing()) {
                    hiProgressDialog.dismiss();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<List<PaiHiEntity.PaiHiData>>> call, Throwable throwable, int code) {}

            @Override
            public void onOtherRet(BaseEntity<List<PaiHiEntity.PaiHiData>> entity, int ret) {}

            @Override
            public void onSuc(BaseEntity<List<PaiHiEntity.PaiHiData>> entity) {
                // An empty or missing list shows the server's text as a toast and opens no picker.
                if (entity.getData() != null && entity.getData().size() > 0) {
                    if (paiHiDialog == null) {
                        paiHiDialog = new JiaoYouSelectDialog(mContext, TAG);
                    }
                    paiHiDialog.showHiList(userId, entity.getData(), avatar, username, isVip);
                } else {
                    Toast.makeText(mContext, "" + entity.getText(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Converts an info-flow item's data, which is expected to be a fastjson JSONObject, into clazz
     * by serializing it and parsing it again. Data of any other type gives null through the
     * ClassCastException. A null data reaches toJSONString and throws NullPointerException, which
     * is not caught here.
     */
    public final <T> T getInfoFlowEntity(Object data, Class clazz) {
        try {
            return (T) JSON.parseObject(((JSONObject) data).toJSONString(), clazz);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * Reads say_hi from the skin config chain other_setting, global_icon, chat. A missing icon or
     * chat gives 0, and any exception along the chain also gives 0, so callers see only the config
     * value or 0.
     */
    public int getSayHi(Context context) {
        int sayHi = 0;
        try {
            Global_icon global_icon = ConfigProvider.getInstance(context).getConfig().getOther_setting()
                    .getGlobal_icon();
            if (global_icon != null) {
                Chat chat = global_icon.getChat();
                if (chat != null) {
                    sayHi = chat.getSay_hi();
                }
            }
            return sayHi;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Activity setup. Binding must come before init(), because init() uses the bound views.
     * Loading starts only for a non-empty uid other than "0"; otherwise the empty state is shown
     * and getData is never called.
     */
    @Override
    public void init(Bundle bundle) {
        setContentView(R.layout.activity_company);
        ButterKnife.bind(this);
        init();
        scrollableLayout.setCanScroll(true);
        if (!TextUtils.isEmpty(uid) && !uid.equals("0")) {
            mLoadingView.showLoading(false);
            getData(false);
        } else {
            mLoadingView.showEmpty(false);
        }
        setListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a RESULT_OK album result triggers a reload. getData(true) refreshes the header and
        // ext state without rebuilding the pager.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ALBUM_CODE) {
            try {
                needRefresh = true;
                getData(true);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    @OnClick({R.id.rl_finish, R.id.iv_sayhi_company, R.id.iv_active_company, R.id.bt_care_top, R.id.iv_gift_company,
            R.id.rl_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_care_top:
                // The button's current label decides the action: the label set while isFollow is 0
                // sends the tap to followUser, and the label set after following sends it to
                // goToChat. Any other text does nothing.
                if ("\u5173\u6ce8".equals(btTopFollow.getText())) {
                    followUser();
                    break;
                }
                if ("\u804a\u5929".equals(btTopFollow.getText())) {
                    goToChat();
                }
                break;
            case R.id.iv_active_company:
                // Toggles the greeting and gift buttons. When expanding, each button appears only
                // if it is enabled (say_hi 1; gifts not hidden).
                if (isActiveExpanded) {
                    isActiveExpanded = false;
                    ivSayhi.setVisibility(View.GONE);
                    ivGift.setVisibility(View.GONE);
                    break;
                }
                isActiveExpanded = true;
                if (getSayHi(mContext) == 1) {
                    ivSayhi.setVisibility(View.VISIBLE);
                } else {
                    ivSayhi.setVisibility(View.GONE);
                }
                if (AppSettings.getInstance().getHideGift() == 1) {
                    ivGift.setVisibility(View.GONE);
                    break;
                }
                ivGift.setVisibility(View.VISIBLE);
                break;
            // Picking either action collapses the expanded area first, so isActiveExpanded matches
            // the hidden buttons.
            case R.id.iv_gift_company:
                isActiveExpanded = false;
                ivSayhi.setVisibility(View.GONE);
                ivGift.setVisibility(View.GONE);
                showGiftDialog();
                break;
            case R.id.iv_sayhi_company:
                isActiveExpanded = false;
                ivSayhi.setVisibility(View.GONE);
                ivGift.setVisibility(View.GONE);
                getHiData();
                break;
            case R.id.rl_finish:
                onBackPressed();
                break;
            case R.id.rl_share:
                share();
                break;
            default:
                break;
        }
    }

    /**
     * Unregisters from the bus that init() registered on, so no onEvent method runs after
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Reacts only to follow changes made on other pages; this page's own requestFollow handles its
     * own result directly. It sends the same list events as requestFollow, but it hides the top
     * button instead of relabeling it after a follow.
     */
    public void onEvent(FollowEvent event) {
        if (event.isFromOtherPage()) {
            int follow = event.getFollow();
            ShareDialog dialog = shareDialog;
            if (dialog != null) {
                dialog.setFollowed(follow == 1);
            }
            isFollow = follow;
            if (fromZanActive) {
                ZanFollowEvent zanFollowEvent = new ZanFollowEvent();
                zanFollowEvent.setPosition(activePosition);
                zanFollowEvent.setFollow(follow);
                zanFollowEvent.setFromZan(fromZanActive);
                zanFollowEvent.setBeFollowed(this.isBeFollowed);
                zanFollowEvent.setUserListHowLong(userListHowLong);
                zanFollowEvent.setUserListWho(userListWho);
                MyApplication.getBus().post(zanFollowEvent);
            } else if (fromActive24 || fromTotalActive) {
                ActiveFollowEvent activeFollowEvent = new ActiveFollowEvent();
                activeFollowEvent.setPosition(activePosition);
                activeFollowEvent.setFrom24(fromActive24);
                activeFollowEvent.setFromTotal(fromTotalActive);
                activeFollowEvent.setFollow(follow);
                activeFollowEvent.setBeFollowed(this.isBeFollowed);
                activeFollowEvent.setUserListHowLong(userListHowLong);
                activeFollowEvent.setUserListWho(userListWho);
                MyApplication.getBus().post(activeFollowEvent);
            }
            if (follow == 1) {
                btTopFollow.setVisibility(View.GONE);
                FollowSuccessHelper.INSTANCE.onFollowed(mContext, 2);
            }
            MyApplication.getBus().post(new FollowStateEvent(userId, follow));
            // Applies the same one-step fan count change to the header as requestFollow's onAfter,
            // using the event's follow value. For example, follow 0 turns "8" into "7". Failures
            // are caught and printed.
            try {
                List<ModuleItemEntity> top = pageData.getTop();
                ModuleItemEntity item = (ModuleItemEntity) pageData.getTop().get(0);
                PersonHeadItemEntity headItem = (PersonHeadItemEntity) getInfoFlowEntity(item.getData(),
                        PersonHeadItemEntity.class);
                int fans = Integer.parseInt(headItem.getFans());
                headItem.setFans("" + (follow == 0 ? fans - 1 : fans + 1));
                headItem.getUser().setIs_followed(follow);
                item.setData(JSON.parse(JSON.toJSONString(headItem)));
                top.set(0, item);
                pageData.setTop(top);
                headerAdapter.setData(pageData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setAppTheme() {}

    /**
     * Installs the scroll listener that drives the title bar. It must run after init() has created
     * headerAdapter.
     */
    public final void setListener() {
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // When the header is within 300px of the top, the follow state from the last
                // successful request is pushed into the header once.
                if (currentY < 300 && headerNeedsRefresh) {
                    headerNeedsRefresh = false;
                    headerAdapter.updateFollowState(isFollow);
                }
                if (isUser == 1) {
                    // p is the collapse fraction: with maxY 600, currentY 300 gives 0.5 and the
                    // bar is half opaque. A maxY of 0 makes p NaN or infinite, so the fully
                    // collapsed branch is not entered.
                    float p = (float) currentY / maxY;
                    rl_title.setBackgroundColor(ColorUtil.INSTANCE.getAlphaColor(ContextCompat.getColor(mContext,
                            R.color.white), p));
                    updateTitleAlpha(p);
                    // Only the fully collapsed position (p exactly 1) switches to dark status-bar
                    // text, the small avatar, the divider and grey icons. It also shows the follow
                    // or chat button for another user whose account is not logged off.
                    if (p == 1.0F) {
                        StatusBarUtil.setDarkFont(PersonHomeActivity.this);
                        ivTopAvatar.setVisibility(View.VISIBLE);
                        try {
                            if (myUserId != userId && pageData.getExt().getIs_logoff() == 0) {
                                // isFollow 0 gives the follow label on #4B8DFF, and any other
                                // value gives the chat label on #FF7154; onClick later reads these
                                // labels.
                                if (isFollow == 0) {
                                    btTopFollow.setText("\u5173\u6ce8");
                                    btTopFollow.setBgColor(Color.parseColor("#4B8DFF"));
                                } else {
                                    btTopFollow.setText("\u804a\u5929");
                                    btTopFollow.setBgColor(Color.parseColor("#FF7154"));
                                }
                                btTopFollow.setVisibility(View.VISIBLE);
                            } else {
                                btTopFollow.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        divider_bottom.setVisibility(View.VISIBLE);
                        updateTitleIcons(0);
                    } else {
                        StatusBarUtil.setLightFont(PersonHomeActivity.this);
                        ivTopAvatar.setVisibility(View.GONE);
                        btTopFollow.setVisibility(View.GONE);
                        divider_bottom.setVisibility(View.GONE);
                        updateTitleIcons(1);
                    }
                } else if (currentY <= 200) {
                    updateTitleAlpha(currentY / 200.0F);
                }
            }
        });
    }

    /**
     * Resolves which user to show and builds the header list and dialogs. It registers on the bus
     * only once, because the activity may already be registered.
     */
    public final void init() {
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        boolean isViewAction = "android.intent.action.VIEW".equals(getIntent().getAction());
        String defaultUid = "0";
        String uidParam = null;
        // For a VIEW deep link, the uid comes from the "uid" query parameter. Without it, a
        // logged-in user sees their own page and a logged-out user is sent to login and this page
        // finishes. Any exception while reading the link sets the uid to "0".
        if (isViewAction) {
            try {
                Uri data = getIntent().getData();
                if (data != null) {
                    uidParam = data.getQueryParameter("uid");
                    if (uidParam == null) {
                        if (AccountManager.getInstance().isLogin()) {
                            uidParam = "" + AccountManager.getInstance().getUid();
                        } else {
                            startActivity(new Intent(mContext, LoginActivity.class));
                            finish();
                        }
                    }
                    enterType = data.getQueryParameter("enter_type");
                    // When the deep link started a new task, goToMain is set so the app can return
                    // to its main screen.
                    if (isTaskRoot()) {
                        goToMain = true;
                    } else {
                        goToMain = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                uidParam = "0";
            }
        } else if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                uidParam = getIntent().getStringExtra("uid");
            }
            goToMain = getIntent().getBooleanExtra("isGoToMain", false);
            enterType = getIntent().getStringExtra("enter_type");
        }
        fromActive24 = getIntent().getBooleanExtra("enter_from_24_active", false);
        fromTotalActive = getIntent().getBooleanExtra("enter_from_total_active", false);
        activePosition = getIntent().getIntExtra("active_position", -1);
        fromZanActive = getIntent().getBooleanExtra("enter_from_zan_active", false);
        myUserId = AccountManager.getInstance().getUid();
        // A missing or empty uid falls back to "0", which init(Bundle) treats as nothing to load.
        String homeUid = !StringUtil.isEmpty(uidParam) ? uidParam : defaultUid;
        // The top spacer takes the status bar's height, so the content starts below it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topSpace.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        topSpace.setLayoutParams(layoutParams);
        uid = homeUid;
        layoutManager = new VirtualLayoutManager(this);
        // The header list uses vlayout's VirtualLayoutManager with a delegate adapter.
        // ScrollableLayout is passed in so the header can take part in the collapse.
        headerAdapter = new UserHeaderDelegateAdapter(this, rv_header.getRecycledViewPool(), layoutManager,
                scrollableLayout, false);
        if (rv_header.getItemAnimator() != null) {
            // A change duration of 0 makes header item changes apply without the change animation,
            // for example after setData or follow-state updates.
            rv_header.getItemAnimator().setChangeDuration(0L);
        }
        rv_header.addItemDecoration(new ModuleDivider(mContext, headerAdapter.getAdapters()));
        rv_header.setLayoutManager(layoutManager);
        rv_header.setAdapter(headerAdapter);
        // getData has not yet set userId at this point, so this compares the user's own uid with
        // the default 0; onSuc later corrects the floating area.
        if (myUserId == userId) {
            activeView.setVisibility(View.GONE);
        } else {
            updateActiveView();
        }
        (progressDialog = ProgressDialogUtil.create(mContext)).setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The blacklist progress dialog cannot be dismissed by touching outside it.
        // updateBlacklist closes it in onAfter.
        progressDialog.setCanceledOnTouchOutside(false);
        initUnfollowPopup();
        setUniversalTitle(tv_title_username);
    }

    public void onEvent(HeaderInfoEvent event) {
        headerAdapter.updateUserInfo(event.getInfo());
    }

    /**
     * A successful gift reloads the page with getData(true), so the header changes but the tabs
     * are not rebuilt.
     */
    public void onEvent(GiftResultEvent event) {
        if (event.getIsSuccess() == 1) {
            getData(true);
        }
    }

    public void onEvent(NameChangeEvent event) {
        tv_title_username.setText(event.getName());
        headerAdapter.updateUsername(event.getName());
    }

    public void onEvent(PaiGreetEvent event) {
        String tag = TAG;
        LogUtil.e(tag, "PaiGreetEvent");
        // Only greetings picked in the dialog that getHiData tagged with TAG are sent from this
        // activity.
        if (event.getTag().equals(tag)) {
            sendGreet(event.getUid(), event.getNotifytext_id());
        }
    }

    public void onEvent(RemarkNameEvent event) {
        // Stores the new remark name, then shows it in brackets in the title or hides the remark
        // view when it is empty. The header gets the same value.
        if (!StringUtil.isEmpty(remarkName = event.getRemarkName())) {
            tv_title_bakname.setText("\uff08" + remarkName + "\uff09");
            tv_title_bakname.setVisibility(View.VISIBLE);
        } else {
            tv_title_bakname.setVisibility(View.GONE);
            tv_title_bakname.setText("");
        }
        headerAdapter.updateRemarkName(remarkName);
    }

    /**
     * Blacklist changes from elsewhere are passed to the header for the uid in the event;
     * inBlacklist is not changed here.
     */
    public void onEvent(BlacklistChangeEvent event) {
        headerAdapter.updateBlacklistState(event.getUid(), event.getState());
    }

    public void onEvent(ClearFansEvent event) {
        headerAdapter.refreshFans();
    }
}
