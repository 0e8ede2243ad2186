/*
 * Opens the Pai publish screen from a paipublish link after a chain of guards: login, a permission
 * check and a face-auth limit check (both with code 2), and a non-null LoginStateUtil context. A
 * text-only link goes straight to PaiPublishActivity. Otherwise an album picker opens, and its
 * selection flows into openPublish, which starts the same activity with the chosen media. No
 * Intent is ever returned, since every launch happens here or in the picker callback.
 */
package app.deeplink

import album.AlbumSelector
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.router.AbstractRouteHandler
import com.evvilia.activity.activity.Pai.PaiPublishActivity
import com.evvilia.activity.util.ActivityNavigator
import com.qianfanyun.base.business.photo.CameraConfig
import com.qianfanyun.base.util.CameraUseUtil
import com.qianfanyun.base.util.FaceAuthLimitUtil
import com.qianfanyun.base.util.PermissionChecker
import com.wangjing.utilslibrary.LoginStateUtil
import media.MediaConfig
import user.UserSession
import java.io.Serializable

/**
 * 跳转Pai发布页面
 */
class PaiPublishRoute : AbstractRouteHandler() {

    override fun createIntent(context: Context, url: String, options: Bundle?): Intent? {
        val uri = Uri.parse(url)
        if (!UserSession.getInstance().isLogin()) {
            ActivityNavigator.jumpToLogin(context)
            return null
        }
        // Each guard returns null before anything is started, so a failed check ends the route at
        // that point.
        if (!PermissionChecker.check(context, 2)) return null
        if (FaceAuthLimitUtil.INSTANCE.isLimited(2)) return null
        LoginStateUtil.getContext() ?: return null
        // 跳转发布界面
        if (uri.isHierarchical && uri.getBooleanQueryParameter("is_text_only", false)) {
            val intent = Intent(context, PaiPublishActivity::class.java)
            intent.putExtra("long_click_publish_text", true)
            intent.putExtra("content", ActivityNavigator.getContent(uri))
            context.startActivity(intent)
        } else {
            // show_take_photo defaults to true, so only an explicit false hides the take-photo
            // entry.
            val showTakePhoto = uri.getBooleanQueryParameter("show_take_photo", true)
            // 是否支持拍摄图片或视频，type值 ： -1 支持 0 不支持
            val selectType = if (CameraUseUtil.isCameraEnabled(CameraConfig.CAMERA_USE_MODE.PAI)) -1 else 0
            AlbumSelector.getInstance()
                .setSelectType(selectType)
                .setMaxCount(9)
                .setVideoEnabled(false)
                .setSource(MediaConfig.Select.Source.PAI)
                .setStyle(MediaConfig.Select.Style.DEFAULT)
                .setMode(MediaConfig.Select.Mode.PUBLISH)
                .setShowTakePhoto(showTakePhoto)
                .start { localMedias -> openPublish(context, uri, localMedias) }
        }
        return null
    }

    companion object {

        @JvmStatic
        fun openPublish(
            context: Context,
            uri: Uri,
            list: List<*>,
        ) {
            // An empty selection starts nothing. Otherwise the list is passed as a Serializable
            // extra under BEFORESELECTLIST, alongside the content taken from the URI.
            if (list.size > 0) {
                val intent = Intent(context, PaiPublishActivity::class.java)
                intent.putExtra("content",  ActivityNavigator.getContent(uri))
                intent.putExtra("BEFORESELECTLIST", list as Serializable)
                context.startActivity(intent)
            }
        }
    }

    override fun handlesHost(context: Context, host: String): Boolean {
        return host == "paipublish"
    }
}
