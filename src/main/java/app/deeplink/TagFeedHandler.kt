/*
 * Starts TagDetailActivity for "tagFeed" links, copying tag_id and type as raw strings that are
 * null when missing. It returns null because the screen is already open.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.router.RouteHandler
import com.evvilia.activity.activity.TagDetailActivity

class TagFeedHandler : RouteHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return "tagFeed" == host
    }

    override fun buildIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val intent = Intent(context, TagDetailActivity::class.java)
        intent.putExtra("tag_id", uri.getQueryParameter("tag_id"))
        intent.putExtra("type", uri.getQueryParameter("type"))
        context.startActivity(intent)
        return null
    }
}
