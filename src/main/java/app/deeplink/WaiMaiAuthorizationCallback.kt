/*
 * Chains two network calls for one item. When the authorization response reports bind equal to 1,
 * it requests a link for itemId, and once that arrives it opens the named mini program from the
 * top activity. The failure, other-return and after handlers are empty, so an error in either step
 * ends silently.
 */
package app.deeplink

import com.evvilia.activity.entity.WaiMaiAuthorizationEntity
import com.evvilia.activity.entity.WaiMaiLinkEntity
import com.evvilia.activity.util.JumpUtils
import com.qianfanyun.base.entity.BaseEntity
import com.wangjing.utilslibrary.LoginStateUtil
import api.TaobaoLinkApi
import callback.HttpCallback
import retrofit2.Call
import network.ApiClient

class WaiMaiAuthorizationCallback(private val itemId: Int) : HttpCallback<BaseEntity<WaiMaiAuthorizationEntity>>() {
    override fun onOtherRet(response: BaseEntity<WaiMaiAuthorizationEntity>?, ret: Int) {
    }

    override fun onSuc(response: BaseEntity<WaiMaiAuthorizationEntity>?) {
        var isExpired = false
        // A null response, data or bind leaves the flag false, so no link is requested.
        if (response != null && response.data != null && response.data!!.bind != null && response.data!!.bind == 1) {
            isExpired = true
        }
        if (isExpired) {
            val call = ApiClient.instance().create(TaobaoLinkApi::class.java).getTbkLink(itemId)
            call.enqueue(WaiMaiLinkCallback())
        }
    }

    override fun onFail(call: Call<BaseEntity<WaiMaiAuthorizationEntity>>?, t: Throwable?, httpCode: Int) {
    }

    override fun onAfter() {
    }

    class WaiMaiLinkCallback : HttpCallback<BaseEntity<WaiMaiLinkEntity>>() {
        override fun onOtherRet(response: BaseEntity<WaiMaiLinkEntity>?, ret: Int) {
        }

        override fun onSuc(response: BaseEntity<WaiMaiLinkEntity>?) {
            // The callback holds no context, so the mini program opens from whichever activity is
            // on top when the reply arrives. mini_direct is null if any level above it is missing.
            val activity = LoginStateUtil.topActivity()
            JumpUtils.openMiniProgram(activity, response?.data?.wechat?.mini_direct, true)
        }

        override fun onFail(call: Call<BaseEntity<WaiMaiLinkEntity>>?, t: Throwable?, httpCode: Int) {
        }

        override fun onAfter() {
        }
    }
}
