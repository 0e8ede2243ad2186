/*
 * For the ccb host, a logged-in user's URL gets their uid appended and is passed on to
 * FallbackRouter.route, whose result is returned. A logged-out user is sent to login instead, and
 * null is returned.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.router.AbstractRouteHandler
import com.evvilia.activity.util.ActivityNavigator
import fallback.FallbackRouter
import user.UserSession

class CcbRoute : AbstractRouteHandler() {
    override fun createIntent(
        context: Context, url: String, options: Bundle?,
    ): Intent? {
        val rs: Intent?
        if (UserSession.getInstance().isLogin()) {
            val newUrl: String =
                url + (if (url.contains('?')) "&" else "?") + "uid=" + UserSession.getInstance().uid
            rs = FallbackRouter.route(context, newUrl, options)
        } else {
            ActivityNavigator.jumpToLogin(context)
            rs = null
        }
        return rs
    }

    override fun handlesHost(
        context: Context, host: String,
    ): Boolean {
        return host == "ccb"
    }
}
