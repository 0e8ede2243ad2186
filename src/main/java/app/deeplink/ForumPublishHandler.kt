/*
 * Turns a "forumpublish" link into one publishing screen. After the login and permission gates, it
 * reads tid, is_sort and sid as ints that stay 0 when absent or not numeric. It then picks a
 * target by priority: a positive tid first, then a non-empty fid, and only then the forum page for
 * sid. Inside the fid branch, is_sort and the app's publish mode choose between the editor, a type
 * picker and FallbackRouter.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.router.RouteHandler
import fallback.FallbackRouter
import com.evvilia.activity.activity.Forum.SelectTypeActivity
import com.evvilia.activity.newforum.activity.NewForumPublishActivity
import com.evvilia.activity.util.ActivityNavigator
import com.evvilia.activity.util.JumpUtils
import com.qianfanyun.base.util.PermissionChecker
import com.wangjing.utilslibrary.StringUtil
import settings.AppSettings
import user.UserSession

/**
 * Handles "forumpublish" links. A signed-out user is sent to login. The targets are started here,
 * and null is returned, unless another handler (FallbackRouter) builds the intent.
 */
class ForumPublishHandler : RouteHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return "forumpublish" == host
    }

    override fun buildIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        if (!UserSession.instance().isLogin) {
            ActivityNavigator.openLogin(context)
            return null
        }
        // A failed check ends routing with null and nothing opened, before any query value is
        // read.
        if (!PermissionChecker.check(context, 1)) {
            return null
        }
        val fid: String? = uri.getQueryParameter("fid")
        var is_sort = 0
        if (!TextUtils.isEmpty(uri.getQueryParameter("is_sort"))) {
            try {
                // A value such as "abc" throws NumberFormatException, which is printed and leaves
                // is_sort at 0, so the link is then handled as a plain post in forum fid.
                is_sort = uri.getQueryParameter("is_sort")?.toInt() ?: 0
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        var tid = 0
        if (!StringUtil.isEmpty(uri.getQueryParameter("tid"))) {
            try {
                tid = uri.getQueryParameter("tid")?.toInt() ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        var ext: String? = ""
        try {
            ext = uri.getQueryParameter("ext")
        } catch (e: Exception) {
        }
        var sid = 0
        if (!StringUtil.isEmpty(uri.getQueryParameter("sid"))) {
            try {
                sid = uri.getQueryParameter("sid")?.toInt() ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Example: "?tid=5&fid=2" takes the tid path and ignores fid. "?fid=2&is_sort=1&sortid=7"
        // opens SelectTypeActivity. A link with neither tid nor fid opens forum sid, which is 0
        // when sid is absent.
        if (tid > 0) {
            NewForumPublishActivity.navToActivityWithTid(context, tid)
        } else if (!TextUtils.isEmpty(fid)) {
            if (is_sort == 0) {
                // Modes 0 and 1 start the post editor in the forum fid. Any other mode hands the
                // original url to FallbackRouter.
                if (AppSettings.instance().publishMode() == 0 || AppSettings.instance().publishMode() == 1) {
                    try {
                        // fid is non-empty here, so !! holds. A non-numeric fid still throws, is
                        // printed, and the method returns null with nothing opened.
                        NewForumPublishActivity.navToActivityWithFid(context, fid!!.toInt())
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                    return null
                } else {
                    return FallbackRouter.buildIntent(context, url, bundle)
                }
            } else {
                val intent = Intent(context, SelectTypeActivity::class.java)
                intent.putExtra("fid", fid)
                intent.putExtra("sortid", uri.getQueryParameter("sortid"))
                context.startActivity(intent)
            }
        } else {
            JumpUtils.openForum(context, sid)
        }

        return null
    }
}
