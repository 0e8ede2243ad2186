/*
 * For "videoList" links, delegates to PayVideoListActivity.naveToActivity and returns null, so the
 * caller starts nothing.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.router.BaseRouteHandler
import com.evvilia.activity.activity.PayVideoListActivity

/**
 * 视频列表
 */
class VideoListHandler: BaseRouteHandler() {
    override fun canHandle(context: Context, host: String): Boolean =
        host == "videoList"

    override fun createIntent(context: Context, uri: String, requestCode: Bundle?): Intent? {
        PayVideoListActivity.naveToActivity(context)
        return null
    }
}
