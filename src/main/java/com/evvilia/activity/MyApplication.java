/*
 * Acts as the process-wide Application: onCreate wires configuration, storage, routing, event bus,
 * adapters, logging and lifecycle tracking, then runs lateInit for SDKs and IM only once the
 * stored privacy flag is true. Much app state lives in static fields read and written by other
 * screens, so most of them are only valid after onCreate has run and set mContext and instance.
 * The activity lifecycle callbacks count started activities to detect foreground and background
 * switches. Those switches drive notification clearing, config refresh, full-screen ads and the
 * background toast. The IM listeners turn server commands and connection events into EventBus
 * posts, logouts and account-state checks.
 */
package com.evvilia.activity;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.database.CursorWindow;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import network.ApiClient;

import callback.ResultCallback;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.evvilia.activity.activity.Chat.AlertDialog;
import com.evvilia.activity.activity.Chat.ApplyAddGroupActivity;
import com.evvilia.activity.activity.Chat.BaiduMapActivity;
import com.evvilia.activity.activity.Chat.ChatActivity;
import com.evvilia.activity.activity.Chat.ChatFriendActivity;
import com.evvilia.activity.activity.Chat.ChatRecentlyActivity;
import com.evvilia.activity.activity.Chat.FreeMapActivityWithNavigation;
import com.evvilia.activity.activity.Chat.MessageCommentNoticeActivity;
import com.evvilia.activity.activity.Chat.MessageLikeActivity;
import com.evvilia.activity.activity.Chat.VoiceCallMsgActivity;
import com.evvilia.activity.activity.DebugInfoActivity;
import com.evvilia.activity.activity.Forum.ForumPlateActivity;
import com.evvilia.activity.newforum.activity.NewForumPublishActivity;
import com.evvilia.activity.activity.Forum.ForumSearchActivity;
import com.evvilia.activity.activity.Forum.RankListActivity;
import com.evvilia.activity.activity.Forum.SystemPostActivity;
import com.evvilia.activity.activity.GiftListActivity;
import com.evvilia.activity.activity.GuideActivity;
import com.evvilia.activity.activity.HomeSpecialTopicActivity;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.activity.My.MyDraftActivity;
import com.evvilia.activity.activity.My.PayMakeFriendsActivity;
import com.evvilia.activity.activity.My.PersonDetailActivity;
import com.evvilia.activity.activity.My.PersonHomeActivity;
import com.evvilia.activity.activity.My.PopularityListActivity;
import com.evvilia.activity.activity.My.SelectContactsActivity;
import com.evvilia.activity.activity.My.SetBakNameActivity;
import com.evvilia.activity.activity.My.UploadFileDetailActivity;
import com.evvilia.activity.activity.My.identification.IdentificationInfoActivity;
import com.evvilia.activity.activity.My.identification.VerifiedResultActivity;
import com.evvilia.activity.activity.My.wallet.MyWalletDetailActivity;
import com.evvilia.activity.activity.My.wallet.PayActivity;
import com.evvilia.activity.activity.Pai.LocationPickHelper;
import com.evvilia.activity.activity.Pai.PaiDetailActivity;
import com.evvilia.activity.activity.Pai.PaiLikeListActivity;
import com.evvilia.activity.activity.Pai.PaiMyTopicActivity;
import com.evvilia.activity.activity.Pai.PaiNewTopicActivity;
import com.evvilia.activity.activity.Pai.PaiPublishActivity;
import com.evvilia.activity.activity.Pai.PaiTagActivity;
import com.evvilia.activity.activity.Pai.Pai_NearDynamicActivity;
import com.evvilia.activity.activity.Pai.RewardActivity;
import com.evvilia.activity.activity.Pai.VideoPlayActivity;
import com.evvilia.activity.activity.Setting.ManagerAccountActivity;
import com.evvilia.activity.activity.StartActivity;
import com.evvilia.activity.activity.VideoFullScreenActivity;
import com.evvilia.activity.activity.circle.CircleMemberActivity;
import com.evvilia.activity.activity.expression.ExpressionSortActivity;
import com.evvilia.activity.activity.infoflowmodule.delegateadapter.ForumPlateTopDelegateAdapter;
import com.evvilia.activity.activity.live.StartLiveActivity;
import com.evvilia.activity.activity.photo.CaptureActivity;
import com.evvilia.activity.activity.photo.NewCropImageActivity;
import com.evvilia.activity.activity.photo.PhotoSeeAndSaveActivity;
import com.evvilia.activity.activity.photo.PhotoSeeAndSaveChatActivity;
import com.evvilia.activity.activity.photo.SeeSelectedPhotoActivity;
import com.evvilia.activity.activity.photo.editpic.EditPicActivity;
import com.evvilia.activity.activity.photo.refactor.NewCameraActivity;
import com.evvilia.activity.activity.photo.refactor.NewEditPicListActivity;
import com.evvilia.activity.activity.photo.refactor.NewEditVideoActivity;
import com.evvilia.activity.activity.photo.refactor.NewFilePhotoSeeSelectedActivity;
import com.evvilia.activity.activity.photo.refactor.NewPhotoActivity;
import com.evvilia.activity.activity.photo.refactor.NewPublishEditPhotoActivity;
import com.evvilia.activity.activity.photo.refactor.NewViewVideoActivity;
import com.evvilia.activity.activity.publish.edit.video.NewPublishEditVideoActivity;
import com.evvilia.activity.activity.redpacket.RedPacketDetailsActivity;
import com.evvilia.activity.activity.redpacket.RewardRedPackDetailActivity;
import com.evvilia.activity.activity.redpacket.SendRedPacketActivity;
import com.evvilia.activity.activity.weather.SearchCityActivity;
import com.evvilia.activity.activity.weather.WeatherDetailActivity;
import com.evvilia.activity.base.retrofit.NetErrorHandler;
import com.evvilia.activity.entity.chat.MyGroupEntity;
import com.evvilia.activity.entity.chat.ResultContactsEntity;
import com.evvilia.activity.entity.forum.ForumListActivityEntity;
import com.evvilia.activity.fragment.channel.ChannelFragment;
import com.evvilia.activity.fragment.circle.OtherZhibuActivity;
import com.evvilia.activity.fragment.video.PayContentVideoDetailActivity;
import com.evvilia.activity.powerfusearch.activity.PowerfulSearchActivity;
import com.evvilia.activity.util.AccountUtil;
import com.evvilia.activity.util.AffairUtil;
import com.evvilia.activity.util.AppInitUtil;
import com.evvilia.activity.util.AppUtils;
import com.evvilia.activity.util.ChannelUtil;
import com.evvilia.activity.util.JumpUtils;
import com.evvilia.activity.util.ResumeCounter;
import com.evvilia.activity.util.SdkInitUtil;
import com.evvilia.activity.util.log.LogManager;
import com.evvilia.activity.webviewlibrary.SystemWebviewActivity;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.mobile.auth.gatewayauth.activity.AuthWebVeiwActivity;
import com.qianfan.DisplayRules;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfan.qfim.core.ImAccountVerifier;
import com.qianfan.qfim.core.QfImClient;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyidong.bury_point.BuryPointManager;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.cmd.UpdateUserInfoEvent;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.entity.event.UpdateModuleEvent;
import com.qianfanyun.base.entity.event.chat.RefreshChatEvent;
import com.qianfanyun.base.entity.event.chat.RefreshChatHistoryEvent;
import com.qianfanyun.base.entity.event.chat.UpdateUnreadLabelEvent;
import com.qianfanyun.base.entity.forum.ResultAllForumEntity;
import com.qianfanyun.base.entity.gold.AffairEntity;
import com.qianfanyun.base.entity.gold.JudgeNewGiftEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.TagsData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.entity.user.UserInfoEntity;
import com.qianfanyun.base.retrofit.rx.BaseObserver;
import com.qianfanyun.base.retrofit.rx.RxResultTransformer;
import com.qianfanyun.base.retrofit.rx.RxSchedulers;
import com.qianfanyun.base.router.QfRouterClass;
import com.qianfanyun.base.util.EmojiDisplayUtil;
import com.qianfanyun.base.util.EventBusProxy;
import com.qianfanyun.base.util.GdtAdUtil;
import com.qianfanyun.base.util.NotificationUtil;
import com.qianfanyun.base.util.ScreenAdaptUtil;
import com.qianfanyun.base.util.SecretKeyUtil;
import com.qianfanyun.base.util.ThemeUtil;
import com.qianfanyun.base.util.TokenUtil;
import com.qianfanyun.base.wedgit.LogSwitch;
import com.qianfanyun.base.wedgit.expression.ExpressionManager;
import com.qianfanyun.base.wedgit.expression.entity.EveryExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.wangjing.dbhelper.model.AddImgTextEntity;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.FeatureFlagUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.LoginStateUtil;
import com.wangjing.utilslibrary.ProcessUtil;
import com.wangjing.utilslibrary.StringUtil;

import config.AppConfig;
import config.AppState;

import csjcontent.CsjContentInitializer;

import csjmedia.CsjMediaInitializer;

import db.DbInitializer;
import db.DbManager;

import de.greenrobot.event.EventBus;

import event.ShowFullAdEvent;

import floatview.FloatViewManager;

import image.ImageLoader;

import imhelper.ImLoginChecker;
import imhelper.MessageNotifier;
import imhelper.MessageSendTracker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.LogStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import org.jetbrains.annotations.NotNull;

import logupload.LogUploadManager;

import map.MapSdkManager;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

import media.DefaultMediaService;
import im.ImLoginManager;

import moduleadapter.ModuleAdapterHolder;
import moduleadapter.ModuleAdapterRegistry;

import neterror.NetErrorDispatcher;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import preference.PreferenceManager;

import router.QfRouter;
import router.RouteRegistry;
import router.RouterProvider;

import service.UserService;

import user.UserSession;

import settings.AppSettings;

import statusbar.StatusBarUtil;

import thirdparty.ThirdPartySdk;

import tongdun.DeviceInfoUtil;

import upload.UploadTaskManager;

/**
 * Android creates one instance per process before any component. Its static helpers and
 * ...For(application) wrappers let other code reach instance members through the object passed in.
 */
public class MyApplication extends Application {

	/**
	 * Plain static flag read and written through isHasColumnEdit/setHasColumnEdit; nothing in this
	 * class branches on it.
	 */
	public static boolean hasColumnEdit = false;
	/**
	 * Loaded in onCreate from the "open_umeng_push" preference, defaulting to true when the key
	 * has never been written.
	 */
	public static boolean pushStatus = false;
	public static String pushErrStr = "";
	public static String thirdPushToken = null;
	public static String thirdPushTokenErr = null;

