/*
 * Extends the loading-dialog helper and hides the constructor behind create(), so each instance
 * starts from the helper's own layout. Each setter looks its view up by id, changes it and returns
 * this for chaining. setOnConfirmClickListener returns nothing, so it has to end a chain.
 */
package com.evvilia.activity.wedgit.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evvilia.activity.R;

import dialog.LoadingDialogHelper;

/**
 * A one-button message dialog set up in a chain (title, message, button and their colours).
 */
public class AlertDialogBuilder extends LoadingDialogHelper {

    private AlertDialogBuilder(Context context) {
        super(context);
    }

    public static AlertDialogBuilder create(Context context) {
        return new AlertDialogBuilder(context);
    }

    public AlertDialogBuilder setTitleText(String text) {
        ((TextView) findViewById(R.id.loading_dialog_title)).setText(text);
        return this;
    }

    public AlertDialogBuilder setMessageText(String text) {
        ((TextView) findViewById(R.id.loading_dialog_message)).setText(text);
        return this;
    }

    public AlertDialogBuilder setMessageColor(int color) {
        ((TextView) findViewById(R.id.loading_dialog_message)).setTextColor(color);
        return this;
    }

    public AlertDialogBuilder setConfirmText(String text) {
        // The button is the helper's own; setting the click listener later replaces any earlier
        // one.
        getButton().setText(text);
        return this;
    }

    public AlertDialogBuilder setConfirmColor(int color) {
        getButton().setTextColor(color);
        return this;
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        getButton().setOnClickListener(listener);
    }
}
