package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for androidx's LinearLayoutManager: the Support Library's one does the work.
 */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
