package settings;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.BaseSettingDataEntity;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;

import java.util.ArrayList;
import java.util.List;

import api.SettingApi;
import callback.HttpCallback;
import network.ApiClient;
import retrofit2.Call;
import setting.BaseSettingListener;

/**
 * The site's base settings sent by the server (start ad, admin account, publish and search
 * modes, ...). Each getter gives its default (0 or "") until the settings are loaded.
 */
public class AppSettings {

    /**
     * Whether the user accepted the privacy policy; read from preferences at start.
     */
    public static boolean isAgreePrivacyPolicy;

    private static final AppSettings INSTANCE = new AppSettings();

    /**
     * 1: show the start ad again when the app comes back from the background.
     */
    private int startAdSwitch;
    /**
     * Seconds the app must stay in the background before the start ad shows again.
     */
    private int startAdInterval;
    private String serviceAccountId = "";
    private int adminUid;
    private String adminNickname = "";
    private String adminHeadImage = "";
    private int publishType;
    private int searchType;
    private String goldName = "";
    private boolean baseSettingLoaded;

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public static AppSettings instance() {
        return INSTANCE;
    }

    public int getStartAdSwitch() {
        return startAdSwitch;
    }

    public int getStartAdInterval() {
        return startAdInterval;
    }

    public String getServiceAccountId() {
        return serviceAccountId;
    }

    public int getAdminUid() {
        return adminUid;
    }

    public String getAdminNickname() {
        return adminNickname;
    }

    public String getAdminHeadImage() {
        return adminHeadImage;
    }

    public int getPublishType() {
        return publishType;
    }

    public int getSearchType() {
        return searchType;
    }

    public String getGoldName() {
        return goldName;
    }

    /**
     * Whether the base settings have been loaded from the server.
     */
    public boolean isBaseSettingLoaded() {
        return baseSettingLoaded;
    }

    /**
     * Loads the base settings from the server (GET setting/base), keeps them and then tells the
     * listener whether that worked.
     */
    public void requestBaseSetting(final BaseSettingListener listener) {
        ApiClient.getInstance().create(SettingApi.class).getBaseSetting().enqueue(new HttpCallback<BaseEntity<BaseSettingDataEntity>>() {
            @Override
            public void onSuc(BaseEntity<BaseSettingDataEntity> response) {
                if (response.getData() != null) {
                    applyBaseSetting(response.getData());
                }
                listener.onBaseSettingReceived(true);
            }

            @Override
            public void onFail(Call<BaseEntity<BaseSettingDataEntity>> call, Throwable t, int httpCode) {
                listener.onBaseSettingReceived(false);
            }

            @Override
            public void onOtherRet(BaseEntity<BaseSettingDataEntity> response, int ret) {
                listener.onBaseSettingReceived(false);
            }
        });
    }

    public void loadBaseSetting(BaseSettingListener listener) {
        requestBaseSetting(listener);
    }

    private void applyBaseSetting(BaseSettingDataEntity data) {
        startAdSwitch = data.getStart_ad_switch();
        startAdInterval = data.getStart_ad_interval();
        serviceAccountId = orEmpty(data.getService_account_id());
        adminUid = data.getAdmin_uid();
        adminNickname = orEmpty(data.getAdmin_nickname());
        adminHeadImage = orEmpty(data.getAdmin_head_image());
        publishType = data.getPublish_type();
        searchType = data.getSearch_type();
        goldName = orEmpty(data.getGold_name());
        webToken = orEmpty(data.getWeb_token());
        webDomain = orEmpty(data.getWeb_domain());
        webBaseUrl = orEmpty(data.getWeb_base_url());
        x5Switch = data.getX5_switch();
        externalFlag = data.getExternal_flag();
        shareRedPointSwitch = data.getShare_red_point_switch();
        redPacketOpen = data.getRed_packet_open();
        auditState = data.getAudit_state();
        replyHint = orEmpty(data.getReply_hint());
        replyClosedHint = orEmpty(data.getReply_closed_hint());
        commentHint = orEmpty(data.getComment_hint());
        reportSwitch = data.getReport_switch();
        manageSwitch = data.getManage_switch();
        forumTitleMode = data.getForum_title_mode();
        specialRemindSwitch = data.getSpecial_remind_switch();
        datingHomeFlag = data.getDating_home_flag();
        searchUrl = orEmpty(data.getSearch_url());
        maxImageCount = data.getMax_image_count();
        defaultFid = data.getDefault_fid();
        showAuthor = data.getShow_author();
        hideGift = data.getHide_gift();
        userType = data.getUser_type();
        loginSetting = data;
        baseSettingLoaded = true;
    }

