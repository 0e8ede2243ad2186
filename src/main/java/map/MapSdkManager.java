package map;

import android.content.Context;

/**
 * Sets up the map SDK (gaode, baidu or huawei, by R.string.lbs_type). No map SDK is in the app,
 * so init records the key and options.
 */
public final class MapSdkManager {

    private static final MapSdkManager INSTANCE = new MapSdkManager();

    private String apiKey;
    private boolean poiCacheOpen;
    private boolean initialized;

    private MapSdkManager() {
    }

    public static MapSdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String apiKey, boolean poiCacheOpen) {
        this.apiKey = apiKey;
        this.poiCacheOpen = poiCacheOpen;
        this.initialized = true;
    }
}
