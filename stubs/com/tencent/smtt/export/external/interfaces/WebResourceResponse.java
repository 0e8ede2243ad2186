// Stand-in for Tencent X5 SDK's WebResourceResponse (not served): the platform's response under X5's name.
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

/**
 * The answer given to the page for a request instead of loading it from the network.
 */
public class WebResourceResponse extends android.webkit.WebResourceResponse {

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }
}
