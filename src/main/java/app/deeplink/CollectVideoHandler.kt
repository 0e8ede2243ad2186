/*
 * Maps the "collect_video" host to an intent for UserCollectVideoActivity and returns it for the
 * caller to start, with no login check and no query parameters read.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.router.BaseRouteHandler
import com.evvilia.activity.activity.pangolin.UserCollectVideoActivity

/**
 * 我收藏的视频
 */
class CollectVideoHandler: BaseRouteHandler() {
    override fun canHandle(
        context: Context,
        host: String
    ): Boolean =
        host == "collect_video"

    override fun createIntent(
        context: Context,
        uri: String,
        requestCode: Bundle?
    ): Intent? =
        Intent(context, UserCollectVideoActivity::class.java)
}
