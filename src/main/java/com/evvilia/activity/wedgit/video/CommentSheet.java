/*
 * Wraps a caller-supplied list view between a count line and a reply row in a BottomSheetDialog.
 * setCount keeps the count field and the count line's text in step.
 */
package com.evvilia.activity.wedgit.video;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvilia.activity.R;
import com.wangjing.utilslibrary.DensityUtil;

/** The bottom sheet of the comment lists: the count on top, the list, and the reply row below. */
class CommentSheet extends BottomSheetDialog {
    private final TextView countView;
    /**
     * Written in this class only through setCount, which also updates the shown text.
     */
    int count;

    CommentSheet(Context context, View list, int count, View.OnClickListener onReply) {
        super(context);
        int pad = DensityUtil.dp2px(context, 12);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        countView = new TextView(context);
        countView.setPadding(pad, pad, pad, pad);
        layout.addView(countView);
        // -1 is MATCH_PARENT for the width; the list's height is half the screen height.
        layout.addView(list, new LinearLayout.LayoutParams(-1, DensityUtil.getScreenHeight(context) / 2));
        TextView reply = new TextView(context);
        reply.setText(R.string.video_comment_hint);
        reply.setPadding(pad, pad, pad, pad);
        reply.setOnClickListener(onReply);
        layout.addView(reply);
        setContentView(layout);
        setCount(count);
    }

    /** One more reply was sent. */
    void addOne() {
        setCount(count + 1);
    }

    private void setCount(int count) {
        this.count = count;
        // With count 3 the line reads 3条评论.
        countView.setText(count + "条评论");
    }
}
