/*
 * Handles ccb_route by reading a tab number from the type query parameter and asking CcbJumpHelper
 * to jump from the running MainTabActivity. When that activity is not found, a short toast is
 * shown instead. Null is returned on every path.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import app.router.AbstractRouteHandler
import com.evvilia.activity.MainTabActivity
import com.evvilia.activity.util.CcbJumpHelper
import com.wangjing.utilslibrary.LoginStateUtil

class CcbRouteTabRoute : AbstractRouteHandler() {

    override fun createIntent(context: Context, url: String, options: Bundle?): Intent? {
        // falls back to tab 1 when type is missing or not a number
        var tab = 1
        try {
            val uri = Uri.parse(url)
            val type = uri.getQueryParameter("type")?.toInt()
            tab = type!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The running MainTabActivity is looked up because jumpToCcbApp is given that activity
        // rather than the route's own context.
        val mainActivity = LoginStateUtil.findActivity(MainTabActivity::class.java)
        if(mainActivity!=null){
            CcbJumpHelper.jumpToCcbApp(mainActivity, tab)
        }else{
            Toast.makeText(LoginStateUtil.getContext(), "暂不支持在此处跳转", Toast.LENGTH_SHORT).show()
        }

        return null
    }

    override fun handlesHost(context: Context, host: String): Boolean {
        return host == "ccb_route"
    }


}
