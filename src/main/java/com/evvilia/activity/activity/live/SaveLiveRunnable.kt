/*
 * A save listener that posts message 100 to the activity's handler on each save unless the
 * activity is stopped.
 */
package com.evvilia.activity.activity.live

import liveutil.LiveSaveListener

class SaveLiveRunnable(private val activity: StartLiveActivity) : LiveSaveListener{
    override fun onSave() {
        if (!activity.isStopped) {
            activity.handler.sendEmptyMessage(100)
        }
    }
}
