/*
 * Returns an ArticleActivity intent in multi-tab mode for "tabs_yun_info" links. It ignores the
 * url and bundle and does not start the activity itself.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.router.RouteHandler
import com.evvilia.activity.activity.pangolin.ArticleActivity

class YunInfoTabsHandler : RouteHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return "tabs_yun_info" == host
    }

    override fun buildIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val intent = Intent(context, ArticleActivity::class.java)
        intent.putExtra("type", ArticleActivity.TabType.MULTI_TAB)
        return intent
    }
}
