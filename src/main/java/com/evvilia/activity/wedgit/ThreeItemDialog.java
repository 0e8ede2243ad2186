/*
 * Builds a dialog with up to three tappable text rows and a divider view; callers fill one, two or
 * three rows and attach a click listener to each row. setStyledItems also restyles all three rows
 * and turns off cancelling by an outside touch, which initViews had turned on. The row views are
 * found once during construction. The stored context is used to convert dp to pixels.
 */
package com.evvilia.activity.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evvilia.activity.R;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.LogUtil;

/**
 * 三行字
 */
public class ThreeItemDialog extends Dialog {

    public Context context;
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public View divider;//分割线

    public ThreeItemDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initViews();
    }

    public ThreeItemDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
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

    public final void initViews() {
        setContentView(R.layout.dialog_custom_item);
        firstText = (TextView) findViewById(R.id.text_1);
        secondText = (TextView) findViewById(R.id.text_2);
        thirdText = (TextView) findViewById(R.id.text_3);
        // Only the divider with id divider_2 is kept; setStyledItems makes it visible.
        divider = findViewById(R.id.divider_2);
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
        // Hidden rows use GONE, so they take no space in the dialog.
        secondText.setVisibility(View.GONE);
        thirdText.setVisibility(View.GONE);
    }

    /**
     * 修改样式
     *
     * @param item1
     * @param item2
     * @param item3
     * @param color    文字颜色
     * @param textSize 文字大小
     */
    public void setStyledItems(String item1, String item2, String item3, int color, float textSize) {
        // Fixes the first row at 48 dp, converted to pixels with the stored context, removes its
        // padding and centers its text.
        firstText.setHeight(DensityUtil.dpToPx(context, 48.0F));
        firstText.setPadding(0, 0, 0, 0);
        firstText.setGravity(Gravity.CENTER);
        firstText.setText(item1);
        secondText.setText(item2);
        thirdText.setText(item3);
        firstText.setTextColor(color);
        secondText.setTextColor(color);
        thirdText.setTextColor(color);
        // setTextSize with a float argument takes scaled pixels (sp), so textSize is given in sp.
        firstText.setTextSize(textSize);
        secondText.setTextSize(textSize);
        thirdText.setTextSize(textSize);
        divider.setVisibility(View.VISIBLE);
        thirdText.setVisibility(View.VISIBLE);
        // Overrides the outside-touch cancel set in initViews, so touching outside no longer
        // closes the dialog.
        setCanceledOnTouchOutside(false);
    }

    public void setThreeTexts(String text1, String text2, String text3) {
        // Logs the first text and the first row view under a fixed tag before the rows are filled.
        LogUtil.print("morton_test","first: " + text1);
        LogUtil.print("morton_test","item1: " + firstText);
        firstText.setText(text1);
        secondText.setText(text2);
        thirdText.setText(text3);
        // Shows the third row again after setTwoTexts or setSingleText has hidden it.
        thirdText.setVisibility(View.VISIBLE);
    }
}
