/*
 * One shared instance builds each link by joining scheme, "://", host and a trailing slash. It
 * then appends every map entry in the map's iteration order, the first after "?" and the rest
 * after "&".
 */
package com.wangjing.utilslibrary;

import android.net.Uri;

import java.util.Map;

/**
 * Builds the app's own deep links: scheme://host/?key=value&..., with the values URL-encoded.
 * Example: build("shequ", "powerfulsearch", {type=thread}) gives "shequ://powerfulsearch/?type=thread".
 */
public class UrlBuilder {

    public static final UrlBuilder INSTANCE = new UrlBuilder();

    public String build(String scheme, String host, Map<String, String> params) {
        StringBuilder url = new StringBuilder(scheme).append("://").append(host).append("/");
        if (params != null && !params.isEmpty()) {
            String separator = "?";
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Scheme and host are used exactly as given, while keys and values are
                // URL-encoded. A null value becomes empty, so {q=null} gives "...?q=".
                url.append(separator).append(Uri.encode(entry.getKey())).append('=')
                        .append(entry.getValue() == null ? "" : Uri.encode(entry.getValue()));
                separator = "&";
            }
        }
        return url.toString();
    }
}
