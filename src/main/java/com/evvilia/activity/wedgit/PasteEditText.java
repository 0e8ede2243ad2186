/*
 * Overrides only the paste menu action, writing the clipboard's first item over the selection as
 * text without spans; every other action goes to the normal handling.
 */
package com.evvilia.activity.wedgit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An input that pastes the clipboard as plain text.
 */
public class PasteEditText extends EditText {

    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (id == android.R.id.paste && clipboard != null && clipboard.getPrimaryClip() != null) {
            ClipData clip = clipboard.getPrimaryClip();
            // coerceToText gives text for any item kind, such as a URI.
            CharSequence text = clip.getItemCount() > 0 ? clip.getItemAt(0).coerceToText(getContext()) : "";
            // A selection of -1 is clamped to 0, and min/max orders a backwards selection; an
            // empty clip replaces the selection with "".
            int start = Math.max(getSelectionStart(), 0);
            int end = Math.max(getSelectionEnd(), 0);
            getText().replace(Math.min(start, end), Math.max(start, end), text.toString());
            return true;
        }
        return super.onTextContextMenuItem(id);
    }
}
