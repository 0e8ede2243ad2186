/*
 * Drives long-press drag reordering of a RecyclerView through ItemTouchHelper. The last adapter
 * item is always fixed, whatever the item count, and cannot be dragged or dropped onto. Accepted
 * moves go to ItemTouchAdapter with unchanged adapter positions. Swipe flags are always 0, so
 * swipes do not start. Outside a grid, items drag only horizontally.
 */
package com.evvilia.activity.newforum.callback;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ChooseImageTouchCallbackForPublish extends ItemTouchHelper.Callback {
    private ItemTouchAdapter itemTouchAdapter;
    private OnDragListener onDragListener;
    private Drawable background = null;

    private int bkcolor = Color.WHITE;

    public ChooseImageTouchCallbackForPublish(ItemTouchAdapter itemTouchAdapter) {
        this.itemTouchAdapter = itemTouchAdapter;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    /**
     * 只用于ItemTouchHelper设置可否拖动以及滑动的方向
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // There is no item-count check here. Example: with 4 items, position 3 gets flags 0. With
        // a single item, position 0 is also the last, so nothing can move.
        if (viewHolder.getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1) {
            return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
        }
        // A grid allows all four directions. Other layout managers allow only LEFT and RIGHT,
        // which suits a horizontal row.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        } else {
            return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }


    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Swipe drawing is skipped so the view stays in place; drag drawing uses the default
        // translation.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Rejects a move that starts at or ends on the fixed last item. Returning false leaves
        // both items where they are.
        if (source.getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1) {
            return false;
        }
        if (target.getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1) {
            return false;
        }
        int fromPosition = source.getAdapterPosition();//得到拖动ViewHolder的position
        int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
        // The adapter must move its data and notify the RecyclerView itself. Returning true
        // confirms to ItemTouchHelper that the swap took place.
        itemTouchAdapter.onMove(fromPosition, toPosition, source);
        return true;
    }

    /**
     * 当Item被滑动删除掉的时候，在这里是没用的
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        int adapterPosition = viewHolder.getAdapterPosition();

        // Forwards the unchanged adapter position.
        itemTouchAdapter.onSwiped(adapterPosition);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * Contract for the adapter. Only onMove and onSwiped are called from this class.
     */
    public interface ItemTouchAdapter {
        /**
         * 当Item移动的时候，则移动数据集合中的数据
         */
        void onMove(int srcPosition, int targetPosition, RecyclerView.ViewHolder viewHolder);

        /**
         * 当Item被滑动删除掉的时候，则移除数据集合的数据
         */
        void onSwiped(int adapterPosition);

        /**
         * 开始拖动
         */
        void onStartDrag(int position, RecyclerView.ViewHolder viewHolder);

        /**
         * 结束拖动
         */
        void onFinishDrag(int position, RecyclerView.ViewHolder viewHolder);

    }

    public interface OnDragListener {
        void onStartDrag(int position, RecyclerView.ViewHolder viewHolder);

        void onFinishDrag(int position, RecyclerView.ViewHolder viewHolder);
    }

    /**
     * Returns this for chaining.
     */
    public ChooseImageTouchCallbackForPublish setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
        return this;
    }
}
