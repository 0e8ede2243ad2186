/*
 * A one-button message dialog built from the dialog_loading_helper layout. showMessage fills the
 * title, message and button text and then shows the dialog. showInfo and showDialog pass straight
 * to showMessage, and getConfirmButton returns the same button as getButton, so callers can attach
 * the click action through either name.
 */
package dialog;

import android.content.Context;
import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.evvilia.activity.R;

/**
 * A plain message dialog: a title, a message and one button. The caller sets the button's
 * click action through getButton().
 */
public class LoadingDialogHelper extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final Button button;

    public LoadingDialogHelper(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView; Android throws if a
        // window feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading_helper);
        titleView = findViewById(R.id.loading_dialog_title);
        messageView = findViewById(R.id.loading_dialog_message);
        button = findViewById(R.id.loading_dialog_button);
    }

    /**
     * Fills the dialog and shows it.
     */
    public void showMessage(String title, CharSequence message, String buttonText) {
        titleView.setText(title);
        messageView.setText(message);
        button.setText(buttonText);
        show();
    }

    public Button getButton() {
        return button;
    }

    public void showInfo(String title, CharSequence message, String buttonText) {
        showMessage(title, message, buttonText);
    }

    public void showDialog(String title, CharSequence message, String buttonText) {
        showMessage(title, message, buttonText);
    }

    public Button getConfirmButton() {
        return getButton();
    }
}
