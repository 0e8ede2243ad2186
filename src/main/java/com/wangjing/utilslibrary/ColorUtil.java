package com.wangjing.utilslibrary;

import android.graphics.Color;

/**
 * 颜色工具.
 */
public class ColorUtil {

    public static final ColorUtil INSTANCE = new ColorUtil();

    /**
     * The colour with its alpha channel multiplied by alpha (0..1). Example: 0xFF2196F3 with 0.5
     * gives 0x7F2196F3.
     */
    public int withAlpha(int color, float alpha) {
        float factor = Math.max(0f, Math.min(1f, alpha));
        return Color.argb((int) (Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }

    public int getAlphaColor(int color, float alpha) {
        return withAlpha(color, alpha);
    }

    public int adjustAlpha(int color, float alpha) {
        return withAlpha(color, alpha);
    }
}
