/*
 * Shows a message with either both OK and cancel buttons or OK alone, and long messages scroll
 * inside the text view. The views are found once at construction. Both show methods fill in the
 * message and button labels before calling show.
 */
package com.evvilia.activity.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evvilia.activity.R;

/**
 * 内容可滚动的提示dialog
 */
public class MessageDialog extends Dialog {

    public TextView messageView;

    public Button okButton;
    public Button cancelButton;
    public MessageDialog(Context context) {
        this(context, R.style.DialogTheme);
        initViews();
    }

    public MessageDialog(Context context, int theme) {
        super(context, theme);
        initViews();
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public Button getOkButton() {
        return okButton;
    }

    public final void initViews() {
        setContentView(R.layout.dialog_regist_bind_phone);
        messageView = (TextView) findViewById(R.id.content);
        okButton = (Button) findViewById(R.id.ok);
        cancelButton = (Button) findViewById(R.id.cancel);
    }

    public void showWithButtons(String message, String okText, String cancelText) {
        messageView.setText(message);
        // ScrollingMovementMethod lets the text view scroll its content when the message is taller
        // than the view.
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        okButton.setText(okText);
        cancelButton.setText(cancelText);
        okButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        show();
    }

    public void showWithOkOnly(String message, String okText) {
        messageView.setText(message);
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        okButton.setText(okText);
        okButton.setVisibility(View.VISIBLE);
        // GONE frees the cancel button's space; showWithButtons makes it visible again if the same
        // dialog is reused.
        cancelButton.setVisibility(View.GONE);
        show();
    }
}