	/**
	 * Tag constant; the logging calls in this class pass literal tags instead.
	 */
	public static final String LOG_TAG = "MyApplication";
	/**
	 * Sentinel meaning "not cached yet" for hasSearchCache; stored values are expected to be
	 * non-negative so -1 cannot collide.
	 */
	public static final int NO_VALUE = -1;

	/**
	 * Starts null and is created as an empty list in onCreate. addAllForumData, followForumPlate
	 * and the restart methods therefore need onCreate to have run first.
	 */
	public static List<ResultAllForumEntity.DataEntity.ForumsEntity> parentForumsList;
	public static List<TagsData> mTags = new ArrayList<>();

	/**
	 * Holds the Application itself, set in onCreate, and used as context by lateInit, the SDK
	 * inits, getSiteId and getNetworkType. Anything reading it before onCreate sets it gets null.
	 */
	public static Context mContext;

	/**
	 * Created lazily by getBus; prefer getBus over this field, since it stays null until the first
	 * getBus call.
	 */
	public static EventBus bus;

	/**
	 * Set to true by onOtherDeviceLogin while the login status is re-checked, and reset to false
	 * in both verify observers' onAfter. While true, onActivityStarted skips the IM login check.
	 */
	public static boolean otherDeviceLoggedIn;

	/**
	 * Only read in onActivityStarted: while true, no config refresh is triggered on returning to
	 * the foreground. It is expected to be cleared elsewhere once config has loaded.
	 */
	public static boolean mIsConfigFirstConfig = true;
	/**
	 * Epoch millis of the last config update, compared against a 3-hour window in
	 * onActivityStarted.
	 */
	public static long mConfigLastUpdateTime;
	/**
	 * One-shot suppressor: when false, the next onActivityStarted skips the foreground ad/config
	 * logic and resets it to true.
	 */
	public static boolean showAd = true;

	/**
	 * Controls the background toast for the listed site ids. When false, one background switch is
	 * silent and the flag is set back to true.
	 */
	public static boolean showHackHint = true;
	public static ResultContactsEntity.ContactsDataEntity contactsData;
	public static List<MyGroupEntity.MyGroupList.MyGroupData> groupEntityList;
	public static List<AddImgTextEntity> forumPhotoTextList = new ArrayList<>();
	public static List<ForumListActivityEntity.DataEntity.ThreadEntity> uploadFailedThreadList = new ArrayList<>();
	public static List<String> imagPathInPhone = new ArrayList<>(); //相册所有图片

	public static List<FileEntity> mVideoFilePathList = new ArrayList<>();
	public static String appStateText;

	public static boolean playVideoAnyway = false;
	public static JudgeNewGiftEntity.DataEntity judgeNewData;
	public static String rewardText;
	/**
	 * Plain int holder accessed via getQueryDotState/setQueryDotState; no logic here interprets
	 * its values.
	 */
	public static int queryDotState = 0;//查询红点状态

	public static String init_avatar_path;
	public static String sync_avatar_path;

	/**
	 * Set to the LoginAuthActivity instance whenever that activity starts, so it keeps a reference
	 * to the latest such activity.
	 */
	public static Context umAuthContext;

	// key:用户id  value:环信id
	public static final Map<String, String> hxIdMap = new HashMap<>();

	// key:dialog标识  value:boolean是否弹窗
	public static final Map<String, Boolean> dialogStateMap = new HashMap<>();

	/**
	 * Starts at 1 and is only changed by the synchronized addchannelAuth, so the first call
	 * returns 2.
	 */
	public static int channelAuthCount = 1;

	// 当前处于started状态的activity数量
	public int activityCount = 0;

	/**
	 * Epoch millis when a background-notify payload was last stored from an intent; 0 means
	 * nothing pending. onActivityResumed clears it after jumping.
	 */
	public long lastBgNotifyTime = 0L;

	/**
	 * 添加映射关系
	 */
	public static void addId(String key, String value) {
		// Empty keys or values are ignored, so an existing mapping is never overwritten with an
		// empty string.
		if (!StringUtil.isEmpty(key) && !StringUtil.isEmpty(value) && hxIdMap != null) {
			hxIdMap.put(key, value);
		}
	}

	/**
	 * Returns "" for empty or unknown keys rather than null, so callers can test with isEmpty.
	 */
	public static String getHxId(String key) {
		if (!StringUtil.isEmpty(key) && hxIdMap.containsKey(key)) {
			return hxIdMap.get(key);
		}
		return "";
	}

	/**
	 * Called from onCreate after the core inits and before the StrictMode and image-loader setup.
	 */
	public final void initReserved() {
	}

