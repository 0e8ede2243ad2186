/*
 * Drives long-press drag reordering of a RecyclerView through ItemTouchHelper. getMovementFlags
 * and onMove both treat the last adapter item as fixed while the adapter holds fewer than 9 items,
 * so it can neither be picked up nor used as a drop target. At 9 or more items every item can
 * move. Accepted moves are passed on to ItemTouchAdapter, which must reorder its own data. Swipe
 * flags are always 0, so ItemTouchHelper starts no swipes.
 */
package com.evvilia.activity.newforum.callback;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * des:拖拽排序的 Callback 封装类
 */
public class ChooseImageTouchCallback extends ItemTouchHelper.Callback {
    private ItemTouchAdapter itemTouchAdapter;
    private OnDragListener onDragListener;
    private Drawable background = null;
    private int bkcolor = Color.WHITE;

    public ChooseImageTouchCallback(ItemTouchAdapter itemTouchAdapter) {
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
        // Example: with 5 items, position 4 gets no directions at all. With 9 items the count
        // check fails, so position 8 drags like any other item.
        if (viewHolder.getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1 && recyclerView.getAdapter().getItemCount() < 9) {
            return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
        }
        // Grid cells can have neighbours beside them as well as above and below, so they get all
        // four drag directions. Any other layout manager drags only vertically.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        } else {
            return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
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
        // During a swipe nothing is drawn, so the item is not moved. Drags and idle states use the
        // default drawing, which moves the view by dX and dY.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Applies the same lock as getMovementFlags to both the dragged item and the drop target.
        // Returning false tells ItemTouchHelper that no swap happened.
        if (source.getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1 && recyclerView.getAdapter().getItemCount() < 9) {
            return false;
        }
        if (target.getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1 && recyclerView.getAdapter().getItemCount() < 9) {
            return false;
        }
        int fromPosition = source.getAdapterPosition();//得到拖动ViewHolder的position
        int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
        // Adapter positions are passed through unchanged. The adapter has to move its data and
        // notify the RecyclerView; returning true tells ItemTouchHelper that the move was made.
        itemTouchAdapter.onMove(fromPosition, toPosition, source);
        return true;
    }

    /**
     * 当Item被滑动删除掉的时候，在这里是没用的
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        int adapterPosition = viewHolder.getAdapterPosition();

        // Passes the adapter position unchanged.
        itemTouchAdapter.onSwiped(adapterPosition);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * Only onMove and onSwiped are called from this class.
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
     * Returns this so the call can be chained onto the constructor.
     */
    public ChooseImageTouchCallback setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
        return this;
    }
}
