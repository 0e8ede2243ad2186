/*
 * For "contentWorks" links, opens PersonArticleActivity with the query's uid as a string extra. A
 * missing or empty uid opens nothing, and null is returned in every case.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.router.BaseRouteHandler
import com.evvilia.activity.activity.My.PersonArticleActivity

/**
 * 作品列表
 *
 * @uid 作者ID
 */
class PersonArticleHandler: BaseRouteHandler() {
    override fun canHandle(context: Context, host: String) =
        host == "contentWorks"

    override fun createIntent(context: Context, uri: String, requestCode: Bundle?): Intent? {
        val url = Uri.parse(uri)
        if (!TextUtils.isEmpty(url.getQueryParameter("uid"))) {
            val intent = Intent(context, PersonArticleActivity::class.java)
            intent.putExtra("uid", url.getQueryParameter("uid"))
            context.startActivity(intent)
        }
        return null
    }
}
