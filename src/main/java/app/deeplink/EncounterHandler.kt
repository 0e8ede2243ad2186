/*
 * Serves three hosts ("encounter", "friend", "myencounter"). An enterprise flag of 1 shows a long
 * toast and opens nothing; any other value hands the link to FallbackRouter and returns its
 * result.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.router.BaseRouteHandler
import fallback.FallbackRouter
import com.evvilia.activity.R
import settings.AppSettings

class EncounterHandler : BaseRouteHandler() {
    override fun canHandle(context: Context, host: String): Boolean {
        return "encounter" == host
                || "friend" == host
                || "myencounter" == host
    }

    override fun createIntent(context: Context, uri: String, requestCode: Bundle?): Intent? {
        // Only the exact value 1 blocks the link; every other flag value goes on to
        // FallbackRouter.
        if (AppSettings.getInstance().getEnterpriseFlag() == 1) {
            Toast.makeText(
                context,
                context.resources.getString(R.string.is_enterprise_message),
                Toast.LENGTH_LONG
            ).show()
            return null
        }

        return FallbackRouter.route(context, uri, requestCode)
    }
}
