package settings;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.BaseSettingDataEntity;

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

            @Override
            public void onAfter() {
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
        auditState = data.getAudit_state();
        replyHint = orEmpty(data.getReply_hint());
        replyClosedHint = orEmpty(data.getReply_closed_hint());
        commentHint = orEmpty(data.getComment_hint());
        reportSwitch = data.getReport_switch();
        manageSwitch = data.getManage_switch();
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
     * Calls the listener once the base settings are there: at once when they are loaded
     * (isUpdate false), else after loading them (true when that worked).
     */
    public void addSettingListener(BaseSettingListener listener) {
        if (baseSettingLoaded) {
            listener.onBaseSettingReceived(false);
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
}
