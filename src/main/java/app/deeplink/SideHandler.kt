/*
 * Hands "side" links to ActivityNavigator.buildPostIntent and returns its result. It passes sid,
 * reply_id, scenario, pagettitle and toComment straight from the query.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.router.RouteHandler
import com.evvilia.activity.util.ActivityNavigator
import com.wangjing.utilslibrary.LogUtil

class SideHandler : RouteHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return "side" == host
    }

    override fun buildIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        LogUtil.error("UtilsUtils", "执行了thread")
        val mSide = uri.getQueryParameter("sid")
        val mReplyId = uri.getQueryParameter("reply_id")
        val keys = uri.queryParameterNames
        // isFromChat depends on the key alone: "?scenario=" with an empty value still gives true,
        // while a link without scenario gives false.
        val isFromChat = keys.size > 0 && keys.contains("scenario")
        return ActivityNavigator.buildPostIntent(mSide, mReplyId, uri.getQueryParameter("scenario"), isFromChat, uri.getQueryParameter("pagettitle"), uri.getQueryParameter("toComment"))
    }
}
