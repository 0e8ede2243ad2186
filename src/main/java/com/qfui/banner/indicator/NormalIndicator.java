/*
 * Centres count dots horizontally. Each dot's diameter equals the view height, with a gap of one
 * diameter between dots. The view redraws when count or current changes.
 */
package com.qfui.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a banner, one per page; the current page's dot is white, the others grey.
 */
public class NormalIndicator extends View {

    public int count;
    public int current;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NormalIndicator(Context context) {
        super(context);
    }

    public NormalIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn without pages. A current value outside 0 to count - 1 leaves every dot
        // grey.
        if (count <= 0) {
            return;
        }
        float radius = getHeight() / 2f;
        float gap = radius * 2;
        // With height 10 and 3 dots: radius 5, total width 3 * 10 + 2 * 10 = 50. In a 110 px wide
        // view the first centre is at 30 + 5 = 35.
        float width = count * radius * 2 + (count - 1) * gap;
        float x = (getWidth() - width) / 2f + radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : Color.LTGRAY);
            canvas.drawCircle(x, radius, radius, paint);
            x += radius * 2 + gap;
        }
    }
}
