/*
 * Handles "paipublishvideo" links once login, a permission check and a face-auth limit check have
 * all passed. Remote images or a video named in the link go straight to PaiPublishActivity.
 * Otherwise the album picker opens and its callback hands the picked files to publishSelected. The
 * query's "type" chooses the Pai screen (0) or forum publishing (any other number), and "fid"
 * picks the forum. createIntent always returns null because every screen is started here or from
 * the picker callback.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.alibaba.fastjson.JSON
import app.router.BaseRouteHandler
import com.evvilia.activity.activity.Pai.PaiPublishActivity
import com.evvilia.activity.entity.PaiNetFileEntity
import com.evvilia.activity.newforum.activity.NewForumPublishActivity
import com.evvilia.activity.util.ActivityNavigator
import com.qianfanyun.base.business.photo.CameraConfig
import com.qianfanyun.base.entity.photo.FileEntity
import com.qianfanyun.base.util.CameraUseUtil
import com.qianfanyun.base.util.FaceAuthLimitUtil
import com.qianfanyun.base.util.PermissionChecker
import com.wangjing.utilslibrary.StringUtil
import settings.AppSettings
import user.UserSession
import album.AlbumSelector
import java.io.Serializable

/**
 * 发布入口：按 images、video、type 等参数直接进入发布页，或先打开相册选择再发布。
 */
class PaiPublishVideoHandler: BaseRouteHandler() {
    override fun canHandle(context: Context, host: String) =
        host == "paipublishvideo"

    override fun createIntent(context: Context, uri: String, requestCode: Bundle?): Intent? {
        val url = Uri.parse(uri)
        if (!UserSession.getInstance().isLogin) {
            ActivityNavigator.toLogin(context)
            return null
        }
        // If PermissionChecker.check fails, or FaceAuthLimitUtil reports a limit, nothing opens
        // and the handler returns null.
        if (!PermissionChecker.check(context, 1)) {
            return null
        }
        if (FaceAuthLimitUtil.INSTANCE.isLimited(2)) {
            return null
        }

        // getBooleanQueryParameter reads "false" or "0" as false and any other value as true; an
        // absent photo_first means true and an absent album means false.
        val photoFirst = url.getBooleanQueryParameter("photo_first", true)
        val onlyAlbum = url.getBooleanQueryParameter("album", false)
        // images is read as a JSON array of strings, for example ["a.jpg","b.jpg"]. When it holds
        // entries it wins over video.
        val images = JSON.parseArray(url.getQueryParameter("images"), String::class.java)
        val video = url.getQueryParameter("video")
        // The image path opens the publish screen only when type is 0, with entity type 0; a
        // missing or other type opens nothing. A non-numeric type makes parseInt throw.
        if (images != null && images.size > 0) {
            if (url.getQueryParameter("type")?.let { Integer.parseInt(it) } == 0) {
                val intent = Intent(context, PaiPublishActivity::class.java)
                val netFileEntity = PaiNetFileEntity()
                netFileEntity.files = images
                netFileEntity.type = 0
                intent.putExtra("content", ActivityNavigator.parseContent(url))
                intent.putExtra("NETFILEDATA", netFileEntity)
                context.startActivity(intent)
            } else {
                return null
            }
            return null
        }
        // The video path has the same type=0 rule but marks the entity type 2 and carries the
        // video value instead of files.
        if (!StringUtil.isEmpty(video)) {
            if (url.getQueryParameter("type")?.let { Integer.parseInt(it) } == 0) {
                val intent = Intent(context, PaiPublishActivity::class.java)
                val netFileEntity = PaiNetFileEntity()
                netFileEntity.video = video
                netFileEntity.type = 2
                intent.putExtra("content", ActivityNavigator.parseContent(url))
                intent.putExtra("NETFILEDATA", netFileEntity)
                context.startActivity(intent)
            } else {
                return null
            }
            return null
        }
        // canTake is -1 when the camera is enabled for the chosen mode and 0 otherwise. A missing
        // type or type=0 uses the Pai mode with up to 9 picks. Any other type uses the forum mode
        // and the configured maximum, so type=1 with a maximum of 20 allows 20.
        val type = url.getQueryParameter("type")
        val canTake: Int
        val maxSelect: Int
        if (type != null) {
            if (url.getQueryParameter("type")!!.toInt() == 0) {
                canTake = if (CameraUseUtil.isCameraEnabled(CameraConfig.CAMERA_USE_MODE.PAI)) -1 else 0
                maxSelect = 9
            } else {
                canTake = if (CameraUseUtil.isCameraEnabled(CameraConfig.CAMERA_USE_MODE.FORUM)) -1 else 0
                maxSelect = AppSettings.getInstance().getMaxImageCount()
            }
        } else {
            canTake = if (CameraUseUtil.isCameraEnabled(CameraConfig.CAMERA_USE_MODE.PAI)) -1 else 0
            maxSelect = 9
        }
        // album=true hides the camera entry, cropping is off, and the callback passes the picked
        // list to publishSelected together with the original link.
        AlbumSelector.getInstance().setCameraMode(canTake).setMaxCount(maxSelect).setShowCamera(!onlyAlbum)
            .setPhotoFirst(photoFirst).setCrop(false)
            .start { result: List<FileEntity> -> publishSelected(result, url, context) }

        return null
    }

