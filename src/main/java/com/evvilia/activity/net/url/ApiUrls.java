package com.evvilia.activity.net.url;

/**
 * Paths on the site's host that the older screens load directly.
 */
public class ApiUrls {

    /**
     * The picture code (image) to type before an SMS code is sent.
     */
    public static final String VERIFY_CODE_IMAGE = "user/verify-code-image";
}
