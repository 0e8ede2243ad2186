/*
 * Builds a dialog from the cash item layout with up to three tappable text rows. Callers fill one,
 * two or three rows through the set*Texts methods and attach a click listener to each row. The row
 * views are looked up once in initViews during construction, so every setter and getter relies on
 * the constructor having run it. Tapping outside the dialog cancels it.
 */
package com.evvilia.activity.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evvilia.activity.R;
import com.wangjing.utilslibrary.LogUtil;

/**
 * 现金
 */
public class CashDialog extends Dialog {

    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;

    public CashDialog(Context context) {
        super(context, R.style.DialogTheme);
        initViews();
    }

    public CashDialog(Context context, int theme) {
        super(context, theme);
        initViews();
    }

    public TextView getFirstText() {
        return firstText;
    }

    public TextView getSecondText() {
        return secondText;
    }

    public TextView getThirdText() {
        return thirdText;
    }

    /**
     * Called from both constructors, so the row views exist before any setter runs; it is final,
     * so a subclass cannot override it while construction is still in progress.
     */
    public final void initViews() {
        setContentView(R.layout.dialog_custom_cash_item);
        firstText = (TextView) findViewById(R.id.text_1);
        secondText = (TextView) findViewById(R.id.text_2);
        thirdText = (TextView) findViewById(R.id.text_3);
        setCanceledOnTouchOutside(true);
    }

    public void setFirstClickListener(View.OnClickListener listener) {
        firstText.setOnClickListener(listener);
    }

    public void setSecondClickListener(View.OnClickListener listener) {
        secondText.setOnClickListener(listener);
    }

    public void setThirdClickListener(View.OnClickListener listener) {
        thirdText.setOnClickListener(listener);
    }

    public void setTwoTexts(String text1, String text2) {
        firstText.setText(text1);
        secondText.setText(text2);
        //三项的第三条隐藏掉
        thirdText.setVisibility(View.GONE);
    }

    public void setSingleText(String text) {
        firstText.setText(text);
        // GONE rather than INVISIBLE, so the hidden rows take no space and the dialog shrinks to a
        // single row.
        secondText.setVisibility(View.GONE);
        thirdText.setVisibility(View.GONE);
    }

    public void setThreeTexts(String text1, String text2, String text3) {
        // Logs the first text and the first row view under a fixed tag before the rows are filled.
        LogUtil.print("morton_test", "first: " + text1);
        LogUtil.print("morton_test", "item1: " + firstText);
        firstText.setText(text1);
        secondText.setText(text2);
        thirdText.setText(text3);
        // Shows the third row again after setTwoTexts or setSingleText has hidden it.
        thirdText.setVisibility(View.VISIBLE);
    }
}
