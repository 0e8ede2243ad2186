/*
 * Handles mymeetgift by starting DatingGiftActivity directly for logged-in users, or the login
 * screen otherwise. Either way null is returned, and the URL and options are not used.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.router.AbstractRouteHandler
import com.evvilia.activity.activity.DatingGiftActivity
import com.evvilia.activity.util.ActivityNavigator
import user.UserSession

class MyMeetGiftRoute : AbstractRouteHandler() {
    override fun createIntent(
        context: Context, url: String, options: Bundle?,
    ): Intent? {
        // The session is checked on every call, so the same link opens different screens depending
        // on login state.
        if (UserSession.getInstance().isLogin()) {
            val intent = Intent(context, DatingGiftActivity::class.java)
            context.startActivity(intent)
        } else {
            ActivityNavigator.jumpToLogin(context)
        }
        return null
    }

    override fun handlesHost(context: Context, host: String): Boolean {
        return host == "mymeetgift"
    }
}
