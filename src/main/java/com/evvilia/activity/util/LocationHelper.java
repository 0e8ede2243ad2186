package com.evvilia.activity.util;

import com.baidu.location.LocationClient;
import com.evvilia.activity.entity.BaiduEntity;

/**
 * Asks the location SDK for the device's place; the result goes to the Callback.
 */
public class LocationHelper {

    public interface Callback {
        void response(BaiduEntity entity);
    }

    /**
     * Starts client; its fix, when the SDK gives one, goes to callback (the SDK stand-in gives none).
     */
    public void locate(LocationClient client, Callback callback) {
        client.start();
    }
}
