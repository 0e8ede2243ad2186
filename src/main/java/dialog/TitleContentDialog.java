package dialog;

import android.content.Context;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

/**
 * A two-button dialog with a title line above its text.
 */
public class TitleContentDialog extends Custom2btnDialog {

    public TitleContentDialog(Context context) {
        super(context);
    }

    public void showInfo(String title, String content, String okText, String cancelText) {
        showInfo(title + "\n" + content, okText, cancelText);
    }
}
