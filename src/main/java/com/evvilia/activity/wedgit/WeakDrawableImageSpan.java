/*
 * Draws an image span whose drawable is held through a weak reference and fetched again from
 * getDrawable once that reference is cleared. Drawing places the image aligned to the line's
 * bottom, to the baseline, or with the center adjustment.
 */
package com.evvilia.activity.wedgit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * 弱引用drawable
 *
 */
public class WeakDrawableImageSpan extends ImageSpan
{
    /**
     * <br>
     * ALIGN_CENTER          = 2<br>
     */
    public static final int ALIGN_CENTER = 2;

    /**
     * <br>
     * ALIGN_TOP             = 3<br>
     */
    public static final int ALIGN_TOP = 3;

    public WeakReference<Drawable> drawableRef;

    public WeakDrawableImageSpan(Drawable drawable)
    {
        super(drawable);
    }

    public WeakDrawableImageSpan(Drawable drawable, int verticalAlignment)
    {
        super(drawable, verticalAlignment);
    }

    public final Drawable getCachedDrawable()
    {
        Drawable drawable = null;
        // On the first call, or after the garbage collector has cleared the reference, control
        // falls through to getDrawable and a new weak reference is stored.
        if (drawableRef != null)
        {
            drawable = drawableRef.get();
        }
        if (drawable == null)
        {
            drawable = getDrawable();
            drawableRef = new WeakReference<>(drawable);
        }
        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint)
    {
        Drawable b = getCachedDrawable();
        // save and restore bracket the translate, so later drawing on the same canvas is not
        // shifted.
        canvas.save();

        // Starts from bottom alignment and then adjusts. For example, bottom 100 with a drawable
        // bottom of 40 gives 60. Baseline alignment subtracts a descent of 8, giving 52. Center
        // alignment adds an ascent of -30, giving 30.
        int transY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE)
        {
            transY -= paint.getFontMetricsInt().descent;
        }
        else if (mVerticalAlignment == ALIGN_CENTER)
        {
            transY += paint.getFontMetricsInt().ascent;
        }

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
