// Stand-in for Baidu Location SDK's LocationClient (not served): starts and stops; without the SDK it gets no fix.
package com.baidu.location;

import android.content.Context;

public class LocationClient {

    public LocationClient(Context context) {
    }

    public void start() {
    }

    public void stop() {
    }
}
