// Stand-in for androidx's CoordinatorLayout (not served): the Support Library's one does the work.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * CoordinatorLayout; Behavior and LayoutParams come from the Support Library class.
 */
public class CoordinatorLayout extends android.support.design.widget.CoordinatorLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
