package url;

import com.evvilia.activity.base.retrofit.HostManager;

/**
 * Web pages of the site, under the app's current host (HostManager).
 */
public class UrlConfig {

    /**
     * A post's page; the tid follows.
     */
    public static final String THREAD_URL = "wap/thread/view-thread/tid/";
    /**
     * A post's share page; the tid follows.
     */
    public static final String POST_SHARE = "wap/thread/share/tid/";
    /**
     * The manage page of a post or reply (tid, uid, pid as query).
     */
    public static final String POST_MANAGE = "wap/thread/manage";
    /**
     * The same pages under the share panel's names; CONTENT_MANAGE manages a content item (id as query).
     */
    public static final String THREAD_SHARE = POST_SHARE;
    public static final String THREAD_MANAGE = POST_MANAGE;
    public static final String CONTENT_MANAGE = "wap/content/manage";

    /**
     * The host, ending with '/'.
     */
    public static String getBaseUrl() {
        String host = HostManager.HOST;
        return host.endsWith("/") ? host : host + "/";
    }

    public static String getUrl(String path) {
        return getBaseUrl() + path;
    }
}
