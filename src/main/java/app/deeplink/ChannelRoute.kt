/*
 * Maps the localhome, usercenter and forum hosts to a channel id and opens the app's own channel
 * URL with it through JumpUtils.openUrl. It returns null because the jump happens there.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.router.AbstractRouteHandler
import com.evvilia.activity.R
import com.evvilia.activity.util.JumpUtils

class ChannelRoute : AbstractRouteHandler() {
    override fun createIntent(
        context: Context,
        url: String,
        options: Bundle?,
    ): Intent? {
        var cid = 0
        val uri = Uri.parse(url)
        // localhome gives 1, usercenter gives 4 and forum gives 5. Any other host leaves 0, though
        // handlesHost accepts only these three.
        when (uri.host) {
            "localhome" -> {
                cid = 1
            }

            "usercenter" -> {
                cid = 4
            }

            "forum" -> {
                cid = 5
            }
        }
        val limButton = "?cid=$cid"
        // For forum, the opened URL is the app_name_pinyin string followed by "://channel?cid=5".
        JumpUtils.openUrl(
            context, (context.getString(R.string.app_name_pinyin) + "://channel"
                    + limButton), false
        )

        return null
    }

    override fun handlesHost(
        context: Context,
        host: String,
    ): Boolean {
        return "forum" == host || "localhome" == host || "usercenter" == host
    }
}
