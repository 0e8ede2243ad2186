package com.qianfanyun.base.module.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import android.support.v7.widget.RecyclerView;

import com.evvilia.activity.R;

import java.util.List;

/**
 * The gap between info-flow modules: below the last row of each module that has a non-empty
 * module after it, a band of module_divider_height in module_divider_color. It reads the live
 * list of module adapters, so it follows the list as modules are set.
 */
public class ModuleDivider extends RecyclerView.ItemDecoration {

    public final List<QfModuleAdapter> adapters;

    public final int height;

    public final Paint paint = new Paint();

    public ModuleDivider(Context context, List<QfModuleAdapter> adapters) {
        this.adapters = adapters;
        this.height = context.getResources().getDimensionPixelSize(R.dimen.module_divider_height);
        paint.setColor(context.getResources().getColor(R.color.module_divider_color));
    }

    /**
     * True when the row at this list position is the last row of a module and a later module has
     * rows.
     */
    public boolean endsModule(int position) {
        if (position < 0) {
            return false;
        }
        int start = 0;
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            if (position < start + count) {
                if (position != start + count - 1) {
                    return false;
                }
                for (int j = i + 1; j < adapters.size(); j++) {
                    if (adapters.get(j).getItemCount() > 0) {
                        return true;
                    }
                }
                return false;
            }
            start += count;
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, endsModule(parent.getChildAdapterPosition(view)) ? height : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (endsModule(parent.getChildAdapterPosition(child))) {
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
            }
        }
    }
}