    /**
     * Drops what was loaded for the logged-in account (the account type), before another account's
     * settings are requested.
     */
    public void clearUserData() {
        userType = 0;
    }

    /**
     * Back to the defaults, as before any settings were loaded (after a logout).
     */
    public void reset() {
        applyBaseSetting(new BaseSettingDataEntity());
        baseSettingLoaded = false;
        showAuthor = 0;
        hideGift = 0;
        clearUserData();
    }

    private String webToken = "";
    private String webDomain = "";
    private String webBaseUrl = "";
    private int x5Switch;
    private int externalFlag;
    private int shareRedPointSwitch;
    private int redPacketOpen;
    private int auditState;
    private String replyHint = "";
    private String replyClosedHint = "";
    private String commentHint = "";
    private int reportSwitch;
    private int manageSwitch;

    /**
     * The token the site's web pages take (wap_token cookie).
     */
    public String getWebToken() {
        return webToken;
    }

    /**
     * The domain of the site's web pages.
     */
    public String getWebDomain() {
        return webDomain;
    }

    /**
     * The address post pages resolve their links against; "" for the API host.
     */
    public String getWebBaseUrl() {
        return webBaseUrl;
    }

    /**
     * 1: web pages use the X5 web view.
     */
    public boolean isX5Enabled() {
        return x5Switch == 1;
    }

    /**
     * Not 0: the site is opened as an outside (external) client.
     */
    public int getExternalFlag() {
        return externalFlag;
    }

    /**
     * 1: a red dot invites authors to share their own posts.
     */
    public int getShareRedPointSwitch() {
        return shareRedPointSwitch;
    }

    /**
     * 1: posts and contents may carry a share red packet.
     */
    public int getRedPacketOpen() {
        return redPacketOpen;
    }

    /**
     * 1: the app is under store review (reward tips are hidden).
     */
    public int getAuditState() {
        return auditState;
    }

    /**
     * The reply box's hint on a post; "" for the built-in one.
     */
    public String getReplyHint() {
        return replyHint;
    }

    /**
     * The reply box's text on a post closed for replies.
     */
    public String getReplyClosedHint() {
        return replyClosedHint;
    }

    /**
     * The reply editor's placeholder; "" for the built-in one.
     */
    public String getCommentHint() {
        return commentHint;
    }

    /**
     * Not 0: posts offer "report".
     */
    public int getReportSwitch() {
        return reportSwitch;
    }

    /**
     * 1: authors may manage their own posts.
     */
    public int getManageSwitch() {
        return manageSwitch;
    }

