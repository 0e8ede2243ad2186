package dialog;

import android.content.Context;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

/**
 * A titled question with a confirm and a cancel button; the caller sets the buttons' actions.
 */
public class TwoButtonDialog extends Custom2btnDialog {

    public TwoButtonDialog(Context context) {
        super(context);
    }

    /**
     * Shows title over message with the two button texts.
     */
    public void showInfo(String title, String message, String confirmText, String cancelText) {
        showInfo(title + "\n\n" + message, confirmText, cancelText);
    }
}
