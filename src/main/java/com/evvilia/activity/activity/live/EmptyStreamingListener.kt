/*
 * A streaming listener whose restart and audio-failure callbacks both ignore their codes.
 */
package com.evvilia.activity.activity.live

import streaming.StreamingListener

class EmptyStreamingListener : StreamingListener {
    override fun onRestartStreamingHandled(code: Int) {
    }

    override fun onRecordAudioFailedHandled(code: Int) {
    }
}
