// Stand-in for androidx's GridLayoutManager (not served): the Support Library's one does the work.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Grid layout for RecyclerView.
 */
public class GridLayoutManager extends android.support.v7.widget.GridLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
