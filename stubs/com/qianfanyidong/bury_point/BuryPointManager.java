// Stand-in for Qianfan's bury_point analytics SDK BuryPointManager (not served): records its settings, sends nothing.
package com.qianfanyidong.bury_point;

import android.content.Context;

/**
 * Event-tracking ("埋点") client. init records the site and user it would report for; no event is
 * sent anywhere.
 */
public class BuryPointManager {

    private static final BuryPointManager INSTANCE = new BuryPointManager();

    public Context context;
    public String hostName;
    public String uid;
    public String token;
    public String versionName;
    public String secretKey;

    private BuryPointManager() {
    }

    public static BuryPointManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String hostName, String uid, String token, String versionName, String secretKey) {
        this.context = context;
        this.hostName = hostName;
        this.uid = uid;
        this.token = token;
        this.versionName = versionName;
        this.secretKey = secretKey;
    }

    /**
     * A tap on a service account's article (id, from push message serviceMessageId); not sent.
     */
    public void toutiaoClick(int id, String serviceMessageId) {
    }
}
