/*
 * Hands the whole parsed URL to ActivityNavigator.getWebViewIntent and returns its Intent
 * unchanged.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.router.AbstractRouteHandler
import com.evvilia.activity.util.ActivityNavigator

class WebViewRoute : AbstractRouteHandler() {
    override fun createIntent(
        context: Context, url: String, options: Bundle?,
    ): Intent? {
        return ActivityNavigator.getWebViewIntent(Uri.parse(url))
    }

    override fun handlesHost(
        context: Context, host: String,
    ): Boolean {
        // Both "webview" and "webview/" are accepted, so a trailing slash in the matched name
        // still routes here.
        return "webview" == host ||
                "webview/" == host
    }
}
