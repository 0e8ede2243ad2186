// Stand-in for androidx's ItemTouchHelper (not served): the Support Library's one does the work.
package androidx.recyclerview.widget;

import android.graphics.Canvas;

/**
 * Drag and swipe helper. Callback takes this package's RecyclerView in the methods apps override and
 * hands the Support Library's calls on to them.
 */
public class ItemTouchHelper extends android.support.v7.widget.helper.ItemTouchHelper {

    public ItemTouchHelper(Callback callback) {
        super(callback);
    }

    public abstract static class Callback extends android.support.v7.widget.helper.ItemTouchHelper.Callback {

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
        }

        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        /**
         * Each bridge casts to this package's RecyclerView, so attaching the helper to a Support
         * Library RecyclerView that is not this subclass throws ClassCastException; androidx has
         * no such second RecyclerView type.
         */
        @Override
        public final int getMovementFlags(android.support.v7.widget.RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return getMovementFlags((RecyclerView) recyclerView, viewHolder);
        }

        @Override
        public final boolean onMove(android.support.v7.widget.RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            return onMove((RecyclerView) recyclerView, source, target);
        }

        @Override
        public final void clearView(android.support.v7.widget.RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            clearView((RecyclerView) recyclerView, viewHolder);
        }

        @Override
        public final void onChildDraw(Canvas c, android.support.v7.widget.RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            onChildDraw(c, (RecyclerView) recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
