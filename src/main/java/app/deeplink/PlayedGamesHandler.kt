/*
 * Maps "played_games" to a CloudGameActivity intent flagged with history=1 and returns it for the
 * caller to start.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.router.BaseRouteHandler
import com.evvilia.activity.activity.pangolin.CloudGameActivity

/**
 * 云游戏 我玩过的游戏
 */
class PlayedGamesHandler: BaseRouteHandler() {
    override fun canHandle(context: Context, host: String): Boolean =
        host == "played_games"

    override fun createIntent(context: Context, uri: String, requestCode: Bundle?): Intent? {
        val intent = Intent(context, CloudGameActivity::class.java)
        intent.putExtra("history", 1)
        return intent
    }
}
