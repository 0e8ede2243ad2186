/*
 * Lets a TextView keep its clickable links while passing taps on plain text to the enclosing
 * layout. Link touches go to the standard link handling, and an unhandled finger lift becomes a
 * click on the parent.
 */
package com.evvilia.activity.wedgit;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class ClickableLinkMovementMethod extends LinkMovementMethod {
    public static ClickableLinkMovementMethod instance;

    /**
     * Creates one shared instance lazily on the first call.
     */
    public static ClickableLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickableLinkMovementMethod();
        }

        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean handled = super.onTouchEvent(widget, buffer, event);

        // Only the finger-up of a touch that the link handling did not consume is forwarded; if
        // the parent is not a ViewGroup, the result stays false.
        if (!handled && event.getAction() == MotionEvent.ACTION_UP) {
            ViewParent parent = widget.getParent();

            if (parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                handled = viewGroup.performClick();
            }
        }

        return handled;
    }
}
