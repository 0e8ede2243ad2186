package dialog;

import android.content.Context;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

/**
 * A question with a confirm and a cancel button: showInfo(message, confirm text, cancel text);
 * the caller sets the buttons' actions through getConfirmButton and getCancelButton.
 */
public class ConfirmDialog extends Custom2btnDialog {

    public ConfirmDialog(Context context) {
        super(context);
    }
}
