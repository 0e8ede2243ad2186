// Stand-in for Tencent X5 SDK's DownloadListener (not served): the platform's DownloadListener under X5's name.
package com.tencent.smtt.sdk;

/**
 * Told when the page asks to download a file instead of showing it.
 */
public interface DownloadListener extends android.webkit.DownloadListener {
}
