// Stand-in for Umeng's UMConfigure (not served): analytics that reports nothing.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Umeng's common-SDK entry. No Umeng SDK runs here, so no device id (UMID) is ever issued.
 */
public class UMConfigure {

    /**
     * The Umeng device id; "" as with an SDK that has not yet got one.
     */
    public static String getUMIDString(Context context) {
        return "";
    }
}
