// Stand-in for Tencent X5 SDK's IX5WebViewExtension (not served): the X5 core's extra calls.
package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;

/**
 * Extra calls of the X5 core (video parameters, ...). Only the X5 core has it, so the stand-in
 * WebView never gives one.
 */
public interface IX5WebViewExtension {

    Object invokeMiscMethod(String method, Bundle data);
}
