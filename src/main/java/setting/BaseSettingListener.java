package setting;

/**
 * Told when a request for the site's base settings (AppSettings.requestBaseSetting) has finished.
 */
public interface BaseSettingListener {

    /**
     * @param success whether the settings were loaded
     */
    void onBaseSettingReceived(boolean success);
}
