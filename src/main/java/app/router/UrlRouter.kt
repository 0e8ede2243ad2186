/*
 * Routes a URL string to the first registered handler that accepts its scheme and returns that
 * handler's Intent, or null. handlers is a public list filled once in the init block, so its order
 * decides priority, with FallbackRouter checked just before LastSchemeRoute. Any URL carrying
 * need_login=true sends a logged-out user to login before any handler runs.
 */
package app.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.evvilia.activity.util.ActivityNavigator
import fallback.FallbackRouter
import scheme.FifthSchemeRoute
import scheme.FirstSchemeRoute
import scheme.FourthSchemeRoute
import scheme.LastSchemeRoute
import scheme.SecondSchemeRoute
import scheme.ThirdSchemeRoute
import user.UserSession

object UrlRouter {

    @JvmField
    val handlers = ArrayList<RouteHandler>()

    init {
        handlers.add(FirstSchemeRoute())
        handlers.add(SecondSchemeRoute())
        handlers.add(ThirdSchemeRoute())
        handlers.add(FourthSchemeRoute())
        handlers.add(FifthSchemeRoute())
        handlers.add(FallbackRouter())
        handlers.add(LastSchemeRoute())
    }

    fun route(context: Context, url: String?, options: Bundle?): Intent? {
        // verify url
        if (url.isNullOrEmpty()) return null

        val cleanUrl = url.trim()

        // verify hierarchical
        val uri = Uri.parse(cleanUrl)
        if (uri.isHierarchical && uri.getBooleanQueryParameter("need_login", false)
            && !UserSession.getInstance().isLogin()
        ) {
            ActivityNavigator.jumpToLogin(context)
            return null
        }

        // verify scheme
        val scheme = uri.scheme ?: return null

        // create intent
        for (handler in handlers) {
            // The scheme is passed as handlesHost's host argument, and the loop stops at the first
            // handler that returns true.
            if (handler.handlesHost(context, scheme)) {
                return handler.createIntent(context, cleanUrl, options)
            }
        }
        return null
    }

}
