/*
 * A streaming listener that restarts the stream whenever a restart is signalled and ignores audio
 * recording failures.
 */
package com.evvilia.activity.activity.live

import liveutil.LiveManager
import streaming.StreamingListener

class RestartStreamingListener : StreamingListener {
    override fun onRecordAudioFailedHandled(code: Int) {
    }

    override fun onRestartStreamingHandled(code: Int) {
        LiveManager.restartStreaming()
    }
}
