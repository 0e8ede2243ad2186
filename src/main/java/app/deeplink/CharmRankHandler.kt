/*
 * Routes the "meetcharmrank" host to DatingCharmListActivity and returns the intent without
 * starting it. A signed-out user is sent to login and gets null.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.router.RouteHandler
import com.evvilia.activity.activity.DatingCharmListActivity
import com.evvilia.activity.util.ActivityNavigator
import user.UserSession

class CharmRankHandler : RouteHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return "meetcharmrank" == host
    }

    override fun buildIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if (!UserSession.instance().isLogin) {
            ActivityNavigator.openLogin(context)
            return null
        }
        val intent = Intent(context, DatingCharmListActivity::class.java)
        // The uid comes from the current session, not from the link, so every such link opens with
        // the signed-in user's uid.
        intent.putExtra("uid", UserSession.instance().getUid())
        return intent
    }
}
