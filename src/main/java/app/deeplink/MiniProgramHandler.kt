package app.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.router.RouteHandler
import com.evvilia.activity.activity.MiPushActivity
import com.evvilia.activity.activity.StartActivity
import com.qianfanyun.base.util.MiniProgramLauncher
import com.wangjing.utilslibrary.LogUtil
import com.wangjing.utilslibrary.LoginStateUtil
import preference.PreferenceManager

class MiniProgramHandler : RouteHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return "gominiprogram" == host
    }

    override fun buildIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        // While a launch screen is on top, the link is stored in preferences instead of opened.
        val currentActivity: Activity = LoginStateUtil.topActivity()
        if (currentActivity is MiPushActivity || currentActivity is StartActivity) {
            // Still on a launch screen: keep the link to open it later
            PreferenceManager.instance().putBoolean("gominiprogram", true)
            PreferenceManager.instance().putString("miniprogram", url)
        } else {
            openMiniProgram(uri)
        }
        return null
    }

    // Appends every query parameter other than pid, path and appid to the path
    fun openMiniProgram(uri: Uri) {
        val keys = uri.queryParameterNames
        val pid = uri.getQueryParameter("pid")
        // Every key other than pid, path and appid is appended as "&key=value", or as "?key=value"
        // when the path has no query part yet. Example:
        // path=pages/a?x=1, k=v becomes "pages/a?x=1&k=v".
        val path = StringBuilder(uri.getQueryParameter("path") ?: "")
        LogUtil.info("parseMiniProgram", "path before-->$path")
        for (key in keys) {
            LogUtil.info("parseMiniProgram", "params name:$key")
            if ("pid" != key && "path" != key && "appid" != key) {
                // Values are appended in their decoded form from getQueryParameter, without
                // re-encoding.
                path.append(if (path.contains('?')) "&" else "?").append(key).append("=").append(uri.getQueryParameter(key))
            }
        }
        LogUtil.info("parseMiniProgram", "pid-->$pid")
        LogUtil.info("parseMiniProgram", "path-->$path")
        // pid is passed as read, so it is null when the link has none.
        MiniProgramLauncher.launch(pid, path.toString())
    }
}
