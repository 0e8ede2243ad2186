/*
 * For "register" links, delegates to ActivityNavigator.toRegister and returns null, so the caller
 * starts nothing.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.router.BaseRouteHandler
import com.evvilia.activity.util.ActivityNavigator

class RegisterHandler : BaseRouteHandler() {
    override fun canHandle(context: Context, host: String): Boolean {
        return "register" == host
    }

    override fun createIntent(context: Context, uri: String, requestCode: Bundle?): Intent? {
        ActivityNavigator.toRegister(context)
        return null
    }
}
