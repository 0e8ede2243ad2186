package com.evvilia.activity.emoji.util;

import android.view.KeyEvent;
import android.widget.EditText;

import com.qianfanyun.base.entity.emoji.Emojicon;

/**
 * Typing emoji into an input.
 */
public class EmojiUtils {

    /**
     * Puts the emoji's text (e.g. "[s:1]") in place of the selection.
     */
    public static void insertEmoji(EditText edit, Emojicon emoji) {
        int start = Math.max(edit.getSelectionStart(), 0);
        int end = Math.max(edit.getSelectionEnd(), 0);
        edit.getText().replace(Math.min(start, end), Math.max(start, end), emoji.getEmojiStr());
    }

    /**
     * Deletes before the cursor, as the delete key does.
     */
    public static void deleteEmoji(EditText edit) {
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }
}
