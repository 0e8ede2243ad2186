/*
 * Handles the novel host by returning a plain NovelActivity Intent. The URL, its query and the
 * options are ignored, and no login check is made.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.router.AbstractRouteHandler
import com.evvilia.activity.activity.pangolin.NovelActivity

class NovelRoute : AbstractRouteHandler() {
    override fun createIntent(context: Context, url: String, options: Bundle?): Intent? {
        return Intent(context, NovelActivity::class.java)
    }

    override fun handlesHost(context: Context, host: String): Boolean {
        return host == "novel"
    }
}
