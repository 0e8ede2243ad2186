package config;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.wangjing.utilslibrary.LoginStateUtil;

/**
 * Whether this is a debug build of the app (its package is debuggable).
 */
public class DebugConfig {

    public static boolean isDebug() {
        Context context = LoginStateUtil.getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
