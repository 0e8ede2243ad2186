/*
 * Loads an image from the "path" extra and lets the user doodle, apply mosaic or blur, clip and
 * rotate it, then saves the result to the image cache and hands the saved path to the callback
 * held by PicEditHelper. The image view keeps all edit state; the activity only switches its mode,
 * shows the matching tool panel and forwards undo, reset and rotate clicks. The binding is
 * inflated lazily, and that first access also sets the content view, so the first getBinding read
 * in init builds the screen. Destroying the screen clears the shared callback.
 */
package com.evvilia.activity.activity.photo.editpic

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import bitmap.BitmapUtil
import com.evvilia.activity.R
import com.evvilia.activity.activity.photo.editpic.core.ImageEditor
import com.evvilia.activity.activity.photo.editpic.core.IMGMode
import com.evvilia.activity.activity.photo.editpic.core.MskStyleMode
import com.evvilia.activity.databinding.ActivityEditPicBinding
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.util.ImageSaveUtil
import com.wangjing.utilslibrary.LogUtil
import config.AppConfig
import imaging.ImageUtil
import java.io.File
import kotlin.Lazy
import picedit.PicEditHelper

class EditPicActivity : BaseActivity(), View.OnClickListener {
    @JvmField
    val binding: Lazy<ViewBinding> = lazy {
        val inflater = layoutInflater
        val viewBinding = ActivityEditPicBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as ActivityEditPicBinding
        initExtraViews()
        setContentView(viewBinding.root)
        viewBinding
    }
    /**
     * Casts the lazy value on each read; only the first read inflates and sets the content view.
     */
    val getBinding: ActivityEditPicBinding
        get() = binding.value as ActivityEditPicBinding

    /**
     * Path of the source image from the launching intent; null when the extra is absent.
     */
    var originPath: String? = null



    override fun init(savedInstanceState: Bundle?) {
        originPath = intent.getStringExtra("path")
        getBinding.tvDoodle.setOnClickListener(this)

        getBinding.tvClip.setOnClickListener(this)

        getBinding.tvMosaic.setOnClickListener(this)

        getBinding.btnUndo.setOnClickListener(this)

        // Marks the first mosaic style button as selected when the screen opens.
        getBinding.tvMskStyleOne.setSelected(true)
        // The editor reports whether an undo is possible, and each callback swaps its button
        // between the disabled and enabled icon.
        getBinding.imgView.setDoodleMaskListener(object : ImageEditor.DoodleMaskListener{
            override fun onMskBackChanged(canCancel: Boolean) {
                if (!canCancel) {
                    getBinding.ivMskBack.setImageResource(R.mipmap.msk_back)
                } else {
                    getBinding.ivMskBack.setImageResource(R.mipmap.msk_back_enable)
                }
            }

            override fun onCancelChanged(canCancel: Boolean) {
                if (!canCancel) {
                    getBinding.btnUndo.setImageResource(R.mipmap.edip_pic_cancel)
                } else {
                    getBinding.btnUndo.setImageResource(R.mipmap.edip_pic_cancel_enable)
                }
            }
        })
        // Decodes with sampling bounded by MAX_WIDTH and MAX_HEIGHT (1024 each) instead of at full
        // size.
        val bitmap = BitmapUtil.decodeSampledBitmap(originPath, MAX_WIDTH, MAX_HEIGHT)
        getBinding.imgView.setImageBitmap(bitmap)
        getBinding.imgView.setPenColor(Color.WHITE)
        // Any change in the color group rereads the checked color and applies it as the pen color;
        // until then the pen is white.
        getBinding.colorGroup.setOnCheckedChangeListener { _, _ ->
            getBinding.imgView.setPenColor(getBinding.colorGroup.getCheckColor())
            LogUtil.d(getBinding.colorGroup.getCheckColor().toString() + "颜色")
        }
    }

    /**
     * Clears both tool selections and hides both panels, then shows only the one for the current
     * mode; CLIP and NONE leave both hidden.
     */
    fun updateModeViews() {
        getBinding.tvMosaic.setSelected(false)
        getBinding.tvDoodle.setSelected(false)
        getBinding.doodleLayout.setVisibility(View.GONE)
        getBinding.mosaicLayout.setVisibility(View.GONE)
        when (getBinding.imgView.getMode()) {
            IMGMode.DOODLE -> {
                getBinding.tvDoodle.setSelected(true)
                getBinding.doodleLayout.setVisibility(View.VISIBLE)

            }
            IMGMode.MOSAIC ->{
                getBinding.tvMosaic.setSelected(true)
                getBinding.mosaicLayout.setVisibility(View.VISIBLE)
            }
            else -> {}
        }
    }

