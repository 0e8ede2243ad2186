/*
 * For the myencounter host, returns an Intent for MyMeetActivity with the URL's type query
 * parameter as a String extra and leaves the launch to the caller. Logged-out users go to login,
 * and null is returned.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.router.AbstractRouteHandler
import com.evvilia.activity.activity.My.MyMeetActivity
import com.evvilia.activity.util.ActivityNavigator
import user.UserSession

class MyMeetRoute : AbstractRouteHandler() {
    override fun createIntent(
        context: Context,
        url: String,
        options: Bundle?,
    ): Intent? {
        val rs: Intent?
        if (UserSession.getInstance().isLogin()) {
            val type: String? = Uri.parse(url).getQueryParameter("type")
            val intent = Intent(context, MyMeetActivity::class.java)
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
        return host == "myencounter"
    }
}
