package picedit

import callback.ResultCallback

/**
 * Hands the path of a picture saved by the single-picture editor (EditPicActivity) to whoever
 * opened it.
 */
object PicEditHelper {

    /**
     * The one pending receiver of the edited picture's path; cleared when the editor closes.
     */
    object EditPicCallbackHolder {
        private var callback: ResultCallback<String>? = null

        fun getCallback(): ResultCallback<String>? = callback

        fun setCallback(callback: ResultCallback<String>?) {
            this.callback = callback
        }
    }
}
