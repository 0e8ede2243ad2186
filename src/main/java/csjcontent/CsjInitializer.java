package csjcontent;

import android.app.Application;

/**
 * Shared part of the Pangolin (CSJ) SDK initializers: the settings they are started with. No CSJ
 * SDK is in the app, so init records them.
 */
public abstract class CsjInitializer {

    public String appId;
    public boolean agreePrivacy;
    public String siteId;
    public String appName;
    public boolean debug;
    /**
     * Asset holding the SDK settings, e.g. "SDK_CSJ_Setting.json".
     */
    public String settingFile;
    public String appNamePinyin;
    public int versionCode;
    public boolean initialized;

    public synchronized void init(Application application, String appId, boolean agreePrivacy, String siteId,
                                  String appName, boolean debug, String settingFile, String appNamePinyin,
                                  int versionCode) {
        this.appId = appId;
        this.agreePrivacy = agreePrivacy;
        this.siteId = siteId;
        this.appName = appName;
        this.debug = debug;
        this.settingFile = settingFile;
        this.appNamePinyin = appNamePinyin;
        this.versionCode = versionCode;
        this.initialized = true;
    }
}
