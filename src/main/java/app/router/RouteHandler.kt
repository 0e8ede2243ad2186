package app.router

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * A link handler as UrlRouter asks it: handlesHost says whether it takes a host (a scheme route: a
 * scheme), createIntent gives the intent to start, or null when it opened or did what the link
 * asks itself, or when nothing opens. Handlers of this base answer through matchesHost/buildIntent.
 */
abstract class RouteHandler {

    open fun handlesHost(context: Context, host: String): Boolean = matchesHost(context, host)

    open fun createIntent(context: Context, url: String, options: Bundle?): Intent? = buildIntent(context, url, options)

    open fun matchesHost(context: Context, host: String): Boolean = false

    open fun buildIntent(context: Context, url: String, bundle: Bundle?): Intent? = null
}

/** A handler that answers through handlesHost/createIntent themselves. */
abstract class AbstractRouteHandler : RouteHandler() {

    abstract override fun handlesHost(context: Context, host: String): Boolean

    abstract override fun createIntent(context: Context, url: String, options: Bundle?): Intent?
}

/** A handler that says through canHandle which hosts it takes. */
abstract class BaseRouteHandler : RouteHandler() {

    abstract fun canHandle(context: Context, host: String): Boolean

    override fun handlesHost(context: Context, host: String): Boolean = canHandle(context, host)

    abstract override fun createIntent(context: Context, url: String, options: Bundle?): Intent?
}
