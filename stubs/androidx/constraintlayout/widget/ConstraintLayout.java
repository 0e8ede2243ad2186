// Stand-in for androidx's ConstraintLayout (not served): constraint-layout 1.1.3's one does the work.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lays out children by constraints; LayoutParams and the rest come from the Support Library class.
 */
public class ConstraintLayout extends android.support.constraint.ConstraintLayout {

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
