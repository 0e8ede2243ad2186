package dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Makes the app's progress dialogs.
 */
public final class ProgressDialogUtil {

    private ProgressDialogUtil() {
    }

    /**
     * A progress dialog that closes on back but not on outside touches; the caller sets its
     * message and shows it.
     */
    public static ProgressDialog create(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
