/*
 * Builds a LookLiveActivity intent for "live" links unless floating playback is active. In that
 * case it shows a short toast and returns null. The room id comes from id and the live id from
 * live_id, which defaults to "-1" when missing.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import app.router.RouteHandler
import com.evvilia.activity.activity.live.LookLiveActivity
import com.evvilia.activity.service.FloatViewService
import com.evvilia.activity.webviewlibrary.SystemWebviewActivity
import com.wangjing.utilslibrary.LoginStateUtil

class LiveHandler : RouteHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return "live" == host
    }

    override fun buildIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val live_id: String? = uri.getQueryParameter("live_id")
        val id = uri.getQueryParameter("id")
        if (!FloatViewService.isFloatingPlaying) {
            val intent = Intent(context, LookLiveActivity::class.java)
            intent.putExtra("roomId", id)
            intent.putExtra("liveId", live_id ?: "-1")
            // isFromLiveList is set only when the top activity is a SystemWebviewActivity whose
            // page address ends with "store-view/live/list". The local url shadows the method's
            // url parameter.
            if (LoginStateUtil.topActivity() is SystemWebviewActivity) {
                val url = (LoginStateUtil.topActivity() as SystemWebviewActivity).url
                if (url.endsWith("store-view/live/list")) {
                    intent.putExtra("isFromLiveList", true)
                }
            }
            return intent
        } else {
            Toast.makeText(context, "当前正在悬浮窗播放", Toast.LENGTH_SHORT).show()
        }
        return null
    }
}
