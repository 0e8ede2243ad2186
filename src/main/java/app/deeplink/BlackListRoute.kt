/*
 * Handles the blackList host by starting BlackListActivity directly, so the router gets no Intent
 * to launch.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.router.AbstractRouteHandler
import com.evvilia.activity.activity.My.BlackListActivity

class BlackListRoute : AbstractRouteHandler() {


    override fun createIntent(
        context: Context, url: String, options: Bundle?,
    ): Intent? {
        // The activity starts here and null is returned, so the URL and the options Bundle are
        // never read.
        context.startActivity(Intent(context, BlackListActivity::class.java))
        return null
    }

    override fun handlesHost(
        context: Context, host: String,
    ): Boolean {
        return host == "blackList"
    }

}
