/*
 * Handles the allforum host. It logs the jump and returns the all-forum Intent from
 * ActivityNavigator, passing along the pagettitle query parameter.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.router.AbstractRouteHandler
import com.evvilia.activity.util.ActivityNavigator
import com.wangjing.utilslibrary.LogUtil

class AllForumRoute : AbstractRouteHandler() {

    override fun createIntent(
        context: Context, url: String, options: Bundle?,
    ): Intent? {
        LogUtil.e("UtilsUtils", "执行了allforum jumpForum_AllActivity ")
        // A URL without pagettitle passes null to getAllForumIntent.
        return ActivityNavigator.getAllForumIntent(Uri.parse(url).getQueryParameter("pagettitle"))
    }

    override fun handlesHost(
        context: Context,
        host: String,
    ): Boolean {
        return host == "allforum"
    }
}
