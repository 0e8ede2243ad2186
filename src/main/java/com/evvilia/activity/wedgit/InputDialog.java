/*
 * Shows a text input dialog with OK and cancel buttons. Callers get the buttons to attach
 * listeners, show the dialog with button labels, and read the typed text back.
 */
package com.evvilia.activity.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evvilia.activity.R;

/**
 * 请输入
 */
public class InputDialog extends Dialog {

    public EditText inputField;
    public Button okButton;
    public Button cancelButton;

    public InputDialog(Context context) {
        this(context, R.style.DialogTheme);
        initViews();
    }

    public InputDialog(Context context, int theme) {
        super(context, theme);
        initViews();
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public String getInputText() {
        // Returns null only when no input view was found in the layout; otherwise it returns the
        // current text, which may be empty.
        return inputField != null ? inputField.getText().toString() : null;
    }

    public Button getOkButton() {
        return okButton;
    }

    public final void initViews() {
        setContentView(R.layout.dialog_input_custom);
        inputField = (EditText) findViewById(R.id.content);
        okButton = (Button) findViewById(R.id.ok);
        cancelButton = (Button) findViewById(R.id.cancel);
    }

    public void showWithButtons(String okText, String cancelText) {
        okButton.setText(okText);
        cancelButton.setText(cancelText);
        // Labels and visibility are set before show, so the dialog appears with them already in
        // place.
        okButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        show();
    }

}
