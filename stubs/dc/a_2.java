// Stand-in for blankj utilcode's KeyboardUtils (not served) under its obfuscated name dc.a.
package dc;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.WeakHashMap;

/**
 * Soft keyboard watch: l registers a listener told the keyboard's height whenever it changes,
 * p removes it again.
 */
public final class a_2 {

    /** OnSoftInputChangedListener. */
    public interface b_2 {
        void onSoftInputChanged(int height);
    }

    private static final WeakHashMap<Activity, ViewTreeObserver.OnGlobalLayoutListener> LISTENERS = new WeakHashMap<>();

    /** registerSoftInputChangedListener. */
    public static void l(Activity activity, final b_2 listener) {
        final View content = activity.findViewById(android.R.id.content);
        final int[] last = {0};
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
            Rect frame = new Rect();
            content.getWindowVisibleDisplayFrame(frame);
            int height = Math.max(0, content.getRootView().getHeight() - frame.bottom);
            if (height != last[0]) {
                last[0] = height;
                listener.onSoftInputChanged(height);
            }
        };
        p(activity);
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        LISTENERS.put(activity, layoutListener);
    }

    /** unregisterSoftInputChangedListener. */
    public static void p(Activity activity) {
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = LISTENERS.remove(activity);
        if (layoutListener != null) {
            activity.findViewById(android.R.id.content).getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }
}
