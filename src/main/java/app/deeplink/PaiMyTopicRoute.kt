/*
 * Handles paimytopic by starting PaiMyTopicActivity for the uid in the URL and returning null.
 * Without a uid, nothing happens.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.router.AbstractRouteHandler
import com.evvilia.activity.activity.Pai.PaiMyTopicActivity

class PaiMyTopicRoute : AbstractRouteHandler() {
    override fun createIntent(context: Context, url: String, options: Bundle?): Intent? {
        val uri = Uri.parse(url)
        if (!TextUtils.isEmpty(uri.getQueryParameter("uid"))) {
            val intent = Intent(context, PaiMyTopicActivity::class.java)
            // The uid is stored as an Int extra, so "uid=12" yields 12. The emptiness check above
            // guarantees a non-empty value reaches this line.
            intent.putExtra("uid", uri.getQueryParameter("uid")?.toInt())
            context.startActivity(intent)
        }
        return null
    }

    override fun handlesHost(context: Context, host: String): Boolean {
        return host == "paimytopic"
    }
}
