/*
 * A two-button message dialog built from the dialog_custom_2btn layout, whose message view and ok
 * and cancel buttons are looked up once in the constructor and exposed as public fields and
 * through several getter aliases. Callers attach click listeners to the buttons themselves; the
 * showInfo overloads then set the texts, show or hide the cancel button, and show the dialog.
 */
package com.qianfanyun.base.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.evvilia.activity.R;

/**
 * A message dialog with two buttons (ok and cancel). The caller sets the buttons' click
 * listeners, then showInfo sets the texts and shows it.
 */
public class Custom2btnDialog extends Dialog {

    public TextView messageView;

    public Button okButton;

    public Button cancelButton;

    public Custom2btnDialog(Context context) {
        // Uses the app's DialogTheme style when no theme is given.
        this(context, R.style.DialogTheme);
    }

    public Custom2btnDialog(Context context, int theme) {
        super(context, theme);
        // The layout must be set before the findViewById lookups, or they return null.
        setContentView(R.layout.dialog_custom_2btn);
        messageView = (TextView) findViewById(R.id.custom_2btn_message);
        okButton = (Button) findViewById(R.id.custom_2btn_ok);
        cancelButton = (Button) findViewById(R.id.custom_2btn_cancel);
    }

    public Button getOkButton() {
        return okButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public Button getConfirmButton() {
        return getOkButton();
    }

    public Button getPositiveButton() {
        return getOkButton();
    }

    public Button getNegativeButton() {
        return getCancelButton();
    }

    public TextView getContentView() {
        return messageView;
    }

    public TextView getContentTextView() {
        return getContentView();
    }

    /**
     * Shows the message with the ok button only.
     */
    public void showInfo(String message, String okText) {
        // Hiding cancel here, and showing it again in the three-text overload, keeps a reused
        // dialog from carrying over the other variant's button.
        cancelButton.setVisibility(android.view.View.GONE);
        messageView.setText(message);
        okButton.setText(okText);
        show();
    }

    public void showInfo(String message, String okText, String cancelText) {
        cancelButton.setVisibility(android.view.View.VISIBLE);
        messageView.setText(message);
        okButton.setText(okText);
        cancelButton.setText(cancelText);
        show();
    }

    /**
     * Shows the message with both buttons, like showInfo.
     */
    public void setContent(String message, String okText, String cancelText) {
        showInfo(message, okText, cancelText);
    }

    public TextView getMessageView() {
        return messageView;
    }
}
