package preference;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import com.wangjing.utilslibrary.LoginStateUtil;

/**
 * The app's key-value store, kept in the default SharedPreferences of the application.
 */
public class PreferenceManager {

    private static volatile PreferenceManager instance;

    /**
     * Looked up on each call (Android keeps the instance), so it is always the running
     * application's store.
     */
    private SharedPreferences prefs() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(LoginStateUtil.getContext());
    }

    public static PreferenceManager getInstance() {
        if (instance == null) {
            synchronized (PreferenceManager.class) {
                if (instance == null) {
                    instance = new PreferenceManager();
                }
            }
        }
        return instance;
    }

    public static PreferenceManager instance() {
        return getInstance();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /**
     * A null value removes the key.
     */
    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /**
     * A copy of the stored set (safe to change), or defValue when the key is absent.
     */
    public HashSet<String> getStringSet(String key, HashSet<String> defValue) {
        Set<String> set = prefs().getStringSet(key, null);
        return set == null ? defValue : new HashSet<>(set);
    }
}
