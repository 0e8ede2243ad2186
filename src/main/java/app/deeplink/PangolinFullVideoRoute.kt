/*
 * Handles the mini_video host by returning a plain PangolinFullVideoActivity Intent for the router
 * to launch. The URL, the options and the login state are not consulted.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.router.AbstractRouteHandler
import com.evvilia.activity.activity.pangolin.PangolinFullVideoActivity

class PangolinFullVideoRoute : AbstractRouteHandler() {


    override fun createIntent(context: Context, url: String, options: Bundle?): Intent? {
        return Intent(context, PangolinFullVideoActivity::class.java)
    }

    override fun handlesHost(context: Context, host: String): Boolean {
        return host == "mini_video"
    }
}
