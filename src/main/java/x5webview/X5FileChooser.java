package x5webview;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

/**
 * Lets the user pick files for a page's file input (X5 WebView). Returning true means the callback
 * will get the chosen files (or null).
 */
public interface X5FileChooser {

    boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
}
