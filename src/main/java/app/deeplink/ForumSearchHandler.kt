/*
 * Sends "forumsearch" links by the app's forum search mode. Mode 2 starts the built-in search
 * screen with the link's keyword, mode 3 opens the mini program named by the configured search
 * value, and both return null. Any other mode returns FallbackRouter's intent for the same url and
 * bundle.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.router.RouteHandler
import fallback.FallbackRouter
import com.evvilia.activity.powerfusearch.activity.PowerfulSearchActivity
import com.evvilia.activity.util.JumpUtils
import settings.AppSettings

class ForumSearchHandler : RouteHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return "forumsearch" == host
    }

    override fun buildIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        if (AppSettings.instance().forumSearchMode() == 2) {
            val intent = Intent(context, PowerfulSearchActivity::class.java)
            // keyword is null when the link lacks it.
            intent.putExtra("keyword", uri.getQueryParameter("keyword"))
            context.startActivity(intent)
            return null
        } else if (AppSettings.instance().forumSearchMode() == 3) {
            JumpUtils.openMiniProgram(context, AppSettings.instance().forumSearchValue(), false)
            return null
        } else {
            return FallbackRouter.buildIntent(context, url, bundle)
        }
    }
}
