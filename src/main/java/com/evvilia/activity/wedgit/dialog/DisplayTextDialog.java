/*
 * Keeps the message text in a field and builds a platform AlertDialog from it when the fragment
 * creates its dialog. Content has to be set before the fragment is shown, and null is stored as an
 * empty string.
 */
package com.evvilia.activity.wedgit.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Shows a quoted chat message's whole text, closed with its button.
 */
public class DisplayTextDialog extends DialogFragment {

    private String content = "";

    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null button listener means the button only closes the dialog.
        return new AlertDialog.Builder(getActivity()).setMessage(content).setPositiveButton("关闭", null).create();
    }
}
