// Stand-in for androidx's StaggeredGridLayoutManager (not served): the Support Library's one does the work.
package androidx.recyclerview.widget;

/**
 * Staggered grid layout for RecyclerView.
 */
public class StaggeredGridLayoutManager extends android.support.v7.widget.StaggeredGridLayoutManager {

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
