/*
 * Handles chatgrouplist: logged-in users get MyGroupActivity started here, and logged-out users
 * get the login screen.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.router.AbstractRouteHandler
import com.evvilia.activity.activity.Chat.MyGroupActivity
import com.evvilia.activity.util.ActivityNavigator
import user.UserSession

class MyGroupRoute : AbstractRouteHandler() {
    override fun createIntent(
        context: Context,
        url: String,
        options: Bundle?,
    ): Intent? {
        if (!UserSession.getInstance().isLogin()) {
            ActivityNavigator.jumpToLogin(context)
        } else {
            context.startActivity(Intent(context, MyGroupActivity::class.java))
        }
        // Null is returned on both paths because any launch has already happened, so the router
        // has nothing more to start.
        return null
    }

    override fun handlesHost(
        context: Context,
        host: String,
    ): Boolean {
        return host == "chatgrouplist"
    }
}
