/*
 * For "mycoupon" links, starts CouponActivity directly when the user is logged in and otherwise
 * opens login; it returns null either way, so the caller never starts anything itself.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.router.BaseRouteHandler
import com.evvilia.activity.activity.coupon.CouponActivity
import com.evvilia.activity.util.ActivityNavigator
import user.UserSession

/**
 * 我的优惠券
 */
class MyCouponHandler : BaseRouteHandler() {
    override fun canHandle(context: Context, host: String) =
        "mycoupon" == host

    override fun createIntent(context: Context, uri: String, requestCode: Bundle?): Intent? {
        //未登录时先去登录
        if (!UserSession.getInstance().isLogin) {
            ActivityNavigator.toLogin(context)
            return null
        }
        context.startActivity(Intent(context, CouponActivity::class.java))
        return null
    }
}
