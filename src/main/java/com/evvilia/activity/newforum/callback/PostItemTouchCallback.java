/*
 * Drives long-press drag reordering of a RecyclerView whose first row (position 0) is fixed.
 * getMovementFlags gives that row no directions, and onMove refuses any move from or to it. Other
 * moves are passed to ItemTouchAdapter with raw adapter positions. onSwiped subtracts one before
 * reporting a position. The constructor also keeps a reference to the caller's list of
 * ForumItemEntity.
 */
package com.evvilia.activity.newforum.callback;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;

import java.util.List;

/**
 * des:拖拽排序的 Callback 封装类
 */
public class PostItemTouchCallback extends ItemTouchHelper.Callback {
    private ItemTouchAdapter itemTouchAdapter;
    private OnDragListener onDragListener;
    private List<ForumItemEntity> list;
    private Drawable background = null;
    private int bkcolor = Color.WHITE;

    public PostItemTouchCallback(ItemTouchAdapter itemTouchAdapter, List<ForumItemEntity> list) {
        this.itemTouchAdapter = itemTouchAdapter;
        this.list = list;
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
        // Position 0 gets flags 0, so it cannot be picked up. Every other row can be dragged.
        if (viewHolder.getAdapterPosition() == 0) {
            return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
        }
        // Grid layouts drag in four directions; any other layout drags only vertically. Swipe
        // flags stay 0.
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
        // Always delegates, including in the swipe state, so the default drawing also moves the
        // view during a swipe.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int fromPosition = source.getAdapterPosition();//得到拖动ViewHolder的position
        int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
        // Example: dragging row 2 onto row 0 returns false and row 2 stays put. Row 3 onto row 1
        // is forwarded as onMove(3, 1).
        if (fromPosition == 0 || toPosition == 0) {
            return false;
        }
        // Positions here are adapter positions, including the fixed first row. The adapter must
        // allow for that row when it indexes its own data.
        itemTouchAdapter.onMove(fromPosition, toPosition, source);

        return true;
    }

    /**
     * 当Item被滑动删除掉的时候，在这里是没用的
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        int adapterPosition = viewHolder.getAdapterPosition();
        // Subtracts one so the value skips the fixed first row. Example: adapter position 3 is
        // reported as 2.
        itemTouchAdapter.onSwiped(adapterPosition - 1);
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
    public PostItemTouchCallback setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
        return this;
    }
}
