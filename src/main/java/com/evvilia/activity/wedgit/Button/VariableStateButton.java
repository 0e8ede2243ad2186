/*
 * Draws a button background as a GradientDrawable in code and shows pressed and disabled states by
 * changing the drawable's alpha, with no state-list drawable. The constructor reads the color,
 * corner radius and three alpha factors from XML attributes and then calls applyStyle.
 * onTouchEvent and setClickable then switch between the normal, pressed and disabled alpha values.
 * Press feedback happens only while the clickable field is true.
 */
package com.evvilia.activity.wedgit.Button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.evvilia.activity.R;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.ColorUtil;
import com.wangjing.utilslibrary.DensityUtil;

/**
 * 一个不依赖于state-list drawable的可变态button
 */
public class VariableStateButton extends AppCompatButton {

    public static final float PRESSED_ALPHA_DEFAULT = 0.6F;
    public static final float MAX_ALPHA_FACTOR = 1.0F;

    /**
     * 默认背景色
     */
    public int bgColor;
    /**
     * 圆角大小
     */
    public int cornerRadius;
    /**
     * 按下时透明度
     */
    public int pressedAlpha;
    /**
     * 不可点击时透明度
     */
    public int disabledAlpha;

    /**
     * 可点击时透明比列
     */
    public int normalAlpha;

    /**
     * 按钮背景
     */
    public GradientDrawable background;
    /**
     * 当前主色
     */
    public int mainColor;
    public boolean clickable;

    public VariableStateButton(Context context) {
        this(context, null);
    }

    /**
     * Calls after construction, such as setBgColor, reuse the same drawable object, so any alpha
     * set by touch or setClickable stays on it.
     */
    public final void applyStyle() {
        background.setColor(bgColor);
        background.setCornerRadius(cornerRadius);
        setBackground(background);
        setGravity(Gravity.CENTER);
    }

    public VariableStateButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VariableStateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        background = new GradientDrawable();
        mainColor = ConfigHelper.getColorMainInt(context);
        // The indices are positions in the VariableStateButton styleable: 0 corner radius, 1
        // color, 2 color alpha, 3 pressed alpha, 4 disabled alpha.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VariableStateButton);
        bgColor = typedArray.getColor(1, mainColor);
        //获取背景色
        float alpha = typedArray.getFloat(2, MAX_ALPHA_FACTOR);
        if (alpha < MAX_ALPHA_FACTOR) {
            bgColor = ColorUtil.INSTANCE.withAlpha(bgColor, alpha);
        }
        cornerRadius = typedArray.getDimensionPixelSize(0, DensityUtil.dp2px(context, 4.0F));
        float disabledAlphaFactor = typedArray.getFloat(4, PRESSED_ALPHA_DEFAULT);
        float pressedAlphaFactor = typedArray.getFloat(3, PRESSED_ALPHA_DEFAULT);
        // Both factors are clamped to 0..1 before being scaled to 0..255. The default 0.6 becomes
        // (int) 153.
        if (disabledAlphaFactor < 0.0F) {
            disabledAlphaFactor = 0.0F;
        }
        if (disabledAlphaFactor > 1.0F) {
            disabledAlphaFactor = 1.0F;
        }
        if (pressedAlphaFactor < 0.0F) {
            pressedAlphaFactor = 0.0F;
        }
        if (pressedAlphaFactor > 1.0F) {
            pressedAlphaFactor = 1.0F;
        }
        disabledAlpha = (int) (disabledAlphaFactor * 255);
        pressedAlpha = (int) (pressedAlphaFactor * 255);
        normalAlpha = 255;
        typedArray.recycle();
        applyStyle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN and MOVE use the pressed alpha, and any other action, such as UP or CANCEL,
        // restores full alpha. The superclass still handles the event either way.
        if (clickable) {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                background.setAlpha(pressedAlpha);
            } else {
                background.setAlpha(normalAlpha);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 直接设置背景色
     */
    public void setBgColor(int color) {
        // The color is used as given. The XML alpha factor is not applied again here.
        bgColor = color;
        applyStyle();
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        // Covers calls made before the constructor has created the drawable.
        if (background != null) {
            if (clickable) {
                background.setAlpha(normalAlpha);
            } else background.setAlpha(disabledAlpha);
        }
        super.setClickable(clickable);
    }
}
