/*
 * Handles the confirm button of a two-button dialog: it dismisses the dialog, then for "music"
 * stops background music and audio mixing, and for "living" finishes the activity.
 */
package com.evvilia.activity.activity.live

import android.view.View
import android.widget.Toast
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog
import liveutil.LiveManager
import liveutil.MusicPlayer

class MusicCloseDialogListener(private val dialog: Custom2btnDialog, private val type: String, private val activity: StartLiveActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        when (type) {
            "music" -> {
                MusicPlayer.stop()
                // The music player is stopped in every case, but the playing flag, panels, URL and
                // name are cleared only when stopAudioMixing reports success; otherwise a toast
                // says closing the music failed.
                if (LiveManager.stopAudioMixing()) {
                    activity.isMusicPlaying = false
                    activity.isMusicClosed = true
                    activity.binding.musicPanel.visibility = View.GONE
                    activity.binding.musicTitle.visibility = View.GONE
                    activity.musicUrl = null
                    activity.musicName = null
                } else {
                    Toast.makeText(activity.mContext, "关闭音乐失败", Toast.LENGTH_SHORT).show()
                }
            }
            "living" -> {
                activity.finish()
            }
        }
    }
}
