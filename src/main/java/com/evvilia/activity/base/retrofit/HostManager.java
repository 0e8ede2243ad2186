/*
 * Keeps the server base host in a static field set at class load. One specific package name
 * prefers a host saved under "local_host"; every other build uses the host string resource.
 */
package com.evvilia.activity.base.retrofit;

import com.evvilia.activity.R;
import com.wangjing.utilslibrary.FeatureFlagUtil;

import preference.PreferenceManager;

public class HostManager {
    public static String HOST = initHost();

    private static String initHost(){
        if(FeatureFlagUtil.getString(R.string.package_name).equals("com.qianfanyidong.forum")){
            return PreferenceManager.getInstance().getString("local_host", FeatureFlagUtil.getString(R.string.host));
        }else {
            return FeatureFlagUtil.getString(R.string.host);
        }
    }
    /**
     * Takes effect in memory at once. The saved copy is read only on the next class load.
     */
    public static void updateHost(String host){
        HOST = host;
        PreferenceManager.getInstance().putString("local_host", host);
    }
}
