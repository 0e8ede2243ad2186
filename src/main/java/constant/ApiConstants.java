package constant;

import url.UrlConfig;

/**
 * Where the API is: the app's host (HostManager) when this class is first used, ending with '/'.
 */
public class ApiConstants {

    public static final String BASE_URL = UrlConfig.getBaseUrl();
}
