/*
 * Handles "clearallrecords" links. A logged-in user gets a confirmation dialog, and confirming
 * wipes stored chat messages and conversations, reinitialises the chat core and posts a refresh
 * event on the app bus. A user who is not logged in is sent to login instead. createIntent returns
 * null in both cases because it does all its navigation itself.
 */
package app.deeplink

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import app.router.BaseRouteHandler
import chatstore.ChatStorageCleaner
import com.evvilia.activity.MyApplication
import com.evvilia.activity.util.ActivityNavigator
import com.qianfan.qfim.core.ChatCoreManager
import com.qianfanyun.base.entity.event.chat.RefreshChatEvent
import user.UserSession

class ClearChatHandler : BaseRouteHandler() {

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "clearallrecords"
    }

    override fun createIntent(context: Context, uri: String, requestCode: Bundle?): Intent? {
        // 1. 检查登录状态
        if (UserSession.getInstance().isLogin) {
            // The dialog cannot be cancelled, so back presses and outside taps leave it open and
            // only a button closes it; the negative button has no listener and just dismisses.
            AlertDialog.Builder(context).apply {
                setMessage("将清空所有聊天记录")
                setPositiveButton("清空") { dialog, _ ->
                    onClearConfirmed(dialog)
                }
                setNegativeButton("取消", null)
                setCancelable(false)
            }.create().show()
        } else {
            ActivityNavigator.toLogin(context)
        }
        return null
    }

    /**
     * Storage is cleared before ChatCoreManager.reinit, and RefreshChatEvent is posted after both,
     * so subscribers reload only once the data is gone and the core has restarted.
     */
    private fun onClearConfirmed(dialog: DialogInterface) {
        // 3. 执行清空与重新初始化
        val cleaner = ChatStorageCleaner.INSTANCE
        cleaner.clearMessages()
        cleaner.clearConversations()

        ChatCoreManager.INSTANCE.reinit()
        MyApplication.getBus().post(RefreshChatEvent())
        dialog.dismiss()
    }
}
