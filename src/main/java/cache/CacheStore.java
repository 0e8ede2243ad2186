package cache;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The pages' object cache for this run of the app: the last first page of each list by key, shown
 * at once while the list reloads.
 */
public class CacheStore {
    private static final CacheStore INSTANCE = new CacheStore();

    private final Map<String, Object> map = new HashMap<>();

    public static CacheStore getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized Object get(String key) {
        return map.get(key);
    }

    public synchronized void put(String key, Object value) {
        map.put(key, value);
    }

    public synchronized void remove(String key) {
        map.remove(key);
    }

    public synchronized void clear() {
        map.clear();
    }
}
