/*
 * For "powerfulsearch" links the configured search mode decides the target. Mode 1 opens
 * ForumSearchActivity, mode 3 opens the configured search URL, and any other mode returns
 * FallbackRouter's result.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.router.BaseRouteHandler
import com.evvilia.activity.activity.Forum.ForumSearchActivity
import com.evvilia.activity.util.JumpUtils
import fallback.FallbackRouter
import settings.AppSettings

/**
 * 搜索
 */
class PowerfulSearchHandler: BaseRouteHandler() {
    override fun canHandle(context: Context, host: String) =
        host == "powerfulsearch"

    override fun createIntent(context: Context, uri: String, requestCode: Bundle?): Intent? {
        // getSearchMode is called once per comparison, so mode 3 reads the setting twice. Modes 1
        // and 3 start their screens here and then fall through to return null.
        if (AppSettings.getInstance().getSearchMode() == 1) {
            val intent = Intent(context, ForumSearchActivity::class.java)
            context.startActivity(intent)
        } else if (AppSettings.getInstance().getSearchMode() == 3) {
            JumpUtils.openUrl(context, AppSettings.getInstance().getSearchUrl(), false)
        } else {
            return FallbackRouter.route(context, uri, requestCode)
        }
        return null
    }
}
