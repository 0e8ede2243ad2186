package fallback

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.router.RouteHandler
import com.evvilia.activity.R
import com.evvilia.activity.webviewlibrary.SystemWebviewActivity

/**
 * The default for a link: a web link (http, https) opens the in-app web page; a link of the app's
 * own scheme opens the screen the manifest registers for it (an intent filter naming the link),
 * else nothing. UrlRouter reaches it for links no scheme route's handler takes; handlers hand it
 * the links they leave to the default.
 */
class FallbackRouter : RouteHandler() {

    override fun handlesHost(context: Context, host: String): Boolean =
        host == "http" || host == "https" || host == context.getString(R.string.app_name_pinyin)

    override fun createIntent(context: Context, url: String, options: Bundle?): Intent? = route(context, url, options)

    companion object {

        fun route(context: Context, url: String, options: Bundle?): Intent? {
            val uri = Uri.parse(url)
            if (uri.scheme == "http" || uri.scheme == "https") {
                return Intent(context, SystemWebviewActivity::class.java).putExtra("url", url)
            }
            val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName)
            val screen = context.packageManager.resolveActivity(intent, 0) ?: return null
            return intent.setClassName(screen.activityInfo.packageName, screen.activityInfo.name)
        }

        fun buildIntent(context: Context, url: String, bundle: Bundle?): Intent? = route(context, url, bundle)
    }
}
