package webresource;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

/**
 * Answers a page's requests from resources kept on the phone. This build keeps none (no offline
 * packages), so every request is left to the web view (null).
 */
public class WebResourceHelper {

    public static final WebResourceHelper INSTANCE = new WebResourceHelper();

    public WebResourceResponse getX5Response(WebResourceRequest request) {
        return null;
    }

    public android.webkit.WebResourceResponse getSysResponse(android.webkit.WebResourceRequest request) {
        return null;
    }
}
