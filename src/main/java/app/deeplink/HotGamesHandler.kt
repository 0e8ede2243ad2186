/*
 * Returns a CloudGameActivity intent for "hot_games" links, with history 0 and a show_type taken
 * from the type parameter.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.router.RouteHandler
import com.evvilia.activity.activity.pangolin.CloudGameActivity

class HotGamesHandler : RouteHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return "hot_games" == host
    }

    override fun buildIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val intent = Intent(context, CloudGameActivity::class.java)
        intent.putExtra("history", 0)
        val uri = Uri.parse(url)
        val type: String = try {
            uri.getQueryParameter("type")!!
        } catch (e: Exception) {
            e.printStackTrace()
            "0"
        }
        // Worked cases: type=2 gives 2 and type=abc gives 0. An empty type= gives 1. A missing
        // type makes !! throw, the catch substitutes "0", and show_type is 0.
        intent.putExtra("show_type", if (!TextUtils.isEmpty(type)) (type.toIntOrNull() ?: 0) else 1)
        return intent
    }
}
