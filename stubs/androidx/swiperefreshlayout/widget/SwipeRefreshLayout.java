// Stand-in for androidx's SwipeRefreshLayout (not served): the Support Library's one does the work.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-to-refresh container; OnRefreshListener and the rest come from the Support Library class.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
