/*
 * Opens JoinBoardActivity for "joinForum" links that carry a non-empty uid, passing the uid on as
 * a string.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.router.RouteHandler
import com.evvilia.activity.activity.My.JoinBoardActivity

class JoinForumHandler : RouteHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return "joinForum" == host
    }

    override fun buildIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        if (!TextUtils.isEmpty(uri.getQueryParameter("uid"))) {
            val intent = Intent(context, JoinBoardActivity::class.java)
            intent.putExtra("uid", uri.getQueryParameter("uid"))
            context.startActivity(intent)
        }
        // Always null: the screen is already started, and a link without uid ends here with
        // nothing opened.
        return null
    }
}