    /**
     * Runs after the picker returns. type=0 and a missing type both open PaiPublishActivity with
     * the picks as BEFORESELECTLIST, but only type=0 also adds the parsed "content" extra. Any
     * other type goes to forum publishing.
     */
    fun publishSelected(result: List<FileEntity>, url: Uri, context: Context) {
        if (url.getQueryParameter("type") != null) {
            if (url.getQueryParameter("type")!!.toInt() == 0) { //Pai选择界面
                val intent = Intent(context, PaiPublishActivity::class.java)
                intent.putExtra("BEFORESELECTLIST", result as Serializable)
                intent.putExtra("content", ActivityNavigator.parseContent(url))
                context.startActivity(intent)
            } else {
                // Style 1 opens the post editor in the link's "fid" when present, otherwise the
                // configured default (the picked files do not go along).
                if (AppSettings.getInstance().getForumPublishStyle() == 1) {
                    var fid = AppSettings.getInstance().getDefaultFid()
                    if (!StringUtil.isEmpty(url.getQueryParameter("fid"))) {
                        fid = url.getQueryParameter("fid")!!.toInt()
                        NewForumPublishActivity.navToActivityWithFid(context, fid)
                    } else {
                        NewForumPublishActivity.navToActivityWithFid(context, fid)
                    }
                } else {
                    // Forum publish styles other than 1 go through navToForumPublish, which adds a
                    // face-auth limit check with argument 0 before it opens the editor.
                    navToForumPublish(result, url, context)
                }
            }
        } else { //Pai选择界面
            val intent = Intent(context, PaiPublishActivity::class.java)
            intent.putExtra("BEFORESELECTLIST", result as Serializable)
            context.startActivity(intent)
        }
    }

    /**
     * Opens the post editor in the link's "fid" or else the configured default (the picked files
     * do not go along). A face-auth limit stops it with no navigation.
     */
    fun navToForumPublish(result: List<FileEntity>, url: Uri, context: Context) {
        val fid = url.getQueryParameter("fid")
        if (!StringUtil.isEmpty(fid)) {
            if (FaceAuthLimitUtil.INSTANCE.isLimited(0)) {
                return
            }
            NewForumPublishActivity.navToActivityWithFid(context, fid!!.toInt())
        } else {
            if (FaceAuthLimitUtil.INSTANCE.isLimited(0)) {
                return
            }
            NewForumPublishActivity.navToActivityWithFid(context, AppSettings.getInstance().getDefaultFid())
        }
    }
}
