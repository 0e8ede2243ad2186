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

    private android.widget.Button thirdButton;

    /**
     * Shows message with two buttons (first, second); title is not shown.
     */
    public void showTwoButtons(String title, String message, String first, String second) {
        if (thirdButton != null) {
            thirdButton.setVisibility(android.view.View.GONE);
        }
        showInfo(message, first, second);
    }

    /**
     * Shows message with three buttons (first, second, third); title is not shown.
     */
    public void showThreeButtons(String title, String message, String first, String second, String third) {
        if (thirdButton == null) {
            thirdButton = new android.widget.Button(getContext());
            ((android.view.ViewGroup) cancelButton.getParent()).addView(thirdButton, cancelButton.getLayoutParams());
        }
        thirdButton.setText(third);
        thirdButton.setVisibility(android.view.View.VISIBLE);
        showInfo(message, first, second);
    }

    public void setFirstButtonListener(android.view.View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
    }

    public void setSecondButtonListener(android.view.View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setThirdButtonListener(android.view.View.OnClickListener listener) {
        if (thirdButton != null) {
            thirdButton.setOnClickListener(listener);
        }
    }
}
