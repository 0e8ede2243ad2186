/*
 * Handles the confirm button of a two-button dialog on the live-start screen: it always dismisses
 * the dialog first, then acts on the type string it was built with.
 */
package com.evvilia.activity.activity.live

import android.content.Intent
import android.view.View
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog

class LiveConfirmDialogListener(private val dialog: Custom2btnDialog, private val type: String, private val activity: StartLiveActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        // An unknown type only dismisses; "closelive" and "living" both set isClosing before
        // ending the live, differing only in the flag passed to endLive.
        when (type) {
            "location" -> activity.startActivity(Intent("android.settings.SETTINGS"))
            "closelive" -> {
                activity.isClosing = true
                activity.endLive(false)
            }
            "living" -> {
                activity.isClosing = true
                activity.endLive(true)
            }
        }
    }
}
