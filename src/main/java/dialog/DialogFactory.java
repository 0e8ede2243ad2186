package dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's dialogs, made the same way everywhere.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    /**
     * A progress dialog (see ProgressDialogUtil); the caller sets its message and shows it.
     */
    public static ProgressDialog createProgressDialog(Context context) {
        return ProgressDialogUtil.create(context);
    }

    /**
     * Whether dialogs take the system's look; the app has no style of its own for them.
     */
    public static boolean useDefaultStyle() {
        return true;
    }
}
