/*
 * For the meet_visitor host, builds an Intent for DatingFootprintActivity carrying the URL's type
 * query parameter and leaves the launch to the caller. Logged-out users are sent to login, and
 * null is returned instead.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.router.AbstractRouteHandler
import com.evvilia.activity.activity.My.DatingFootprintActivity
import com.evvilia.activity.util.ActivityNavigator
import user.UserSession

class MeetVisitorRoute : AbstractRouteHandler() {
    /**
     * uri to intent
     */
    override fun createIntent(
        context: Context,
        url: String,
        options: Bundle?,
    ): Intent? {
        val rs: Intent?
        if (UserSession.getInstance().isLogin()) {
            // type stays a String and is null when the URL has no type parameter; either way it is
            // put in the extra unchanged.
            val type: String? = Uri.parse(url).getQueryParameter("type")
            val intent = Intent(context, DatingFootprintActivity::class.java)
            intent.putExtra("type", type)
            rs = intent
        } else {
            ActivityNavigator.jumpToLogin(context)
            rs = null
        }
        return rs
    }

    override fun handlesHost(
        context: Context,
        host: String,
    ): Boolean {
        return host == "meet_visitor"
    }
}
