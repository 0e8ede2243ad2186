package com.evvilia.activity.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.evvilia.activity.R;

/**
 * Asks for a page number to jump to: the current page over the total, an input, confirm and
 * cancel. The screen sets what confirm and cancel do.
 */
public class PageJumpDialog extends Dialog {

    private final EditText input;
    private final TextView pageText;
    private final TextView confirm;
    private final TextView cancel;

    public PageJumpDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_page_jump);
        input = findViewById(R.id.et_page_jump);
        pageText = findViewById(R.id.tv_page_jump_current);
        confirm = findViewById(R.id.tv_page_jump_confirm);
        cancel = findViewById(R.id.tv_page_jump_cancel);
    }

    public EditText getInputView() {
        return input;
    }

    public EditText getEditText() {
        return input;
    }

    public TextView getPageTextView() {
        return pageText;
    }

    public TextView getConfirmView() {
        return confirm;
    }

    public TextView getCancelView() {
        return cancel;
    }
}
