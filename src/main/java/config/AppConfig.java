package config;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.wangjing.utilslibrary.LoginStateUtil;

import java.io.File;

/**
 * The app's build-time configuration (names, versions, site id, keys, channel), set once by
 * MyApplication.onCreate through initConfig and read as static fields afterwards.
 */
public final class AppConfig {

    public static String APP_NAME_PINYIN = "";
    public static String APP_NAME = "";
    public static String PAI_NAME = "";
    public static String FORUM_NAME = "";
    /**
     * versionName, e.g. "4.6.0".
     */
    public static String APP_VERSION = "";
    public static int siteId;
    public static String VERSION_CODE = "";
    public static String BRANCH = "";
    public static String COMMIT_ID = "";
    public static String INNER_VERSION = "";
    public static String PACKAGE_NAME = "";
    public static String HOST = "";
    public static boolean HAS_FIND_PASSWORD;
    public static int IM_TYPE;
    public static String FORUM_KEY = "";
    public static String UPLOAD_KEY = "";
    public static String PRIVATE_KEY_LEFT = "";
    public static String PRIVATE_KEY_RIGHT = "";
    public static String WX_APP_ID = "";
    public static int ICON_RES;
    public static boolean OPEN_GDT;
    public static int STYLE_ID;
    public static String channelName = "";
    public static int channelId;

    /**
     * Sent with the app's requests; built by initConfig from the app name and version.
     */
    public static String userAgent = "";
    /**
     * The screen's width in pixels, as text (sent with post requests).
     */
    public static String screenWidth = screenWidth();

    /**
     * The app's private key, the two halves joined. Empty until initSecrets runs, which happens
     * only after the user accepts the privacy policy.
     */
    public static String APP_PRIVATE_KEY = "";

    /**
     * Where the app writes the images it makes (edited pictures), ending in "/": the cache
     * directory's image folder. Empty when no application is running.
     */
    public static String IMAGE_CACHE_PATH = imageCachePath();

    /**
     * Pictures the app renders to save (e.g. a group's QR card) before they go to the album, and
     * pictures rendered to share, deleted when the sharing screen closes; both end in "/".
     */
    public static String SAVE_DIR = IMAGE_CACHE_PATH + "save/";
    public static String SHARE_DIR = IMAGE_CACHE_PATH + "share/";

    /**
     * Where saved chat videos go, ending in "/": the public Movies folder.
     */
    public static String videoDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath() + "/";

    /**
     * 1: sent one-to-one chat messages show whether the other side read them. The site has this
     * off (0).
     */
    public static int readStatusMode;

    /**
     * Tab strip style of the app's pages: 2 bold titles with a half-width indicator, 3 bold titles
     * with a rounded indicator as wide as the title; other values keep the strip's own look.
     */
    public static int TAB_STYLE;

    private AppConfig() {
    }

    private static String screenWidth() {
        Context context = LoginStateUtil.getContext();
        return context == null ? "" : String.valueOf(context.getResources().getDisplayMetrics().widthPixels);
    }

    private static String imageCachePath() {
        Context context = LoginStateUtil.getContext();
        return context == null ? "" : new File(context.getCacheDir(), "image").getPath() + "/";
    }

    public static void initConfig(String appNamePinyin, String appName, String paiName, String forumName,
                                  String versionName, int site, String versionCode, String branch, String commitId,
                                  String innerVersion, String packageName, String host, boolean hasFindPassword,
                                  int imType, String forumKey, String uploadKey, String privateKeyLeft,
                                  String privateKeyRight, String wxAppId, int iconRes, boolean openGdt, int styleId,
                                  String channel, int channelNumber) {
        APP_NAME_PINYIN = appNamePinyin;
        APP_NAME = appName;
        PAI_NAME = paiName;
        FORUM_NAME = forumName;
        APP_VERSION = versionName;
        siteId = site;
        VERSION_CODE = versionCode;
        BRANCH = branch;
        COMMIT_ID = commitId;
        INNER_VERSION = innerVersion;
        PACKAGE_NAME = packageName;
        HOST = host;
        HAS_FIND_PASSWORD = hasFindPassword;
        IM_TYPE = imType;
        FORUM_KEY = forumKey;
        UPLOAD_KEY = uploadKey;
        PRIVATE_KEY_LEFT = privateKeyLeft;
        PRIVATE_KEY_RIGHT = privateKeyRight;
        WX_APP_ID = wxAppId;
        ICON_RES = iconRes;
        OPEN_GDT = openGdt;
        STYLE_ID = styleId;
        channelName = channel;
        channelId = channelNumber;
        // e.g. "QianFan;xiaoyu;4.6.0;Android 14;Pixel 7"
        userAgent = "QianFan;" + appNamePinyin + ";" + versionName + ";Android " + Build.VERSION.RELEASE + ";" + Build.MODEL;
    }

    /**
     * Joins the two halves of the private key given to initConfig.
     */
    public static void initSecrets() {
        APP_PRIVATE_KEY = PRIVATE_KEY_LEFT + PRIVATE_KEY_RIGHT;
    }
}
