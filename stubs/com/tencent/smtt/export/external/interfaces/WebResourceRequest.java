// Stand-in for Tencent X5 SDK's WebResourceRequest (not served): the platform's request under X5's name.
package com.tencent.smtt.export.external.interfaces;

/**
 * A request the page makes (url, method, headers).
 */
public interface WebResourceRequest extends android.webkit.WebResourceRequest {
}
