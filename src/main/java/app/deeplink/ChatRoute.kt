/*
 * Handles the chat host. Logged-out users are sent to the login screen and get null. For logged-in
 * users, the unchanged URL and options go to FallbackRouter.route, and its result is returned.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.router.AbstractRouteHandler
import com.evvilia.activity.util.ActivityNavigator
import fallback.FallbackRouter
import user.UserSession

class ChatRoute : AbstractRouteHandler() {
    override fun createIntent(
        context: Context,
        url: String,
        options: Bundle?,
    ): Intent? {
        if (!UserSession.getInstance().isLogin()) {
            ActivityNavigator.jumpToLogin(context)
            return null
        } else {
            return FallbackRouter.route(context, url, options)
        }
    }

    override fun handlesHost(context: Context, host: String): Boolean {
        return host == "chat"
    }
}