    /**
     * Each id has its own if rather than else-if; resource ids are distinct, so a click runs one
     * branch.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.tuya) {
            onModeClick(IMGMode.DOODLE)

        }
        if (id == R.id.tv_club) {
            // reset the current mode before switching to clip mode
            onModeClick(IMGMode.NONE)
            // Forcing NONE first means CLIP is never toggled off by onModeClick, even when the
            // view is already in clip mode.
            onModeClick(IMGMode.CLIP)

        }

        if (id == R.id.tv_mask) {
            onModeClick(IMGMode.MOSAIC)

        }

        if (id == R.id.btn_undo) {
            // Undo depends on the mode; in clip or none mode the button does nothing.
            val mode = getBinding.imgView.getMode()
            if (mode == IMGMode.DOODLE) {
                getBinding.imgView.undoDoodle()
            } else if (mode == IMGMode.MOSAIC) {
                getBinding.imgView.undoMosaic()
            }
        }
        // Cancel discards the clip and finish applies it; both bring back the bottom bar and
        // return to NONE.
        if (id == R.id.iv_club_cancel) {
            getBinding.imgView.cancelClip()
            getBinding.clipLayout.setVisibility(android.view.View.GONE)
            getBinding.bottomLayout.setVisibility(android.view.View.VISIBLE)
            // Passing NONE always ends in NONE, since toggling NONE off also gives NONE.
            onModeClick(IMGMode.NONE)
        }
        if (id == R.id.iv_club_finish) {
            getBinding.imgView.finishClip()

            getBinding.clipLayout.setVisibility(android.view.View.GONE)

            getBinding.bottomLayout.setVisibility(android.view.View.VISIBLE)

            onModeClick(IMGMode.NONE)
        }
        if (id == R.id.tv_original) {
            getBinding.imgView.resetImage()
        }
        if (id == R.id.iv_rotate) {
            getBinding.imgView.rotate()
        }
        if (id == R.id.tv_msk_back) {
            getBinding.imgView.undoMosaic()
        }
        // The two style buttons behave as a radio pair: one is selected, and the mosaic mode's
        // style is set to plain mosaic or blur.
        if (id == R.id.tv_msk_style_one) {
            getBinding.tvMskStyleOne.setSelected(true)
            getBinding.tvMskStyleTwo.setSelected(false)
            getBinding.imgView.setMosaicStyle(IMGMode.MOSAIC, MskStyleMode.COMMONMSK)

        }
        if (id == R.id.tv_msk_style_two) {
            getBinding.tvMskStyleOne.setSelected(false)
            getBinding.tvMskStyleTwo.setSelected(true)
            getBinding.imgView.setMosaicStyle(IMGMode.MOSAIC, MskStyleMode.BLUR)

        }
        if (id == R.id.iv_finish_activty) {
            onBackPressed()
        }

        if (id == R.id.tv_last_finish) {
            // Writes the result bitmap to a .jpg in the image cache path, named by the current
            // time in milliseconds, and passes that file to ImageSaveUtil.
            val bitmap=getBinding.imgView.getResultBitmap()
            ImageSaveUtil.save(ImageUtil.saveBitmap(
                    bitmap,
                    File(AppConfig.IMAGE_CACHE_PATH + System.currentTimeMillis() + ".jpg"),
                    100,
                    true
                )
                ,object :ImageSaveUtil.SaveCallback{
                    override fun onSuccess(path: String) {
                        // Closes the screen first, then gives the saved path to the registered
                        // callback; the !! makes a missing callback throw.
                        onBackPressed()
                        PicEditHelper.EditPicCallbackHolder.getCallback()!!.getData(path)
                    }

                    override fun onError(errorMessage: String) {
                        Toast.makeText(mContext, "保存编辑图片失败", Toast.LENGTH_SHORT).show()
                    }
                })
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Drops the shared callback when the screen goes away, so the next editing session has to
        // register its own.
        PicEditHelper.EditPicCallbackHolder.setCallback(null)
    }

    /**
     * Works as a toggle: choosing the active mode switches to NONE, so tapping doodle twice goes
     * DOODLE then NONE. Entering CLIP also swaps the bottom bar for the clip bar, which
     * updateModeViews does not manage.
     */
    fun onModeClick(mode: IMGMode) {
        var currentMode = mode
        if (getBinding.imgView.getMode() === currentMode) {
            currentMode = IMGMode.NONE
        }
        getBinding.imgView.setMode(currentMode)
        updateModeViews()
        if (currentMode === IMGMode.CLIP) {
            getBinding.clipLayout.setVisibility(View.VISIBLE)
            getBinding.bottomLayout.setVisibility(View.GONE)
        }
    }

    override fun setAppTheme() {
        setStatusBarIconDark(false)
    }

    companion object {
        /**
         * Size bounds passed to the sampled decode in init.
         */
        const val MAX_WIDTH: Int = 1024
        const val MAX_HEIGHT: Int = 1024
    }
}
