/*
 * Builds one TextView per built-in filter inside a horizontally scrolling row. Each view's tag
 * holds the filter's own name, and its text shows the display name from CameraConfig.
 * setCurrentFilter recolours the row by comparing tags. A click both recolours and reports the
 * index and name, so the highlight moves even when no listener is set.
 */
package com.evvilia.activity.wedgit.camera.filter;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.BottomSheetDialog;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qianfanyun.base.business.photo.CameraConfig;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;

/** A row of the filters' names to pick one; the current one is highlighted. */
public class FilterBottomSheet extends BottomSheetDialog {
    private final LinearLayout row;
    private FilterSelectListener selectListener;

    public FilterBottomSheet(Context context, PLBuiltinFilter[] filters, String currentFilter) {
        super(context);
        row = new LinearLayout(context);
        for (int i = 0; i < filters.length; i++) {
            // Copying the index and name into finals lets each click lambda capture its own
            // filter's values.
            final int position = i;
            final String name = filters[i].getName();
            TextView item = new TextView(context);
            item.setText(CameraConfig.getFilterName(name));
            item.setTag(name);
            item.setPadding(32, 48, 32, 48);
            item.setOnClickListener(v -> {
                setCurrentFilter(name);
                if (selectListener != null) {
                    selectListener.onFilterSelected(position, name);
                }
            });
            row.addView(item);
        }
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(row);
        setContentView(scroll);
        // Runs only after every item exists, so the first highlight can find them; a name matching
        // no tag leaves every item grey.
        setCurrentFilter(currentFilter);
    }

    public void setSelectListener(FilterSelectListener listener) {
        this.selectListener = listener;
    }

    public void setCurrentFilter(String filterName) {
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView item = (TextView) row.getChildAt(i);
            // Red marks the tag equal to the given name and dark grey all others; a null name
            // matches nothing.
            item.setTextColor(item.getTag().equals(filterName) ? Color.RED : Color.DKGRAY);
        }
    }

    public interface FilterSelectListener {
        void onFilterSelected(int position, String filterName);
    }
}