	/**
	 * 延迟初始化
	 * 同意隐私协议之后才会调用
	 **/
	public void lateInit() {
		// Third-party SDKs and IM are only brought up in the main process; other processes of the
		// app return here with nothing initialised.
		if (!ProcessUtil.isMainProcess(mContext)) { //非主进程
			return;
		}
		// Secrets are initialised first because the SDK inits below may read them.
		AppConfig.initSecrets();

		ThirdPartySdk.init(this);
		// The false argument is passed as given; its meaning lives in SdkInitUtil.
		SdkInitUtil.init(getApplicationContext(), false);
		//初始化地图SDK
		initMapSdk();
		// The media login init runs only when ImLoginManager.get() is not a DefaultMediaService.
		// The uid is prefixed with "" so a numeric id becomes a String.
		if (!(ImLoginManager.get() instanceof DefaultMediaService)) {
			ImLoginManager.get().init(this, getString(R.string.rongmedia_appid), getString(R.string.rongmedia_area)
					, getString(R.string.versionName), AppUtils.getDeviceId(mContext), "" + JumpUtils.getLoginUid());
		}
		//初始化广点通
		v_init:
		{
			// Uses mContext, so lateInit must run after onCreate assigned it.
			Context context = mContext;
			GdtAdUtil.init(context, context.getString(R.string.gdt_appid));
		}
		//初始化IM
		initImSdk();
		//初始化埋点
		initBuryPoint();
		//初始化同盾
		if (!StringUtil.isEmpty(getResources().getString(R.string.tongdun_partner_code))) {
			// Runs only when the partner-code string resource is non-empty, but passes
			// DeviceInfoUtil.partnerCode rather than the resource value itself.
			initTongdun(DeviceInfoUtil.partnerCode);
		}
		// Any failure in this block is printed and ignored, so a broken asset or a non-numeric
		// versionCode only skips the content/media SDKs. Examples are malformed JSON, a missing
		// "init", "app_id" or "site_id" key, or a NumberFormatException.
		try {
			// cloud_content_open selects which initialiser runs: 1 starts the content SDK only, 2
			// the media SDK only, and any other positive value starts both. A value of 0 or below
			// starts neither.
			int cloud_content_open = getResources().getInteger(R.integer.cloud_content_open);
			String json = ConfigProvider.getJson(getResources().getAssets(), "SDK_CSJ_Setting.json");
			// Both conditions must hold; an empty or missing SDK_CSJ_Setting.json asset skips this
			// whole section even when the flag is positive.
			if (cloud_content_open > 0 && !TextUtils.isEmpty(json)) {
				JSONObject init = new JSONObject(json).getJSONObject("init");
				String app_id = init.getString("app_id");
				String site_id = init.getString("site_id");
				if (cloud_content_open == 1) {
					CsjContentInitializer.getInstance().init(this, app_id, AppSettings.isAgreePrivacyPolicy, site_id, FeatureFlagUtil.getString(R.string.app_name), FeatureFlagUtil.getBoolean(R.string.debug), "SDK_CSJ_Setting.json", FeatureFlagUtil.getString(R.string.app_name_pinyin), Integer.parseInt(FeatureFlagUtil.getString(R.string.versionCode)));
				} else if (cloud_content_open == 2) {
					CsjMediaInitializer.getInstance().init(this, app_id, AppSettings.isAgreePrivacyPolicy, site_id, FeatureFlagUtil.getString(R.string.app_name), FeatureFlagUtil.getBoolean(R.string.debug), "SDK_CSJ_Setting.json", FeatureFlagUtil.getString(R.string.app_name_pinyin), Integer.parseInt(FeatureFlagUtil.getString(R.string.versionCode)));
				} else {
					// Any positive value other than 1 or 2 lands here, starting the media
					// initialiser before the content one with the same arguments.
					CsjMediaInitializer.getInstance().init(this, app_id, AppSettings.isAgreePrivacyPolicy, site_id, FeatureFlagUtil.getString(R.string.app_name), FeatureFlagUtil.getBoolean(R.string.debug), "SDK_CSJ_Setting.json", FeatureFlagUtil.getString(R.string.app_name_pinyin), Integer.parseInt(FeatureFlagUtil.getString(R.string.versionCode)));
					CsjContentInitializer.getInstance().init(this, app_id, AppSettings.isAgreePrivacyPolicy, site_id, FeatureFlagUtil.getString(R.string.app_name), FeatureFlagUtil.getBoolean(R.string.debug), "SDK_CSJ_Setting.json", FeatureFlagUtil.getString(R.string.app_name_pinyin), Integer.parseInt(FeatureFlagUtil.getString(R.string.versionCode)));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only delegates to the superclass; no multidex or locale wrapping is done here.
	 */
	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}


	/**
	 * 禁止调试，如果被调试则直接退出
	 */
	public final void startAntiDebugGuard() {
		// A debuggable build exits at once, before the polling thread is even started.
		if (isDebuggable()) {
			System.exit(0);
		}
		// The watcher runs forever on its own thread, checking every 100 ms for an attached Java
		// debugger or a non-zero TracerPid, and ends the process on either.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// An interrupt is printed and the loop continues, so the thread cannot be stopped
				// by interrupting it.
				while (true) {
					try {
						Thread.sleep(100);
						if (Debug.isDebuggerConnected()) {
							System.exit(0);
						}

						// isTracedFor re-reads /proc/<pid>/status on each iteration, so a tracer
						// attached later is also seen within about 100 ms.
						if (isTracedFor(MyApplication.this)) {
							System.exit(0);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}, "SafeGuardThread").start();

		// One synchronous check on the calling thread as well, so a tracer already attached at
		// startup exits without waiting for the watcher's first tick.
		if (isTracerAttached()) {
			System.exit(0);
		}
	}

	/**
	 * 初始化RxError，注册统一默认异常管理
	 */
	public final void initRxErrorHandler() {
		// A global handler means RxJava errors that no subscriber handles are printed instead of
		// being rethrown and crashing the process.
		RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				throwable.printStackTrace();
			}
		});
	}

	/**
	 * Used by getDecorViewOf; the cast holds because a window's decor view is a ViewGroup.
	 */
	public final ViewGroup getDecorView2(Activity act) {
		return (ViewGroup) act.getWindow().getDecorView();
	}

	/**
	 * Registers the route under the simple class name "ForumPlateActivity", so a class rename
	 * changes the key.
	 */
	public final void registerForumPlateRoute() {
		RouteRegistry.INSTANCE.register(ForumPlateActivity.class.getSimpleName());

	}

	/**
	 * 初始化地图sdk
	 */
	public void initMapSdk() {
		// If lbs_type matches none of the three values, the key stays "" and the map SDK is still
		// initialised with it.
		String authkey = "";
		// lbs_type is re-read for each comparison; the first match picks which API key resource is
		// used.
		if ("gaode".equals(getString(R.string.lbs_type))) {
			LogUtil.d("gaode 初始化");
			authkey = getString(R.string.map_api_key);
		} else if ("baidu".equals(getString(R.string.lbs_type))) {
			LogUtil.d("百度 初始化");
			authkey = getString(R.string.location_baidu_api_key);
		} else if ("huawei".equals(getString(R.string.lbs_type))) {
			LogUtil.d("huawei 初始化");
			authkey = getString(R.string.huawei_map_api_key);
		}
		// Init failures are logged and swallowed, so the app starts without maps rather than
		// crashing.
		try {
			MapSdkManager.getInstance().init(getApplicationContext(), authkey, getResources().getBoolean(R.bool.isHuaWeiPoiCacheOpen));
		} catch (Exception e) {
			LogUtil.d("地图初始化异常");
		}
	}

	/**
	 * True when FLAG_DEBUGGABLE is set in the manifest-derived ApplicationInfo, i.e. a debuggable
	 * build.
	 */
	public boolean isDebuggable() {
		return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	/**
	 * 初始化埋点
	 */
	public final void initBuryPoint() {
		// The uid is turned into a String by the "" prefix; the token and uid are read once here,
		// so later logins do not update what is passed.
		String secretKey = SecretKeyUtil.getSecretKey();
		BuryPointManager.getInstance().init(mContext, FeatureFlagUtil.getString(R.string.site_hostname), "" + UserSession.getInstance().getUid(),
				TokenUtil.INSTANCE.getToken(), FeatureFlagUtil.getString(R.string.versionName), secretKey);
	}

	/**
	 * Order matters: instance is set first, then config, MMKV and the registries. The remaining
	 * setup sits in a try that catches only Resources.NotFoundException, so any other exception
	 * aborts onCreate. The site-id guard and lateInit run after the try even if a resource was
	 * missing.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		// Set before anything else, so getInstance works for code reached from the init calls
		// below.
		instance = this;
		try {
			// Read through PreferenceManager before MMKV.initialize; defaults to true when never
			// set.
			pushStatus = PreferenceManager.getInstance().getBoolean("open_umeng_push", true);
			// AppConfig must be filled before the later steps, because AppConfig.userAgent and
			// AppConfig.siteId are read further down in onCreate.
			AppConfig.initConfig(getResources().getString(R.string.app_name_pinyin), getResources().getString(R.string.app_name), getResources().getString(R.string.pai_name)
					, getResources().getString(R.string.forum_name), getResources().getString(R.string.versionName), getResources().getInteger(R.integer.site_id)
					, getResources().getString(R.string.versionCode), getResources().getString(R.string.branch), getResources().getString(R.string.commtid),
					getResources().getString(R.string.inner_version), FeatureFlagUtil.getString(R.string.package_name), FeatureFlagUtil.getString(R.string.host),
					getResources().getString(R.string.has_find_password).equals("true"), getResources().getInteger(R.integer.im), FeatureFlagUtil.getString(R.string.forum_key),
					FeatureFlagUtil.getString(R.string.upload_key), FeatureFlagUtil.getString(R.string.app_private_key_left), FeatureFlagUtil.getString(R.string.app_private_key_right),
					getResources().getString(R.string.wx_appId), R.mipmap.ic_launcher, getResources().getBoolean(R.bool.open_gdt),
					getResources().getInteger(R.integer.style_id), ChannelUtil.getChannelName(), ChannelUtil.getChannelId());
			// MMKV must be initialised before any decodeBool/decodeString call, including the
			// useBaseFunctionMode read below.
			MMKV.initialize(this);
			ThemeUtil.init();

			// The multi-process variant lets screen adaptation work in non-main processes too.
			AutoSize.initCompatMultiProcess(this);
			// The flag loaded here gates lateInit at the end of onCreate and is passed into the
			// SDK initialisers.
			AppSettings.isAgreePrivacyPolicy = PreferenceManager.getInstance().getBoolean("checkIsAgreePrivacyPolicy", false);
			LogUploadManager.getInstance().init(this);
			// The registry inits below only install callbacks, so they run before mContext is
			// assigned without using it.
			initRxErrorHandler();
			initRouter();
			initModuleAdapter();
			initEventBus();
			registerForumPlateRoute();
			initEmojiDisplay();
			initNetErrorHandler();

			// mContext is assigned only here, after the registry setup; nothing above it in
			// onCreate may depend on mContext.
			mContext = this;
			parentForumsList = new ArrayList<>();
			mContext = this;
			// A fresh 4-thread pool is used only to run logger setup off the main thread.
			Executor executor = Executors.newFixedThreadPool(4);
			LoginStateUtil.init(this);
			// Defaults to false when the key has never been stored in MMKV.
			AppState.useBaseFunctionMode = MMKV.defaultMMKV().decodeBool("useBaseFunctionMode", false);
			// The database must be initialised before migrateSqlData reads the legacy and new user
			// tables.
			DbInitializer.init(this);
			migrateSqlData();
			AppInitUtil.init();
			initReserved();
			//android 7.0兼容
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				// An empty builder replaces the VM policy with one that detects nothing, so
				// VM-policy checks set earlier no longer apply on Android 7.0 and later.
				StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
			}

			// Uses the same placeholder colour resource for both colour arguments.
			ImageLoader imageLoader = ImageLoader.INSTANCE;
			imageLoader.init(mContext, R.color.color_f2f2f2, R.color.color_f2f2f2);

			Map<String, String> mHeaders = new HashMap<>();
			// Spaces are stripped from the user agent, e.g. "Foo App/1.0 (Android)" becomes
			// "FooApp/1.0(Android)", before it is sent as a header on image requests.
			mHeaders.put("User-Agent", AppConfig.userAgent.replaceAll(" ", ""));
			imageLoader.setHeaders(mHeaders);
			// Logger setup runs asynchronously, so log calls made very early in startup may happen
			// before the adapter is added.
			executor.execute(new Runnable() {

				@Override
				public void run() {
					initLoggerFor(MyApplication.this);
				}
			});
			//Activity的生命周期回调
			registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
				// Only one activity class, matched by full class-name string, gets its status bar
				// adjusted on creation; other activities are untouched.
				@Override
				public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
					if ("com.ccbsdk.ui.activity.CCBDefaultWebViewActivity".equals(activity.getClass().getName())) {
						StatusBarUtil.adjust(activity);
					}
					new StringBuilder().append("onActivityCreated==>").append(activity);
				}

				@Override
				public void onActivityDestroyed(Activity activity) {
					new StringBuilder().append("onActivityDestroyed==>").append(activity);
				}

				@Override
				public void onActivityPaused(Activity activity) {
					new StringBuilder().append("onActivityPaused==>").append(activity);
				}

				// Every resume resets the resume counter, shows the floating view except over
				// StartLiveActivity, and may relaunch MainTabActivity when a login conflict is
				// flagged. It then handles a pending background-notify jump.
				@Override
				public void onActivityResumed(Activity activity) {
					new StringBuilder().append("onActivityResumed==>").append(activity);
					// Reset to 0 on each resume; the meaning of the count lives in ResumeCounter's
					// users.
					ResumeCounter.count = 0;
					MessageNotifier.INSTANCE.onActivityResumed();
					// The float view is hidden from StartLiveActivity only; the check uses the
					// tracked top activity, not the activity passed in.
					if (!QfRouter.isCurrentActivity(LoginStateUtil.getTopActivity(), QfRouterClass.StartLiveActivity)) {
						FloatViewManager.INSTANCE.show(MyApplication.mContext);
					}
					// AppState's conflict flag is set by restartMainTab. While it stays set, each
					// resume relaunches MainTabActivity with CLEAR_TOP, using the top activity
					// when one exists and the app context otherwise.
					if (AppState.isConflict()) {
						LogUtil.log("onActivityResumed:isConflict");
						Intent intent = new Intent(LoginStateUtil.getContext(), MainTabActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						if (LoginStateUtil.getTopActivity() != null) {
							LoginStateUtil.getTopActivity().startActivity(intent);
						} else {
							LoginStateUtil.getContext().startActivity(intent);
						}
					}
					// A "bg_msg_notify" extra is moved into preferences and timestamped, then
					// blanked in the intent, so a later resume of the same activity does not store
					// it again.
					if (activity.getIntent() != null) {
						String bgNotifyMessage = activity.getIntent().getStringExtra("bg_msg_notify");
						if (!TextUtils.isEmpty(bgNotifyMessage)) {
							MyApplication.this.lastBgNotifyTime = System.currentTimeMillis();
							PreferenceManager.getInstance().putString("bg_msg_notify", bgNotifyMessage);
							//避免重复处理
							activity.getIntent().putExtra("bg_msg_notify", "");
						}
					}
					//当前不是启动页且距离记录通知不超过3分钟时跳转
					if (!(LoginStateUtil.getTopActivity() instanceof StartActivity) && System.currentTimeMillis() - MyApplication.this.lastBgNotifyTime < 60 * 3 * 1000) {
						// The window is 3 * 60 * 1000 = 180000 ms. If the payload was stored 2
						// minutes ago and the top is not StartActivity, the jump runs and the
						// pending value and time are cleared. The "" prefix turns a null stored
						// value into "null".
						JumpUtils.jump(activity, "" + PreferenceManager.getInstance().getString("bg_msg_notify", null), null);
						PreferenceManager.getInstance().putString("bg_msg_notify", null);
						MyApplication.this.lastBgNotifyTime = 0L;
					}
				}

				@Override
				public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
					new StringBuilder().append("onActivitySaveInstanceState==>").append(activity);
				}

				// Started callbacks detect a return from the background when the count is still 0.
				// In that case they clear stored notifications and then either force a config
				// refresh or show the full-screen ad. They also adjust specific auth screens,
				// trigger the IM login check and finally increment the count.
				@RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
				@Override
				public void onActivityStarted(Activity activity) {
					// Upload tracking and message notifier are informed on every start, before the
					// foreground logic.
					UploadTaskManager.getInstance().onActivityStarted(activity);
					MessageNotifier.INSTANCE.onActivityStarted();
					new StringBuilder().append("onActivityStarted==>").append(activity);
					// When showAd is false this whole foreground branch is skipped once, and the
					// flag is restored to true for the next start.
					if (showAd) {
						// The count is incremented only at the end of this callback, so 0 here
						// means no activity was started before this one: a cold start or a return
						// from the background.
						if (getActivityCount(MyApplication.this) == 0) { //说明从后台回到了前台
							//获取所有的通知id
							HashSet<String> pushIds = PreferenceManager.getInstance().getStringSet("msgId", null);
							// Each stored notification id must parse as an int; a non-numeric
							// entry throws NumberFormatException out of this callback.
							if (pushIds != null && pushIds.size() > 0) {
								NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
								for (String pushId : pushIds) {
									// Cancels the notifications stored under the "msgId" set; the
									// set itself is left as is.
									notificationManager.cancel(Integer.parseInt(pushId));
								}
							}
							NotificationUtil.onAppForeground();
							LogUtil.e("***ActivityLifecycle", ">>>>>>>>>>>>>>>>>>>切到前台 " + activity.toString());
							//距离上次配置更新超过3个小时，跳转启动页更新配置
							if (!mIsConfigFirstConfig && System.currentTimeMillis() - mConfigLastUpdateTime > 3 * 60 * 60 * 1000
									&& !(activity instanceof StartActivity)) {
								// The threshold is 3 * 60 * 60 * 1000 = 10,800,000 ms. With a
								// first config already done and the last update 4 hours ago,
								// StartActivity is opened with update_config=true instead of
								// showing the ad. The int product fits in range.
								LogUtil.log("跳转启动页更新配置");
								Intent intent = new Intent(activity, StartActivity.class);
								intent.putExtra("update_config", true);
								activity.startActivity(intent);
							} else {
								// Otherwise the ad check runs, which itself compares time since
								// going to background against the server interval.
								MyApplication.showFullScreenAdFor(MyApplication.this, activity);
							}
						}
					} else {
						// Consumes the one-shot suppression so only a single foreground return is
						// skipped.
						showAd = true;
					}
					// On the auth web screen, the first child of the content frame is made to fit
					// system windows and insets are re-requested. This assumes the content frame
					// has at least one child.
					if (activity instanceof AuthWebVeiwActivity) {
						ViewGroup decorView = getDecorViewOf(MyApplication.this, activity);
						ViewGroup parentView = (ViewGroup) decorView.findViewById(android.R.id.content);
						parentView.getChildAt(0).setFitsSystemWindows(true);
						parentView.getChildAt(0).requestApplyInsets();
						StatusBarUtil.adjust(activity);
					} else if (activity instanceof LoginAuthActivity) {
						// The auth login window is stretched to full width and height on each
						// start.
						activity.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
						umAuthContext = activity;
					}
					// StartActivity never triggers the check. Other activities trigger it when the
					// checker asks for one or the activity is a ChatActivity, and only for a
					// logged-in user not flagged as logged in elsewhere.
					if (!(activity instanceof StartActivity)) {
						ImLoginChecker loginChecker = ImLoginChecker.INSTANCE;
						boolean isNeedCheck = (loginChecker.needCheck() || activity instanceof ChatActivity);
						if (isNeedCheck && UserSession.getInstance().isLogin() && !MyApplication.isOtherDeviceLoggedIn()) {
							loginChecker.check();
						}
					}
					// Increment last so the foreground test above saw the count from before this
					// start.
					setActivityCount(MyApplication.this, getActivityCount(MyApplication.this) + 1);
				}

				// Each stop decrements the count. Reaching 0 means no started activity remains, so
				// the app is treated as backgrounded and that time is recorded for the next ad
				// check.
				@Override
				public void onActivityStopped(Activity activity) {
					new StringBuilder().append("onActivityStopped==>").append(activity);
					UploadTaskManager.getInstance().onActivityStopped(activity);
					// Starts and stops must pair up; an unmatched stop would drive the count
					// negative and later foreground detection would be off.
					setActivityCount(MyApplication.this, getActivityCount(MyApplication.this) - 1);
					if (getActivityCount(MyApplication.this) == 0) {
						//这几个站点切到后台时提示
						switch (activity.getResources().getInteger(R.integer.site_id)) {
							// Only these site ids show the "running in background" toast.
							case 534:
							case 575:
							case 3765:
							case 120:
								// A false flag suppresses this one toast and is then restored, so
								// the next background switch shows it again.
								if (showHackHint) {
									Toast.makeText(activity, FeatureFlagUtil.getString(R.string.app_name) + "已进入后台运行", Toast.LENGTH_SHORT).show();
								} else {
									showHackHint = true;
								}
								break;
							default:
								break;
						}
						LogUtil.e("***ActivityLifecycle", ">>>>>>>>>>>>>>>>>>>切到后台  lifecycle");
						// This timestamp is what showFullScreenAd subtracts from the current time
						// to get the time spent in background.
						PreferenceManager.getInstance().putLong("new_foreground_time", System.currentTimeMillis());
					}
				}
			});
			// Before each activity is adapted, ScreenAdaptUtil gets a chance to tweak its
			// settings; nothing is done after adaptation.
			AutoSizeConfig.getInstance().setOnAdaptListener(new onAdaptListener() {
				@Override
				public void onAdaptBefore(Object target, Activity activity) {
					ScreenAdaptUtil.adapt(activity);
				}

				@Override
				public void onAdaptAfter(Object target, Activity activity) {

				}
			});
			//调大CursorWindow的容量
			try {
				// Reflection on the private field sCursorWindowSize raises the cursor window size
				// to 100 * 1024 * 1024 = 104,857,600 bytes. It can fail on platforms that block
				// access, in which case the stack trace is printed and the default size stays.
				Field field = CursorWindow.class.getDeclaredField("sCursorWindowSize");
				field.setAccessible(true);
				field.set(null, 100 * 1024 * 1024);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}

		// Reads AppConfig.siteId, so this relies on AppConfig.initConfig having run; if it threw,
		// the value is whatever AppConfig holds by default.
		int siteId = AppConfig.siteId;
		// Only these five site ids run the debugger guard; for every other site it is never
		// started.
		boolean protectedApp = siteId == 6 || siteId == 797 || siteId == 3438 || siteId == 2245 || siteId == 5029;
		if (protectedApp) {
			startAntiDebugGuard();
		}
		// Without stored agreement, lateInit is left for later; per its own comment it is called
		// again once the policy is accepted.
		if (AppSettings.isAgreePrivacyPolicy) {
			lateInit();
		}

	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		LogUtil.log("myapplication onTerminate");
	}

	@Override
	public void onTrimMemory(int level) {
		LogUtil.log("myapplication onTrimMemory");
		super.onTrimMemory(level);
	}

	/**
	 * Static access to the instance counter used by the lifecycle callbacks; reading and writing
	 * happen on the main thread.
	 */
	public static int getActivityCount(MyApplication application) {
		return application.activityCount;
	}

	public static void setActivityCount(MyApplication application, int count) {
		application.activityCount = count;
	}

	/**
	 * 日志初始化
	 */
	public final void initLogger() {
		// LogSwitch is checked once here; when it is off, neither LogUtil nor the pretty-print
		// adapter is installed.
		if (LogSwitch.isEnabled()) {
			LogUtil.init();
			// Two method frames are shown, skipping one; thread info is off, and every line goes
			// through TagLogPrinter with base tag "QF Log".
			PrettyFormatStrategy format = PrettyFormatStrategy.newBuilder().showThreadInfo(false)
					.methodCount(2).methodOffset(1)
					.logStrategy(new TagLogPrinter())
					.tag("QF Log")
					.build();
			// isLoggable re-reads LogSwitch on every call, so turning logging off later silences
			// output without removing the adapter.
			Logger.addLogAdapter(new AndroidLogAdapter(format) {
				@Override
				public boolean isLoggable(int priority, @Nullable String tag) {
					return LogSwitch.isEnabled();
				}
			});
		}
	}

	/**
	 * Called on the executor thread from onCreate, so initLogger runs off the main thread.
	 */
	public static void initLoggerFor(MyApplication application) {
		application.initLogger();
	}

	public static ViewGroup getDecorViewOf(MyApplication application, Activity act) {
		return application.getDecorView2(act);
	}

	/**
	 * 事件总线封装
	 */
	public final void initEventBus() {
		// Routes every EventBusProxy call to the single bus from getBus, so modules posting
		// through the proxy and code using getBus share subscribers.
		EventBusProxy.INSTANCE.setDelegate(new EventBusProxy.Delegate() {
			@Override
			public void register(@NonNull Object receiver) {
				getBus().register(receiver);
			}

			@Override
			public void postSticky(@NotNull Object sticky) {
				getBus().postSticky(sticky);
			}

			@Override
			public void post(@NonNull Object event) {
				getBus().post(event);
			}

			@Override
			public void unregister(@NonNull Object receiver) {
				getBus().unregister(receiver);
			}
		});
	}

	/**
	 * 初始化模块通用适配器
	 */
	public final void initModuleAdapter() {
		// The factory's addData and clearData cast to ForumPlateTopDelegateAdapter. They only work
		// on adapters that createAdapter produced; any other adapter type throws
		// ClassCastException.
		ModuleAdapterRegistry.INSTANCE.setFactory(new ModuleAdapterRegistry.AdapterFactory() {
			@Override
			public void addData(@NonNull RecyclerView.Adapter<?> adapter, @NonNull List<ModuleItemEntity> list) {
				((ForumPlateTopDelegateAdapter) adapter).addData(list);
			}

			@Override
			public void clearData(@NonNull RecyclerView.Adapter<?> adapter) {
				((ForumPlateTopDelegateAdapter) adapter).cleanData();
			}

			@Override
			@NonNull
			public ModuleAdapterHolder createAdapter(@NonNull Context context, @NonNull RecyclerView.RecycledViewPool pool,
					@NonNull VirtualLayoutManager manager) {
				// The holder receives both the delegate adapter and its sub-adapter list from
				// getAdapters.
				BaseQfDelegateAdapter adapter = new ForumPlateTopDelegateAdapter(context, pool, manager);
				return new ModuleAdapterHolder(adapter, adapter.getAdapters());
			}
		});
	}

	/**
	 * 初始化 表情的 显示规则
	 */
	public final void initEmojiDisplay() {
		// Name and type lookups go to DisplayRules, while local image paths come from the
		// expression manager's classifications.
		EmojiDisplayUtil.setDisplayRules(new EmojiDisplayUtil.RulesProvider() {
			@Override
			@NonNull
			public Emojicon getEmojiFromName(@NonNull String emojiName) {
				return DisplayRules.getEmojiFromName(emojiName);
			}

			@Override
			@NonNull
			public List<Emojicon> getAllByType(int type) {
				return DisplayRules.getAllByType(type);
			}

			@Override
			@NonNull
			public String getLocalSmilePath(@NonNull String name) {
				// Linear scan over every classification and expression; the first exact,
				// case-sensitive name match wins, and "" is returned when none matches.
				for (ExpressionClassification everyExpression : ExpressionManager.getInstance().getClassifications()) {
					for (EveryExpression expression : everyExpression.allExpression) {
						if (expression.getName().equals(name)) {
							return expression.getLocalSmilePath();
						}
					}
				}
				return "";
			}

			@Override
			@NonNull
			public Map<String, Integer> getMapAll() {
				return DisplayRules.getMapAll();
			}
		});
	}

	/**
	 * 给日志tag加一个随机数字前缀
	 */
	public class TagLogPrinter implements LogStrategy {

		/**
		 * Last digit used as a prefix, starting at 0, so a first draw of 0 is also bumped.
		 */
		public int lastTag;

		/**
		 * The prefixed tag is a digit followed by the given tag, e.g. "3QF Log".
		 */
		@Override
		public void log(int priority, String tag, String message) {
			Log.println(priority, nextTag() + tag, message);
		}

		/**
		 * Draws a digit 0–9 and bumps it by one (mod 10) if it equals the previous one, so two
		 * consecutive lines never get the same prefix. For example, with lastTag 9 and a draw of
		 * 9, the result is (9+1)%10 = 0.
		 */
		public final String nextTag() {
			int tag = (int) (Math.random() * 10);
			if (tag == lastTag) {
				tag = (tag + 1) % 10;
			}
			lastTag = tag;
			return String.valueOf(tag);
		}
	}

	/**
	 * Registers the message listener, picks the chat host, initialises the IM client with an
	 * account provider that reads UserSession on each call, then adds the connection listener.
	 */
	public final void initImSdk() {
		QfImClient imClient = QfImClient.INSTANCE;
		// Listeners are added before imClient.init so no early callbacks are missed.
		imClient.addMessageListener(new QfImClient.MessageListener() {
			@Override
			public void onMessageRead(@NotNull QfMessage qfMessage) {

			}

			@Override
			public void onMessageReceived(@NotNull QfMessage qfMessage) {
				// Messages sent by the current IM user are not counted or notified; only messages
				// from others reach the notifier.
				if (!qfMessage.getFrom().equals(UserSession.getInstance().getImUserId())) {
					MessageNotifier.INSTANCE.onMessageReceived(qfMessage);
					//通知栏提醒
					if (qfMessage.getChat_type() == 1) {
						// Only chat_type 1 gets a notification-bar alert; other chat types still
						// reach the notifier above.
						NotificationUtil.showMessageNotification(qfMessage, MyApplication.mContext);
					}
				}
				// A message from the configured service account triggers service handling, whether
				// or not it was from the current user; an empty configured id disables this.
				if (!StringUtil.isEmpty(AppSettings.getInstance().getServiceAccountId()) && qfMessage.getFrom().equals(AppSettings.getInstance().getServiceAccountId())) {
					NotificationUtil.onServiceMessage();
				}
			}

			@Override
			public void onCmdMessageReceived(@NotNull QfMessage message) {
				// Messages without an "action" extra are dropped.
				String action = message.getStringExt("action");
				if (TextUtils.isEmpty(action)) {
					return;
				}
				// "affair" and "module" break out to the module-extra handling below; every other
				// action, including unknown ones, returns from inside the switch.
				switch (action) {
					case "affair":
						// A missing or empty "data" extra skips affair handling without error.
						String data = message.getStringExt("data");
						if (!TextUtils.isEmpty(data)) {
							com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
							// getInteger and getLong return boxed values that are unboxed here, so
							// data lacking "hasaffair" or "expire_at" throws NullPointerException.
							int hasaffair = jsonObject.getInteger("hasaffair");
							String affairEntityStr = jsonObject.getString("affair");
							long expire_at = jsonObject.getLong("expire_at");
							// expire_at is in seconds, so current millis are divided by 1000. For
							// example, with now = 1,700,000,000,500 ms, an expire_at of
							// 1,700,000,000 still counts as valid.
							if ((System.currentTimeMillis() / 1000) <= expire_at) {
								if (!TextUtils.isEmpty(affairEntityStr)) {
									AffairEntity affairEntity = JSON.parseObject(affairEntityStr, AffairEntity.class);
									AffairUtil.handleAffair(hasaffair, affairEntity);
								}
							}
						}
						break;
					case "logout":
						// The toast, when there is text, and the exit are posted as two separate
						// UI-thread tasks on the same top activity, so the toast is queued first.
						String text = message.getStringExt("text");
						if (!TextUtils.isEmpty(text) && LoginStateUtil.getTopActivity() != null) {
							LoginStateUtil.getTopActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(LoginStateUtil.getTopActivity(), text, Toast.LENGTH_SHORT).show();
								}
							});
						}
						// Without a top activity, exitToLogin runs directly on the listener's
						// thread; it posts to the main looper itself.
						if (LoginStateUtil.getTopActivity() != null) {
							LoginStateUtil.getTopActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									exitToLoginFor(MyApplication.this);
								}
							});
							return;
						}
						// Reached only when no activity is on top.
						exitToLoginFor(MyApplication.this);
						return;
					// Falls through to the module-extra check below, as "affair" does.
					case "module":
						break;
					case "userinfo":
						String username = message.getStringExt("username");
						String faceUrl = message.getStringExt("faceurl");
						String phone = message.getStringExt("phone");
						String sign = message.getStringExt("sign");
						int gender = message.getIntExt("gender");
						String birthday = message.getStringExt("birthday");
						String email = message.getStringExt("email");
						UserDataEntity userDataEntity = new UserDataEntity();
						userDataEntity.setUsername(username);
						userDataEntity.setAvatar(faceUrl);
						userDataEntity.setPhone(phone);
						userDataEntity.setSign(sign);
						userDataEntity.setGender(gender);
						userDataEntity.setBirthday(birthday);
						userDataEntity.setEmail(email);
						UserSession.getInstance().updateUserData(userDataEntity);
						if (LoginStateUtil.getTopActivity() != null) {
							LoginStateUtil.getTopActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									getBus().post(new UpdateUserInfoEvent());
								}
							});
						}
						return;
					case "uploadlog":
						//发起日志文件上传
						LogUploadManager.getInstance().upload(true);
						return;
					default:
						return;
				}
				// Only reached for the "affair" and "module" actions. A "module" extra whose JSON
				// has "data" is parsed into a ModuleItemEntity and posted as UpdateModuleEvent;
				// malformed JSON is printed and ignored.
				if (message.containsKey("module")) {
					JSONObject moduleJson = null;
					try {
						moduleJson = message.getJsonObjectExt("module");
						if (moduleJson != null && moduleJson.has("data")) {
							ModuleItemEntity moduleItemEntity = JSON.parseObject(moduleJson.getString("data"), ModuleItemEntity.class);
							if (moduleItemEntity != null) {
								getBus().post(new UpdateModuleEvent(moduleItemEntity));
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onMessagesCleared() {

			}

			@Override
			public void onMessageRecalled(@NotNull QfMessage qfMessage) {

			}
		});
		// Only the one package named here may override the chat host. The others always use the
		// first entry of the chat_api array resource.
		boolean isPackageForum = FeatureFlagUtil.getString(R.string.package_name).equals("com.exampleapp.forum");
		// The array must have at least one element or this throws.
		String chatApi = getResources().getStringArray(R.array.chat_api)[0];
		if (isPackageForum) {
			String defaultValue = getResources().getStringArray(R.array.chat_api)[0];
			chatApi = MMKV.defaultMMKV().decodeString("im_host", defaultValue) + "";
		}
		// The client id is "exampleapp_" followed by the integer site id, e.g. "exampleapp_120"
		// for site 120. The account provider reads UserSession lazily, so later logins are picked
		// up without reinitialising.
		imClient.init(this, chatApi,
				"exampleapp_" + getResources().getInteger(R.integer.site_id), new QfImClient.AccountProvider() {

					@NonNull
					@Override
					public String getUsername() {
						return UserSession.getInstance().getUsername();
					}

					@NonNull
					@Override
					public String getToken() {
						return UserSession.getInstance().getToken();
					}

					@NonNull
					@Override
					public String getPassword() {
						return UserSession.getInstance().getPassword();
					}

					@NonNull
					@Override
					public String getImUserId() {
						return UserSession.getInstance().getImUserId();
					}

					@Override
					public String getUid() {
						return "" + UserSession.getInstance().getUid();
					}

				}, false);
		// Most callbacks only log through LogManager. Token invalidation and other-device login
		// instead re-check login status over HTTP, unread changes post an UpdateUnreadLabelEvent,
		// and login success posts the two refresh events.
		imClient.addConnectionListener(new QfImClient.ConnectionListener() {
			/**
			 * 发送token
			 */
			@Override
			public void onSendToken(@NotNull String token) {
				LogManager.INSTANCE.log("event:onSendToken\ntoken:" + token, "发送token");
			}

			@Override
			public void onClosing(int code, @NotNull String reason) {
				LogManager.INSTANCE.log("event:onClosing\ncode:" + code + "\nreason:" + reason, "连接正在关闭");
			}

			@Override
			public void onTokenInvalid(int code, @NotNull String reason) {
				LogManager.INSTANCE.log("event:onTokenInvalid\ncode:" + code + "\nreason:" + reason, "token失效");
				// Code 404 is logged and ignored, with no status check.
				if (code == 404) {
					return;
				}
				// Asks the server for user info with the stored token. Login_status 1 means the
				// session is still valid, so the IM account is re-verified and logged in again;
				// any other status clears the account and restarts with account_removed. onAfter
				// always resets the other-device flag.
				ApiClient.getInstance().create(UserService.class).getUserInfo(TokenUtil.INSTANCE.getToken())
						.compose(RxSchedulers.ioMain())
						.compose(RxResultTransformer.handleResult())
						.subscribe(new BaseObserver<UserInfoEntity>() {
							@Override
							public void onSuccess(UserInfoEntity userInfoEntity) {
								LogManager.INSTANCE.log("event:onTokenInvalid，通过验证当前登录状态,onSuccess" +
										"\nLogin_status:" + userInfoEntity.getLogin_status(), "token失效");
								// Only a status of exactly 1 keeps the session; for example 0 or 2
								// both take the account-removed restart.
								if (userInfoEntity.getLogin_status() == 1) {
									ImAccountVerifier.INSTANCE.verify();
									ImLoginChecker.INSTANCE.check();
								} else {
									MyApplication.restartAfterAccountRemovedFor(MyApplication.this);
								}
							}

							@Override
							public void onOtherRet(BaseEntity data, int ret) {
								LogManager.INSTANCE.log("event:onTokenInvalid，通过验证当前登录状态,onOtherRet" +
										"\nret:" + ret, "token失效");
							}

							@Override
							public void onFail(Throwable e, int httpCode) {
								LogManager.INSTANCE.log("event:onTokenInvalid，通过验证当前登录状态,onFail" +
										"\nhttpCode:" + httpCode, "token失效");
							}

							// Runs after success, other ret codes and failure alike, so the flag
							// cannot stay set after this request.
							@Override
							public void onAfter() {
								MyApplication.setOtherDeviceLoggedIn(false);
							}
						});
			}

			@Override
			public void onMessageSendResult(@NonNull QfMessage message, @NonNull String result) {
				MessageSendTracker.INSTANCE.onSendResult(message, result);
			}

			@Override
			public void onMessageSendFailure(int code, @NotNull String reason) {
				LogManager.INSTANCE.log("event:onMessageSendFailure\ncode:" + code + "\nreason:" + reason, "消息发送失败");
			}

			@Override
			public void onTokenUpdated(@NotNull String token) {

			}

			@Override
			public void onConversationInitLocalEnd() {
				LogManager.INSTANCE.log("event:onConversationInitLocalEnd\nendTime:" + System.currentTimeMillis(),
						"初始化会话消息");
			}

			@Override
			public void onMessageSaved(@NonNull QfMessage message) {

			}

			@Override
			public void onMessageParseFailure(@NonNull String reason, @NonNull String text) {
				LogManager.INSTANCE.log("event:onMessageParseFailure\nreason:" + reason + "\ntext:" + text, "消息解析失败");
			}

			@Override
			public void onUnreadCountChanged() {
				getBus().post(new UpdateUnreadLabelEvent());
			}

			@Override
			public void onLoginSuccess() {
				getBus().post(new RefreshChatHistoryEvent());
				getBus().post(new RefreshChatEvent());
				LogManager.INSTANCE.log("event:onLoginSuccess", "登录成功");
			}

			@Override
			public void onGetTokenFailure(@NotNull String reason, @NotNull String url, @NotNull String msg) {
				LogManager.INSTANCE.log("event:onGetTokenFailure\nreason:" + reason + "\n" + url + "\n" + msg, "");
			}

			@Override
			public void onMessage(@NotNull String text) {
				LogManager.INSTANCE.log("event:onMessage\ntext:" + text, "收到消息");
			}

			@Override
			public void onFailure(@NotNull Throwable t, @org.jetbrains.annotations.Nullable Response response) {
				LogManager.INSTANCE.log("event:onFailure\nreason:" + t.getMessage(), "连接报错");
			}

			@Override
			public void onMessageSend(@NonNull String msg) {
				LogManager.INSTANCE.log("event:onMessageSend\ntext:" + msg, "发送消息");
			}

			@Override
			public void onOtherDeviceLogin(int code, @NotNull String reason) {
				LogManager.INSTANCE.log("event:onOtherDeviceLogin\ncode:" + code + "\nreason:" + reason, "其他设备登录");
				// Setting the flag first stops onActivityStarted from starting an IM login check
				// while this request is in flight.
				MyApplication.setOtherDeviceLoggedIn(true);
				ApiClient.getInstance().create(UserService.class).getUserInfo(TokenUtil.INSTANCE.getToken())
						.compose(RxSchedulers.ioMain())
						.compose(RxResultTransformer.handleResult())
						.subscribe(new BaseObserver<UserInfoEntity>() {
							@Override
							public void onSuccess(UserInfoEntity userInfoEntity) {
								LogManager.INSTANCE.log("event:onOtherDeviceLogin，通过验证当前登录状态,onSuccess" +
										"\nLogin_status:" + userInfoEntity.getLogin_status(), "其他设备登录");
								if (userInfoEntity.getLogin_status() == 1) {
									ImAccountVerifier.INSTANCE.verify();
									ImLoginChecker.INSTANCE.check();
								} else {
									MyApplication.restartMainTabFor(MyApplication.this);
								}
							}

							@Override
							public void onOtherRet(BaseEntity data, int ret) {
								LogManager.INSTANCE.log("event:onOtherDeviceLogin，通过验证当前登录状态,onOtherRet" +
										"\nret:" + ret, "其他设备登录");
							}

							@Override
							public void onFail(Throwable e, int httpCode) {
								LogManager.INSTANCE.log("event:onOtherDeviceLogin，通过验证当前登录状态,onFail" +
										"\nhttpCode:" + httpCode, "其他设备登录");
							}

							// Clears the flag set above once the status request completes,
							// whatever its result.
							@Override
							public void onAfter() {
								MyApplication.setOtherDeviceLoggedIn(false);
							}
						});
			}

			@Override
			public void onOpen(@NotNull Response response) {
				LogManager.INSTANCE.log("event:onOpen\nresponse:" + response, "连接开启");
			}

			@Override
			public void onClosed(int code, @NotNull String reason) {
				LogManager.INSTANCE.log("event:onClosed\ncode:" + code + "\nreason:" + reason, "连接关闭");
			}

			@Override
			public void onConversationInitLocalStart() {
				LogManager.INSTANCE.log("event:onConversationInitLocalStart\nstartTime:" + System.currentTimeMillis(),
						"初始化会话消息");
			}
		});
	}

	/**
	 * 路由注册
	 */
	public final void initRouter() {
		// All router callbacks forward to JumpUtils, LocationPickHelper or the static class table
		// below, so QfRouter users never reference activities directly.
		QfRouter.init(new RouterProvider() {
			@Override
			public void openPage(@NonNull Context context, int type, @NonNull String title, @NonNull String content, String extra, int flag,
					@NonNull String source) {
				JumpUtils.openPage(context, type, title, content, extra, flag, source);
			}

			@Override
			public Intent getJumpIntent(@NonNull Context context, String url, Bundle bundle) {
				return JumpUtils.jump(MyApplication.mContext, url, bundle);
			}

			@Override
			public void selectLocation(@NonNull Context context, @Nullable String name, @Nullable String latitude, @Nullable String longitude,
					boolean editable, @NonNull String title, @NonNull ResultCallback<MapAddressResultData> callback) {
				LocationPickHelper.pick(context, name, latitude, longitude, editable, title, callback);
			}

			// Maps each router enum value to its concrete class, mostly by the same name.
			// ForumPublishActivity maps to NewForumPublishActivity and ChannelFragment is a
			// fragment class.
			@Override
			public Class getRouteClass(QfRouterClass routerClass) {
				switch (routerClass) {
					case Login:
						return LoginActivity.class;
					case PersonDetailActivity:
						return PersonDetailActivity.class;
					case ChatActivity:
						return ChatActivity.class;
					case PersonHomeActivity:
						return PersonHomeActivity.class;
					case PhotoSeeAndSaveActivity:
						return PhotoSeeAndSaveActivity.class;
					case RankListActivity:
						return RankListActivity.class;
					case GiftListActivity:
						return GiftListActivity.class;
					case PaiLikeListActivity:
						return PaiLikeListActivity.class;
					case Pai_NearDynamicActivity:
						return Pai_NearDynamicActivity.class;
					case RewardActivity:
						return RewardActivity.class;
					case PhotoSeeAndSaveChatActivity:
						return PhotoSeeAndSaveChatActivity.class;
					case MyWalletDetailActivity:
						return MyWalletDetailActivity.class;
					case RedPacketDetailsActivity:
						return RedPacketDetailsActivity.class;
					case PopularityListActivity:
						return PopularityListActivity.class;
					case ForumPublishActivity:
						return NewForumPublishActivity.class;
					case IdentificationInfoActivity:
						return IdentificationInfoActivity.class;
					case VerifiedResultActivity:
						return VerifiedResultActivity.class;
					case ChatFriendActivity:
						return ChatFriendActivity.class;
					case MessageCommentNoticeActivity:
						return MessageCommentNoticeActivity.class;
					case MessageLikeActivity:
						return MessageLikeActivity.class;
					case StartActivity:
						return StartActivity.class;
					case SearchCityActivity:
						return SearchCityActivity.class;
					case WeatherDetailActivity:
						return WeatherDetailActivity.class;
					case CircleMemberActivity:
						return CircleMemberActivity.class;
					case ForumSearchActivity:
						return ForumSearchActivity.class;
					case PowerfulSearchActivity:
						return PowerfulSearchActivity.class;
					case PaiMyTopicActivity:
						return PaiMyTopicActivity.class;
					case PaiNewTopicActivity:
						return PaiNewTopicActivity.class;
					case PaiTagActivity:
						return PaiTagActivity.class;
					case ApplyAddGroupActivity:
						return ApplyAddGroupActivity.class;
					case VideoFullScreenActivity:
						return VideoFullScreenActivity.class;
					case RewardRedPackDetailActivity:
						return RewardRedPackDetailActivity.class;
					case OtherZhibuActivity:
						return OtherZhibuActivity.class;
					case ForumPlateActivity:
						return ForumPlateActivity.class;
					case PayActivity:
						return PayActivity.class;
					case SystemWebviewActivity:
						return SystemWebviewActivity.class;
					case PayMakeFriendsActivity:
						return PayMakeFriendsActivity.class;
					case SelectContactsActivity:
						return SelectContactsActivity.class;
					case AlertDialog:
						return AlertDialog.class;
					case NewCropImageActivity:
						return NewCropImageActivity.class;
					case NewPhotoActivity:
						return NewPhotoActivity.class;
					case NewCameraActivity:
						return NewCameraActivity.class;
					case NewViewVideoActivity:
						return NewViewVideoActivity.class;
					case NewPublishEditPhotoActivity:
						return NewPublishEditPhotoActivity.class;
					case NewPublishEditVideoActivity:
						return NewPublishEditVideoActivity.class;
					case NewFilePhotoSeeSelectedActivity:
						return NewFilePhotoSeeSelectedActivity.class;
					case NewEditVideoActivity:
						return NewEditVideoActivity.class;
					case EditPicActivity:
						return EditPicActivity.class;
					case NewEditPicListActivity:
						return NewEditPicListActivity.class;
					case VideoPlayActivity:
						return VideoPlayActivity.class;
					case SeeSelectedPhotoActivity:
						return SeeSelectedPhotoActivity.class;
					case ChatRecentlyActivity:
						return ChatRecentlyActivity.class;
					case SetBakNameActivity:
						return SetBakNameActivity.class;
					case SendRedPacketActivity:
						return SendRedPacketActivity.class;
					case PaiDetailActivity:
						return PaiDetailActivity.class;
					case BaiduMapActivity:
						return BaiduMapActivity.class;
					case FreeMapActivityWithNavigation:
						return FreeMapActivityWithNavigation.class;
					case ExpressionSortActivity:
						return ExpressionSortActivity.class;
					case ChannelFragment:
						return ChannelFragment.class;
					case SystemPostActivity:
						return SystemPostActivity.class;
					case GuideActivity:
						return GuideActivity.class;
					case StartLiveActivity:
						return StartLiveActivity.class;
					case MainTabActivity:
						return MainTabActivity.class;
					case UploadFileDetailActivity:
						return UploadFileDetailActivity.class;
					case MyDraftActivity:
						return MyDraftActivity.class;
					case CaptureActivity:
						return CaptureActivity.class;
					case DebugInfoActivity:
						return DebugInfoActivity.class;
					case PayContentVideoDetailActivity:
						return PayContentVideoDetailActivity.class;
					case VoiceCallMsgActivity:
						return VoiceCallMsgActivity.class;
					case PaiPublishActivity:
						return PaiPublishActivity.class;
					case ManagerAccountActivity:
						return ManagerAccountActivity.class;
					// Unmapped enum values give null, so callers must handle a missing route.
					default:
						return null;
				}
			}

			@Override
			public int jumpByUrl(@NonNull Context context, String url, @Nullable Boolean flag) {
				return JumpUtils.jumpByUrl(context, url, flag);
			}

			@Override
			public void jumpWithCode(@NonNull Context context, String url, int code, int extra) {
				JumpUtils.jumpWithCode(context, url, code, extra);
			}
		});
	}

	/**
	 * 网络错误统一处理
	 */
	public final void initNetErrorHandler() {
		// Server ret codes go to NetErrorHandler and transport or request errors go to AppUtils;
		// the dispatcher only holds this callback.
		NetErrorDispatcher.INSTANCE.setHandler(new NetErrorDispatcher.Callback() {
			@Override
			public void handleRet(int ret, String text, @NonNull String url) {
				NetErrorHandler.handleRet(ret, text, url);
			}

			@Override
			public void handleError(@NonNull String url, @NonNull String message) {
				AppUtils.handleRequestError(url, message);
			}
		});
	}

	/**
	 * 同盾
	 */
	public final void initTongdun(String tongdunCode) {
		// Needs mContext, so it is only valid after onCreate.
		DeviceInfoUtil.init(mContext, tongdunCode);
	}

	/**
	 * Creates the bus on first use and returns the same instance afterwards; a plain EventBus
	 * instance is created here rather than a default singleton.
	 */
	public static EventBus getBus() {
		if (bus == null) {
			bus = new EventBus();
		}
		return bus;
	}

	/**
	 * Backs the other-device check in onActivityStarted; written by the IM connection listener.
	 */
	public static boolean isOtherDeviceLoggedIn() {
		return otherDeviceLoggedIn;
	}

	public static void setOtherDeviceLoggedIn(boolean otherDeviceLoggedIn) {
		MyApplication.otherDeviceLoggedIn = otherDeviceLoggedIn;
	}

	/**
	 * 通过/proc/pid/status中的TracerPid判断是否被跟踪调试
	 */
	public final boolean isTracerAttached() {
		// The path uses the current pid, e.g. pid 4321 gives /proc/4321/status. Locale.US keeps
		// the digits ASCII.
		final String statusPath = String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid());
		final File tracerPidAnchor = new File(statusPath);
		try {
			final BufferedReader reader = new BufferedReader(new FileReader(tracerPidAnchor));
			while (true) {
				final String line = reader.readLine();
				if (line == null) {
					break;
				}
				// A status line such as "TracerPid:\t4321" splits on ':' into two tokens. The
				// trimmed second token, 4321, is non-zero, so the process counts as traced;
				// "TracerPid:\t0" does not.
				if (line.contains("TracerPid")) {
					final String[] tokens = line.split(":");
					// Lines that do not split into exactly two parts are skipped, and parse
					// failures fall to the catch and return false.
					if (tokens.length == 2) {
						final int tracerPid = Integer.parseInt(tokens[1].trim());
						if (tracerPid != 0) {
							return true;
						}
					}
				}
			}
			// Reached after the whole file was read without a non-zero TracerPid.
			reader.close();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public final void exitToLogin() {
		// The logout is posted to the main looper so callers on any thread, such as the IM
		// listener, can call this.
		new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Logout runs on the main thread, whether or not a top activity exists.
				AccountUtil.logout(new AccountUtil.LoginCallback() {
					@Override
					public void onFailure(String error) {
						Toast.makeText(MyApplication.this, "退出登录失败……", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onStart() {

					}

					// LoginActivity opens only when LoginStateUtil reports at least one activity;
					// with none, the logout still happens but no screen is shown.
					@Override
					public void onSuccess() {
						if (LoginStateUtil.getActivityCount() > 0) {
							Intent intent = new Intent(LoginStateUtil.getTopActivity(), LoginActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							LoginStateUtil.getTopActivity().startActivity(intent);
						}
					}
				});
			}
		});
	}

	/**
	 * 展示全屏广告
	 *
	 * @param activity 回到前台时的activity
	 */
	public final void showFullScreenAd(Activity activity) {
		// Time since going to background: now minus the "new_foreground_time" written in
		// onActivityStopped, or since the epoch if never written.
		long foreGroundTime = System.currentTimeMillis() - PreferenceManager.getInstance().getLong("new_foreground_time", 0L);
		// All three must hold: a stored "start_ad", the switch set to 1, and time away longer than
		// the interval. For example, an interval of 30 means more than 30000 ms in background.
		if (PreferenceManager.getInstance().getString("start_ad", null) != null && AppSettings.getInstance().getStartAdSwitch() == 1 && foreGroundTime > AppSettings.getInstance().getStartAdInterval() * 1000) {
			HomeSpecialTopicActivity.needShowFullAd = true;
			// Reads the top activity's class; this assumes LoginStateUtil has a top activity at
			// this point.
			String className = LoginStateUtil.getTopActivity().getClass().getSimpleName();
			if (className.equals(HomeSpecialTopicActivity.class.getSimpleName())) {
				getBus().post(new ShowFullAdEvent());
			} else {
				// When the ad home screen is not on top, StartActivity is reopened with
				// again_open_ad so it shows the ad; otherwise that screen gets ShowFullAdEvent
				// instead.
				final Intent intent = new Intent(activity, StartActivity.class);
				intent.putExtra("again_open_ad", true);
				activity.startActivity(intent);
				// Passing 0 for both animations makes the switch to StartActivity immediate.
				activity.overridePendingTransition(0, 0);
			}
		}
	}

	/**
	 * Called from onActivityStarted when returning to the foreground without a config refresh.
	 */
	public static void showFullScreenAdFor(MyApplication application, Activity activity) {
		application.showFullScreenAd(activity);
	}

	public static String getSync_avatar_path() {
		return sync_avatar_path;
	}


	public static void setSync_avatar_path(String sync_avatar_path) {
		MyApplication.sync_avatar_path = sync_avatar_path;
	}


	public static String getInit_avatar_path() {
		return init_avatar_path;
	}


	public static void setInit_avatar_path(String init_avatar_path) {
		MyApplication.init_avatar_path = init_avatar_path;
	}

	/**
	 * The first non-empty UMID is cached in preferences, so later calls return the stored value
	 * without asking UMConfigure again.
	 */
	public static String getUmid() {
		if (!TextUtils.isEmpty(PreferenceManager.getInstance().getString("umid", ""))) {
			return PreferenceManager.getInstance().getString("umid", "");
		}
		// Needs mContext; an empty result is returned as "" and not cached, so the next call
		// retries.
		String umidString = UMConfigure.getUMIDString(mContext);
		if (TextUtils.isEmpty(umidString)) {
			return "";
		}
		// The stored value is returned on every later call.
		PreferenceManager.getInstance().putString("umid", umidString);
		return umidString;
	}

	/**
	 * 是否有搜索权限，未设置时从本地存储读取
	 */
	public static int hasSearchCache = NO_VALUE;

	/**
	 * Despite the name this is the getter. Until the setter runs it reads "hasSearch" from
	 * preferences each time (default 0) without filling the cache; after that it returns the
	 * cached value.
	 */
	public static int setIsHasSearch() {
		if (hasSearchCache == NO_VALUE) {
			return PreferenceManager.getInstance().getInt("hasSearch", 0);
		}
		return hasSearchCache;
	}

	/**
	 * Updates the in-memory cache and persists it, so later reads use the cache.
	 */
	public static void setIsHasSearch(int isHasSearch) {
		hasSearchCache = isHasSearch;
		PreferenceManager.getInstance().putInt("hasSearch", hasSearchCache);
	}

	public static ResultContactsEntity.ContactsDataEntity getContactsDataEntity() {
		return contactsData;
	}

	/**
	 * A null argument drops the stored data. Otherwise the same instance is kept and its fixed and
	 * list collections are cleared and refilled, so callers holding the old reference see the new
	 * contents.
	 */
	public static void setContactsDataEntity(ResultContactsEntity.ContactsDataEntity data) {

		if (data != null) {
			if (contactsData == null) {
				contactsData = new ResultContactsEntity.ContactsDataEntity();
			} else {
				// Existing lists are cleared in place rather than replaced, before data's entries
				// are appended below.
				if (contactsData.getFixed() != null) {
					contactsData.getFixed().clear();
				}
				if (contactsData.getList() != null) {
					contactsData.getList().clear();
				}
			}
			// Relies on getFixed and getList of both objects being non-null here; a null
			// collection would throw.
			contactsData.getFixed().addAll(data.getFixed());
			contactsData.getList().addAll(data.getList());
		} else {
			contactsData = null;
		}
	}

	/**
	 * 设置自定义dialog是否弹窗
	 *
	 * @param key   dialog标识
	 * @param state boolean是否弹窗
	 */
	public static void setCustomDialogState(String key, boolean state) {
		// Empty keys are ignored, so no state is stored under "".
		if (StringUtil.isEmpty(key)) {
			return;
		}

		if (dialogStateMap != null) {
			dialogStateMap.put(key, state);
		}
	}

	/**
	 * 获取自定义dialog是否弹窗
	 *
	 * @param key dialog标识
	 */
	public static boolean getDialogState(String key) {
		// Unknown or empty keys read as false, i.e. "do not show".
		if (!StringUtil.isEmpty(key) && dialogStateMap.containsKey(key)) {
			return dialogStateMap.get(key);
		}
		return false;
	}

	/**
	 * 获取我的群组列表
	 *
	 * @return groupEntityList
	 */
	public static List<MyGroupEntity.MyGroupList.MyGroupData> getGroupEntityList() {
		return groupEntityList;
	}

	/**
	 * 设置我的群组列表
	 *
	 * @param myGroupEntityList
	 */
	public static void setGroupEntityList(List<MyGroupEntity.MyGroupList.MyGroupData> myGroupEntityList) {
		groupEntityList = myGroupEntityList;
	}

	/**
	 * Recreates an empty list if someone set the field to null, so callers always receive a list.
	 */
	public static List<AddImgTextEntity> getForumPTList() {
		if (forumPhotoTextList != null) {
			return forumPhotoTextList;
		}
		forumPhotoTextList = new ArrayList<>();
		return forumPhotoTextList;
	}

	/**
	 * Same lazy recreation as getForumPTList: null is replaced by a fresh empty list.
	 */
	public static List<ForumListActivityEntity.DataEntity.ThreadEntity> getUploadFailedList() {
		if (uploadFailedThreadList != null) {
			return uploadFailedThreadList;
		}
		uploadFailedThreadList = new ArrayList<>();
		return uploadFailedThreadList;
	}

	public static boolean isHasColumnEdit() {
		return hasColumnEdit;
	}

	public static void setHasColumnEdit(boolean hasColumnEdit) {
		MyApplication.hasColumnEdit = hasColumnEdit;
	}

	/**
	 * 相册图片集合
	 *
	 * @return imagPathInPhone
	 */
	public static List<String> getImagPathInPhone() {
		return imagPathInPhone;
	}

	/**
	 * Replaces the list reference, so earlier holders of the old list no longer see updates made
	 * through this field.
	 */
	public static void setImagPathInPhone(List<String> imag) {
		imagPathInPhone = imag;
	}

	public static JudgeNewGiftEntity.DataEntity getJudgeNewData() {
		return MyApplication.judgeNewData;
	}

	public static void setJudgeNewData(JudgeNewGiftEntity.DataEntity data) {
		MyApplication.judgeNewData = data;
	}

	public static List<FileEntity> getVideoFilePathList() {
		return mVideoFilePathList;
	}

	/**
	 * Stores the caller's list itself as the new video list.
	 */
	public static void setVideoFile(List<FileEntity> imag) {
		mVideoFilePathList = imag;
	}

	public static boolean getPlayVideoAnyway() {
		return playVideoAnyway;
	}

	public static void setPlayVideoAnyway(boolean playVideoAnyway) {
		MyApplication.playVideoAnyway = playVideoAnyway;
	}

	public static String getRewardTxt() {
		return rewardText;
	}

	public static void setRewardTxt(String txt) {
		rewardText = txt;
	}

	public static int getQueryDotState() {
		return queryDotState;
	}

	public static void setQueryDotState(int state) {
		queryDotState = state;
	}

	/**
	 * 当前的所有论坛
	 */
	public static List<ResultAllForumEntity.DataEntity.ForumsEntity> getParentForumsList() {
		return parentForumsList;
	}

	/**
	 * Replaces contents in place so references to parentForumsList stay valid. Requires onCreate
	 * to have created the list.
	 */
	public static void addAllForumData(List<ResultAllForumEntity.DataEntity.ForumsEntity> forumEntities) {
		parentForumsList.clear();
		parentForumsList.addAll(forumEntities);
	}

	/**
	 * Wrapper used by the guard thread so the runnable can reach the instance check.
	 */
	public static boolean isTracedFor(MyApplication application) {
		return application.isTracerAttached();
	}

	public static void exitToLoginFor(MyApplication application) {
		application.exitToLogin();
	}

	/**
	 * Synchronized so concurrent increments are not lost; returns the value after incrementing.
	 */
	public static synchronized int addchannelAuth() {
		channelAuthCount++;
		return channelAuthCount;
	}

	/**
	 * Reads the resource each call through mContext, so it needs onCreate to have run.
	 * AppConfig.siteId holds the same value from startup.
	 */
	public static int getSiteId() {
		return mContext.getResources().getInteger(R.integer.site_id);
	}

	public static void restartMainTabFor(MyApplication application) {
		application.restartMainTab();
	}

	public static void restartAfterAccountRemovedFor(MyApplication application) {
		application.restartAfterAccountRemoved();
	}

	/**
	 * Searches the sub-forums of every parent forum for the given fid and sets its favour state on
	 * the first match, then returns. Holding the class lock keeps concurrent follow updates from
	 * interleaving, and exceptions are printed and ignored.
	 */
	public static void followForumPlate(String forumId, int followRe) {
		try {
			synchronized (MyApplication.class) {
				for (ResultAllForumEntity.DataEntity.ForumsEntity entity : parentForumsList) {
					// Parents with no sub-forums are skipped.
					if (entity.getSubforum() == null || entity.getSubforum().size() == 0) {
						continue;
					}
					for (ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity subforumEntity : entity.getSubforum()) {
						// Uses forumId.equals-style comparison through getFid, so the stored fid
						// must be non-null.
						if (subforumEntity.getFid().equals(forumId)) {
							subforumEntity.setIsfavor(followRe);
							LogUtil.e("MyApplication_followForumPlate", "find the follow plate,forumPlateId: " + forumId);
							return;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 重启app，进入主页
	 */
	public final void restartMainTab() {
		// Sets the conflict flag so onActivityResumed keeps redirecting to the main tab. When any
		// user rows exist, it removes the current account, clears the session and empties the
		// forum cache, then relaunches MainTabActivity on a new, cleared task.
		Intent intent = new Intent(LoginStateUtil.getContext(), MainTabActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The flag is set before starting MainTabActivity, so the relaunched screens already see
		// the conflict.
		AppState.setConflict(true);
		// Account cleanup happens only when the user table has rows; with none, it just
		// relaunches.
		if (DbManager.getUserDataHelper().queryAll().size() > 0) {
			AccountUtil.removeAccount(UserSession.getInstance().getUid());
			UserSession.getInstance().clear();
			getParentForumsList().clear();
		}
		// The top activity is preferred as the launcher; the app context is used when none is
		// tracked.
		if (LoginStateUtil.getTopActivity() != null) {
			LoginStateUtil.getTopActivity().startActivity(intent);
		} else {
			LoginStateUtil.getContext().startActivity(intent);
		}
	}

	/**
	 * 重启app，账号已被移除
	 */
	public final void restartAfterAccountRemoved() {
		// Like restartMainTab, but it does not set the conflict flag and instead passes
		// account_removed=true. It always launches from the app context.
		Intent intent = new Intent(LoginStateUtil.getContext(), MainTabActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// MainTabActivity reads this extra to learn that the account was removed.
		intent.putExtra("account_removed", true);
		if (DbManager.getUserDataHelper().queryAll().size() > 0) {
			AccountUtil.removeAccount(UserSession.getInstance().getUid());
			UserSession.getInstance().clear();
			getParentForumsList().clear();
		}
		// Launching from the application context is allowed here because NEW_TASK is set on the
		// intent.
		LoginStateUtil.getContext().startActivity(intent);
	}

	/**
	 * 把旧表中的用户数据迁移到新表
	 */
	public final void migrateSqlData() {
		// Start time for a duration measurement; the elapsed value is only built into a string at
		// the end.
		long as = System.currentTimeMillis();
		// Reads all rows from the legacy user table. When there are any, they are deleted there
		// and the same list is inserted into the new table, so the migration runs once and later
		// starts find the old table empty.
		List listR = DbManager.getLegacyUserDataHelper().queryAll();
		if (listR != null && !listR.isEmpty()) {
			LogUtil.e("updateSql", "数据存在，正在迁移");
			//移除原先老数据
			DbManager.getLegacyUserDataHelper().deleteAll();
			LogUtil.e("updateSql", "" + listR.size());
			// The rows read before the delete are inserted as-is, without conversion.
			DbManager.getUserDataHelper().insertAll(listR);
		} else {
			LogUtil.e("updateSql", "数据不存在");
		}
		new StringBuilder().append("updateSql spend-->").append(System.currentTimeMillis() - as);
	}

	/**
	 * Assigned at the top of onCreate and never cleared; getInstance returns null only before that
	 * point.
	 */
	private static MyApplication instance;
	/** 选中的图片（选图/拍照页的结果） */
	public static List<String> mSeletedImg = new ArrayList<>();
	/** 正在编辑的内容里的全部图片 */
	public static List<String> allImageList = new ArrayList<>();
	/** 视频正在压缩 */
	private boolean comressing;
	/** 是否有待处理的事务（发布成功事件带上） */
	private int hasaffair;

	/**
	 * Returns the Application created for this process, once onCreate has started.
	 */
	public static MyApplication getInstance() {
		return instance;
	}

	public static List<String> getmSeletedImg() {
		return mSeletedImg;
	}

	public static void removemSeletedImg() {
		mSeletedImg.clear();
	}

	public static List<String> getAllImageList() {
		return allImageList;
	}

	/**
	 * Only the setter exists here; no method in this class reads the flag back.
	 */
	public void setComressing(boolean comressing) {
		this.comressing = comressing;
	}

	/**
	 * Returns the int field; nothing in this class assigns it, so it stays at its default of 0.
	 */
	public int getHasaffair() {
		return hasaffair;
	}

	/** 网页可调试（调试包） */
	public boolean isWebViewDebug() {
		// Delegates to DebugConfig rather than reading the FLAG_DEBUGGABLE check used by
		// isDebuggable.
		return config.DebugConfig.isDebug();
	}

	/** 登录用户是站点管理员 */
	public boolean getIsAdmin() {
		// True only when a user is logged in and their uid equals the configured admin uid.
		return UserSession.getInstance().isLogin() && UserSession.getInstance().getUid() == AppSettings.getInstance().getAdminUid();
	}

	/** 网络类型：0 无网络，1 WiFi，2 移动网络 */
	public static int getNetworkType() {
		// Needs mContext. getActiveNetworkInfo can return null when nothing is active, which
		// counts as no network.
		android.net.NetworkInfo info = ((android.net.ConnectivityManager) mContext.getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Null or disconnected gives 0, a Wi-Fi type gives 1, and any other connected type,
		// including ethernet or VPN, gives 2.
		return info == null || !info.isConnected() ? 0 : info.getType() == android.net.ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	/** 网络名称："wifi"、"mobile" 或 "none" */
	public static String getNetworkName() {
		// The network type is used as an index: 0 gives "none", 1 "wifi" and 2 "mobile", matching
		// getNetworkType's only three values.
		return new String[]{"none", "wifi", "mobile"}[getNetworkType()];
	}
}
