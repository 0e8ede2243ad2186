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
        // A "0" is prefixed to the raw value. Example: tag_id=12 is sent as "012".
        intent.putExtra("tag_id", "0" + uri.getQueryParameter("tag_id"))
        intent.putExtra("type", "0" + uri.getQueryParameter("type"))
        context.startActivity(intent)
        return null
    }
}
