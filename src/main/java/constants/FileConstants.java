package constants;

import android.content.Context;

import com.wangjing.utilslibrary.LoginStateUtil;

import java.io.File;

/**
 * Where the app keeps its files.
 */
public final class FileConstants {

    /**
     * Downloaded original pictures, ending in "/": the cache directory's picture folder. Empty when
     * no application is running.
     */
    public static String cachePath = cachePath();

    private FileConstants() {
    }

    private static String cachePath() {
        Context context = LoginStateUtil.getContext();
        return context == null ? "" : new File(context.getCacheDir(), "picture").getPath() + "/";
    }
}
