/*
 * Handles yun_info by returning an ArticleActivity Intent with its type extra set to
 * TabType.SINGLE_TAB. Nothing from the URL or options is used, and there is no login check.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.router.AbstractRouteHandler
import com.evvilia.activity.activity.pangolin.ArticleActivity

class YunInfoRoute : AbstractRouteHandler() {
    override fun createIntent(
        context: Context, url: String, options: Bundle?,
    ): Intent? {
        val intent = Intent(context, ArticleActivity::class.java)
        intent.putExtra("type", ArticleActivity.TabType.SINGLE_TAB)
        return intent
    }

    override fun handlesHost(
        context: Context, host: String
    ): Boolean {
        return host == "yun_info"
    }
}
