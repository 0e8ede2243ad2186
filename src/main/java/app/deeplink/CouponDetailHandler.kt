/*
 * For "coupondetail" links, opens CouponDesActivity with the query's user_coupon_id passed as the
 * "coupon_id" extra, then returns null because the activity is already started.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.router.BaseRouteHandler
import com.evvilia.activity.activity.coupon.CouponDesActivity

/**
 * 优惠券 详情
 */
class CouponDetailHandler: BaseRouteHandler() {
    override fun canHandle(context: Context, host: String) =
        "coupondetail" == host

    override fun createIntent(context: Context, uri: String, requestCode: Bundle?): Intent? {
        val url = Uri.parse(uri)
        val user_coupon_id_str = url.getQueryParameter("user_coupon_id")
        val intent = Intent(context, CouponDesActivity::class.java)
        // With user_coupon_id=12 the extra is 12, and with no parameter it is null; a non-numeric
        // value makes parseInt throw NumberFormatException.
        val couponId = if (null == user_coupon_id_str) null else Integer.parseInt(user_coupon_id_str)
        intent.putExtra("coupon_id", couponId)
        context.startActivity(intent)
        return null
    }
}
