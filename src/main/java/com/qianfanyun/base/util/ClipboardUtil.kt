package com.qianfanyun.base.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.wangjing.utilslibrary.LoginStateUtil

/**
 * The system clipboard.
 */
object ClipboardUtil {
    /** Puts text on the clipboard under label, then runs onCopied. */
    fun copy(label: String, text: String, onCopied: () -> Unit) {
        val clipboard = LoginStateUtil.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
        onCopied()
    }
}
