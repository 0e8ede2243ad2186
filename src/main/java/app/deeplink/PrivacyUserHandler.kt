/*
 * For "privacyuser" links, starts AnonymousPersonHomeActivity with username, avatar and gender
 * copied from the query as string extras, then returns null.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.router.BaseRouteHandler
import com.evvilia.activity.activity.My.AnonymousPersonHomeActivity

/* 匿名用户
 * privacyuser
 * @param username  匿名名字
 * @param avatar  匿名头像
 * @param gender  性别
 */
class PrivacyUserHandler: BaseRouteHandler() {
    override fun canHandle(context: Context, host: String) =
        host == "privacyuser"

    /**
     * All three values are passed as strings.
     */
    override fun createIntent(context: Context, uri: String, requestCode: Bundle?): Intent? {
        val url = Uri.parse(uri)
        val privacyUserIntent = Intent(context, AnonymousPersonHomeActivity::class.java)
        // Prepending "" makes each value a String, so an absent parameter arrives as the
        // four-letter text "null" rather than a null extra.
        privacyUserIntent.putExtra("username", "" + url.getQueryParameter("username"))
        privacyUserIntent.putExtra("avatar", "" + url.getQueryParameter("avatar"))
        privacyUserIntent.putExtra("gender", "" + url.getQueryParameter("gender"))
        context.startActivity(privacyUserIntent)
        return null
    }
}
