package url;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Image and file addresses as the loaders take them.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * A full image address: "//host/a.jpg" gets "https:", a path without scheme goes under the
     * app's host (UrlConfig); full addresses and "" are kept.
     */
    public static String getImageUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return url == null ? "" : url;
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        return UrlConfig.getUrl(url.startsWith("/") ? url.substring(1) : url);
    }

    public static String formatUrl(String url) {
        return getImageUrl(url);
    }

    /**
     * A local path with each segment URI-encoded, for "file://" addresses.
     */
    public static String encodePath(String path) {
        return Uri.encode(path, "/");
    }
}
