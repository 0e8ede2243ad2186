/*
 * Shows a one-button notice by passing an empty title to the inherited showMessage with the
 * caller's message and button text.
 */
package dialog;

import android.content.Context;

/**
 * A one-button notice without a title.
 */
public class TipDialog extends LoadingDialogHelper {

    public TipDialog(Context context) {
        super(context);
    }

    public void showDialog(String message, String buttonText) {
        showMessage("", message, buttonText);
    }
}
