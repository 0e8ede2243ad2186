/*
 * Centres an image span, such as an emoji, vertically within its text line instead of aligning it
 * to the baseline. getSize rewrites the line's font metrics around the drawable's height, and draw
 * moves the drawable to the middle of the line's top and bottom.
 */
package com.evvilia.activity.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 用来将表情和文字居中
 */
public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, int drawableRes) {
        super(context, drawableRes);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Ignores the baseline y. For a line from 0 to 60 and a drawable 40 high, this gives (60 -
        // 0 - 40) / 2 + 0 = 10.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fmi) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fmi != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            int drHeight2 = drHeight / 2;
            // For a drawable 40 high and a font 30 high, this gives top3 = 20 - 15 = 5 and bottom3
            // = 35, so ascent is -35 and descent is 5, a 40 px line.
            int top3 = drHeight2 - fontHeight / 2;
            int bottom3 = drHeight2 + fontHeight / 2;
            fmi.ascent = -bottom3;
            fmi.top = -bottom3;
            fmi.bottom = top3;
            fmi.descent = top3;
        }
        return rect.right;
    }

}
