package com.evvilia.activity.util;

import settings.AppSettings;

/**
 * The older screens' access to the site's base settings (settings.AppSettings).
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Drops what was loaded for the previous account.
     */
    public void clearCachedData() {
        AppSettings.getInstance().clearUserData();
    }

    /**
     * The most pictures one block of a post or reply takes.
     */
    public int getMaxImageCount() {
        return 9;
    }

    /**
     * The site's base settings as last loaded (AppSettings).
     */
    public com.qianfanyun.base.entity.BaseSettingDataEntity getConfig() {
        return AppSettings.getInstance().getBaseSettingData();
    }

    public String getGoldName() {
        return AppSettings.getInstance().getGoldName();
    }
}
