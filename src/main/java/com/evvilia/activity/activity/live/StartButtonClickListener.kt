/*
 * A click handler that submits and then dismisses the activity's select dialog, and does nothing
 * when there is none.
 */
package com.evvilia.activity.activity.live

import android.view.View

class StartButtonClickListener(private val activity: StartLiveActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.selectDialog?.also {
            it.submit()
            it.dismiss()
        }
    }
}
