/*
 * Builds the post intent for "thread" links in one of two ways, chosen by
 * FeatureFlags.isBaseFunctionPost. The flagged path opens BaseFunctionPostActivity with only tid.
 * The other delegates to ActivityNavigator with tid, replyid and toComment.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.router.RouteHandler
import com.evvilia.activity.activity.basefunction.BaseFunctionPostActivity
import com.evvilia.activity.util.ActivityNavigator
import com.wangjing.utilslibrary.LogUtil
import config.FeatureFlags

class ThreadHandler : RouteHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return "thread" == host
    }

    override fun buildIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val intent: Intent
        if (FeatureFlags.isBaseFunctionPost) {
            intent = Intent(context, BaseFunctionPostActivity::class.java)
            // String concatenation makes tid a String; when the link has no tid, it becomes the
            // text "null".
            intent.putExtra("tid", "" + uri.getQueryParameter("tid"))
            return intent
        } else {
            LogUtil.error("UtilsUtils", "执行了thread")
            return ActivityNavigator.buildThreadIntent(uri.getQueryParameter("tid"), uri.getQueryParameter("replyid"), uri.getQueryParameter("toComment"))
        }
    }
}
