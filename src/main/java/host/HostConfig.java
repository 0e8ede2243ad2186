package host;

import com.evvilia.activity.base.retrofit.HostManager;

/**
 * The server's addresses for building page links.
 */
public final class HostConfig {

    /**
     * The server's base address ending with '/', as HostManager.HOST is when this class is first
     * used.
     */
    public static String BASE_URL = HostManager.HOST.endsWith("/") ? HostManager.HOST : HostManager.HOST + "/";

    private HostConfig() {
    }
}
