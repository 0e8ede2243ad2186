package syswebview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * Lets the user pick files for a page's file input (system WebView). Returning true means the
 * callback will get the chosen files (or null).
 */
public interface SysFileChooser {

    boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
}
