package com.evvilia.activity.activity.redpacket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The red packet detail's frame. It moves its body view down to open the story area above it and
 * back up to close it, telling its listener: onStartMove, then onMove with the alpha of the closed
 * look (1 closed, 0 open), then open or close.
 */
public class MoveGroupView extends RelativeLayout {
    /**
     * setup's mode for a packet with story pictures, which starts open (0: no cover, 1: a custom
     * cover, both start closed).
     */
    public static final int MODE_STORY = 2;

    public View body;
    public int mode;
    /**
     * The body's offset when closed.
     */
    public int closedOffset;
    public boolean open;
    public ViewStateListener viewStateListener;

    public MoveGroupView(Context context) {
        super(context);
    }

    public MoveGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param offset how far the body sits from its place when closed (negative moves it up)
     */
    public void setup(View body, int mode, int offset) {
        this.body = body;
        this.mode = mode;
        this.closedOffset = offset;
        this.open = mode == MODE_STORY;
        body.setTranslationY(open ? openOffset() : closedOffset);
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        moveTo(true);
    }

    public void close() {
        moveTo(false);
    }

    public void setViewStateListener(ViewStateListener listener) {
        this.viewStateListener = listener;
    }

    /**
     * Open, the body's top moves down by half of this view's height.
     */
    private float openOffset() {
        return closedOffset + getHeight() / 2f;
    }

    private void moveTo(boolean toOpen) {
        if (body == null) {
            return;
        }
        if (viewStateListener != null) {
            viewStateListener.onStartMove();
        }
        open = toOpen;
        body.setTranslationY(toOpen ? openOffset() : closedOffset);
        if (viewStateListener != null) {
            viewStateListener.onMove(toOpen ? 0f : 1f);
            if (toOpen) {
                viewStateListener.open();
            } else {
                viewStateListener.close();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The open place depends on the height, known only after layout.
        if (body != null && open) {
            body.setTranslationY(openOffset());
        }
    }

    public interface ViewStateListener {
        void onStartMove();

        void onMove(float alpha);

        void close();

        void open();
    }
}
