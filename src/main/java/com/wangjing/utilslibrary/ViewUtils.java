package com.wangjing.utilslibrary;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * View helpers.
 */
public class ViewUtils {

    /**
     * Gives view a solid background of color with corners of radius pixels.
     */
    public static void setRoundedBackground(View view, int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }

    /**
     * Gives view a solid background of color with the corner radii (pixels, top-left first, x and y of each corner).
     */
    public static void setRoundBackground(View view, int color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        view.setBackground(drawable);
    }
}
