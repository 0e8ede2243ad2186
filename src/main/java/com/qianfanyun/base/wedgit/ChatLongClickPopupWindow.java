package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wangjing.utilslibrary.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The long-press menu over a chat bubble: a row of items (quote, copy, delete, recall, ...) shown
 * above the bubble, lined up with its left edge for a received message (direction 1) or its
 * right edge for a sent one (direction 2). Choosing an item runs it and closes the menu.
 */
public class ChatLongClickPopupWindow {

    /**
     * One menu entry: its label and what choosing it does.
     */
    public interface MenuItem {
        String getText();

        View.OnClickListener getClickListener();
    }

    /**
     * A menu entry (the name some items use).
     */
    public interface PopupItem extends MenuItem {
    }

    private final Context context;
    private final List<MenuItem> items = new ArrayList<>();
    private int direction = 1;

    private ChatLongClickPopupWindow(Context context) {
        this.context = context;
    }

    public static ChatLongClickPopupWindow create(Context context) {
        return new ChatLongClickPopupWindow(context);
    }

    public static ChatLongClickPopupWindow with(Context context) {
        return create(context);
    }

    public ChatLongClickPopupWindow setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public ChatLongClickPopupWindow setMode(int direction) {
        return setDirection(direction);
    }

    public ChatLongClickPopupWindow setStyle(int direction) {
        return setDirection(direction);
    }

    public ChatLongClickPopupWindow setMenuType(int direction) {
        return setDirection(direction);
    }

    public ChatLongClickPopupWindow setType(int direction) {
        return setDirection(direction);
    }

    public ChatLongClickPopupWindow setLayoutDirect(int direction) {
        return setDirection(direction);
    }

    public ChatLongClickPopupWindow addItem(MenuItem item) {
        items.add(item);
        return this;
    }

    public void show(View anchor) {
        LinearLayout row = new LinearLayout(context);
        row.setBackgroundColor(Color.parseColor("#E6333333"));
        final PopupWindow window = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int padding = DensityUtil.dp2px(context, 10);
        for (final MenuItem item : items) {
            TextView label = new TextView(context);
            label.setText(item.getText());
            label.setTextColor(Color.WHITE);
            label.setPadding(padding, padding, padding, padding);
            label.setOnClickListener(v -> {
                window.dismiss();
                item.getClickListener().onClick(v);
            });
            row.addView(label);
        }
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = direction == 2 ? anchor.getWidth() - row.getMeasuredWidth() : 0;
        window.showAsDropDown(anchor, x, -anchor.getHeight() - row.getMeasuredHeight());
    }

    public void showAt(View anchor) {
        show(anchor);
    }
}