    /**
     * Calls the listener once the base settings are there: at once (true) when they are loaded,
     * else after loading them (true when that worked).
     */
    public void addSettingListener(BaseSettingListener listener) {
        if (baseSettingLoaded) {
            listener.onBaseSettingReceived(true);
        } else {
            requestBaseSetting(listener);
        }
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * 1: share panels show the "author" item (view the author's management page).
     */
    private int showAuthor;
    /**
     * 1: gift entries are hidden across the app.
     */
    private int hideGift;
    /**
     * 1: the logged-in account is an enterprise account.
     */
    private int userType;

    public int getShowAuthor() {
        return showAuthor;
    }

    public int getHideGift() {
        return hideGift;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * 1: a forum post must have a title.
     */
    private int forumTitleMode;

    public int getForumTitleMode() {
        return forumTitleMode;
    }

    private int specialRemindSwitch;
    private int datingHomeFlag;

    public int getSpecialRemindSwitch() {
        return specialRemindSwitch;
    }

    public int getDatingHomeFlag() {
        return datingHomeFlag;
    }

    /**
     * The contacts picked for @ mentions, and their uids; the picker fills them.
     */
    public static final List<ContactsDetailEntity> selectedContacts = new ArrayList<>();
    public static final List<Integer> selectedContactIds = new ArrayList<>();

    private String searchUrl = "";
    private int maxImageCount;
    private int defaultFid;

    /**
     * 1: the account is an enterprise one (getUserType), kept out of dating.
     */
    public int getEnterpriseFlag() {
        return getUserType();
    }

    /**
     * The search mode (getSearchType): 1 forum search, 2 powerful search, 3 the search link.
     */
    public int getSearchMode() {
        return searchType;
    }

    public int forumSearchMode() {
        return searchType;
    }

    /**
     * Search mode 3: the link the search entries open.
     */
    public String getSearchUrl() {
        return searchUrl;
    }

    public String forumSearchValue() {
        return searchUrl;
    }

    /**
     * The forum publish mode (getPublishType): 0 the classic editor, 1 the new one.
     */
    public int publishMode() {
        return publishType;
    }

    public int getForumPublishStyle() {
        return publishType;
    }

    /**
     * The most pictures a forum post takes; 9 unless the site sets it.
     */
    public int getMaxImageCount() {
        return maxImageCount > 0 ? maxImageCount : 9;
    }

    /**
     * The forum a post goes to when its link names none.
     */
    public int getDefaultFid() {
        return defaultFid;
    }

    /**
     * The login and registration settings (area codes, register mode, third-party binding); the
     * whole base settings as last loaded.
     */
    private BaseSettingDataEntity loginSetting = new BaseSettingDataEntity();

    public BaseSettingDataEntity getBaseSettingData() {
        return loginSetting;
    }

    /**
     * 1: phone numbers take a country calling code, picked on the login pages.
     */
    public int getAreaCodeStatus() {
        return loginSetting.getArea_code_status();
    }

    public int getOpenPhoneCountry() {
        return getAreaCodeStatus();
    }

    public int getPhoneInputMode() {
        return getAreaCodeStatus();
    }

    public String getDefaultCountry() {
        return orEmpty(loginSetting.getDefault_country());
    }

    public String getDefaultCountryName() {
        return getDefaultCountry();
    }

    public String getCountryName() {
        return getDefaultCountry();
    }

    /**
     * The default country's calling code, e.g. "+86".
     */
    public String getDefaultMobilePrefix() {
        return orEmpty(loginSetting.getDefault_mobile_prefix());
    }

    public String getCountryCode() {
        return getDefaultMobilePrefix();
    }

    /**
     * 1 or 2: registration starts by verifying a phone; otherwise with the user name form.
     */
    public int getRegisterMode() {
        return loginSetting.getRegister_mode();
    }

    /**
     * 1: a new third-party sign-in must bind a phone before its account is made.
     */
    public int getThirdPartyBind() {
        return loginSetting.getThird_party_bind();
    }

    /**
     * 0: accounts log in with a user name or phone; otherwise with a user name only.
     */
    public int getLoginAccountType() {
        return loginSetting.getLogin_account_type();
    }

    public int getUsernameOnlyLogin() {
        return getLoginAccountType();
    }

    /**
     * The site's licence images (addresses); null until the settings are loaded.
     */
    public List<String> getCredentialsImages() {
        return loginSetting.getCredentials_images();
    }

    public boolean isSettingLoaded() {
        return isBaseSettingLoaded();
    }

    public boolean isReady() {
        return isBaseSettingLoaded();
    }

    public void clearUserCache() {
        clearUserData();
    }
}
