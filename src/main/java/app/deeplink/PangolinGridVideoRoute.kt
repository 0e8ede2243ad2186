/*
 * Handles the video_list host by returning an Intent for PangolinGridVideoActivity and ignoring
 * the URL and options. handlesHost is declared before createIntent here, which changes nothing
 * since both are overrides.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.router.AbstractRouteHandler
import com.evvilia.activity.activity.pangolin.PangolinGridVideoActivity

class PangolinGridVideoRoute : AbstractRouteHandler() {
    override fun handlesHost(
        context: Context,
        host: String,
    ): Boolean {
        return host == "video_list"
    }

    override fun createIntent(
        context: Context,
        url: String,
        options: Bundle?,
    ): Intent? {
        return Intent(context, PangolinGridVideoActivity::class.java)
    }
}
