/*
 * Maps "read_novels" to a NovelReadRecordActivity intent that the caller starts, with no
 * parameters or login check.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.router.BaseRouteHandler
import com.evvilia.activity.activity.pangolin.NovelReadRecordActivity

/**
 * 阅读记录
 */
class ReadNovelsHandler: BaseRouteHandler() {
    override fun canHandle(context: Context, host: String) =
        host == "read_novels"

    override fun createIntent(context: Context, uri: String, requestCode: Bundle?): Intent? =
        Intent(context, NovelReadRecordActivity::class.java)
}
