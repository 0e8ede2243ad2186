/*
 * Starts VideoDetailActivity for "smallvideos" links and always returns null. Numeric parameters
 * get defaults when empty. Any exception while parsing or starting is printed and swallowed, so a
 * bad link opens nothing.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.router.RouteHandler
import com.evvilia.activity.activity.Pai.VideoDetailActivity
import com.wangjing.utilslibrary.LoginStateUtil

class SmallVideoHandler : RouteHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return "smallvideos" == host
    }

    override fun buildIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        try {
            LoginStateUtil.finishActivity(VideoDetailActivity::class.java)

            val intent = Intent(context, VideoDetailActivity::class.java)

            // Example: mode=abc throws NumberFormatException here, the catch prints it, and no
            // screen opens. A missing mode uses 3.
            if (!TextUtils.isEmpty(uri.getQueryParameter("mode")))
                intent.putExtra("mode", uri.getQueryParameter("mode")?.toInt())
            else
                intent.putExtra("mode", 3)
            if (!TextUtils.isEmpty(uri.getQueryParameter("target_type")))
                intent.putExtra(
                    "first_target_type",
                    uri.getQueryParameter("target_type")?.toInt()
                )
            else
                intent.putExtra("first_target_type", 0)
            // When present, target_id is passed as the raw string, while mode, target_type and
            // relate_id are parsed to Int.
            if (!TextUtils.isEmpty(uri.getQueryParameter("target_id")))
                intent.putExtra("first_target_id", uri.getQueryParameter("target_id"))
            else
                intent.putExtra("first_target_id", 0)
            if (!TextUtils.isEmpty(uri.getQueryParameter("relate_id")))
                intent.putExtra("first_relate_id", uri.getQueryParameter("relate_id")?.toInt())
            else
                intent.putExtra("first_relate_id", 0)
            // The cursor starts at "0", and the scenario is copied as is, which is null when
            // absent.
            intent.putExtra("mCursor", "0")
            intent.putExtra("SCENARIO", uri.getQueryParameter("scenario"))
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
