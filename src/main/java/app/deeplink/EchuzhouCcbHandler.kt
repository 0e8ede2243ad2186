/*
 * For "echuzhou_ccb" links, a logged-in user has the bank module initialised with the application
 * context and then opened with the user's uuid; otherwise login starts. The result is always null.
 */
package app.deeplink

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.router.BaseRouteHandler
import com.evvilia.activity.MyApplication
import com.evvilia.activity.util.ActivityNavigator
import user.UserSession
import bank.ModuleProvider

/**
 * 建设银行
 */
class EchuzhouCcbHandler: BaseRouteHandler() {
    override fun canHandle(context: Context, host: String) =
        host == "echuzhou_ccb"

    override fun createIntent(context: Context, uri: String, requestCode: Bundle?): Intent? {
        if (UserSession.getInstance().isLogin) {
            // init runs on every link before open, so the module is set up before each open call.
            ModuleProvider.get().init(MyApplication.mContext as Application)
            ModuleProvider.get().open(context, UserSession.getInstance().uuid)
        } else {
            ActivityNavigator.startLogin()
        }
        return null
    }
}
