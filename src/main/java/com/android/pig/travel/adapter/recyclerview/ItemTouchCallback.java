/*
 * An ItemTouchHelper callback that lets rows be dragged up and down, never swiped. It forwards
 * drag start, each move and drag end to an ItemDragListener by adapter position. Long-press
 * dragging is off, so a drag begins only when calling code starts it on the helper. While a row is
 * drawn, limitDy stops the row at fixedPosition from moving up and the last allowed row from
 * moving down, but only under a vertical LinearLayoutManager. setFixedPosition and setExcludeLast
 * set those two bounds.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.android.pig.travel.util.Logger;

public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private ItemDragListener listener;
    /**
     * Defaults to 0, so the first row cannot be dragged upward unless another position is set.
     */
    private int fixedPosition;
    /**
     * When true, the lower bound moves up one row, e.g. with 5 items lastPos is 3 instead of 4.
     */
    private boolean excludeLast;

    public ItemTouchCallback(ItemDragListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = 0;

        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {

        int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
        int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position

        Logger.debug("ItemTouchCallback", "onMove:fromPosition=" + fromPosition +
                ";toPosition=" + toPosition);

        listener.onMove(fromPosition, toPosition);

        // Every move is accepted here; the only limit on position comes from the drawing offsets
        // in limitDy.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only the drag state reports a start. The end is reported from clearView once the helper
        // finishes with the row.
        if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
            Logger.debug("ItemTouchCallback", "onDragStart");
            //返回一个拖动开始的position
            int startPosition = viewHolder.getAdapterPosition();
            Logger.debug("ItemTouchCallback", "startPosition=" + viewHolder.getAdapterPosition());
            listener.onDragStart(startPosition);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Logger.debug("ItemTouchCallback", "clearView");
        super.clearView(recyclerView, viewHolder);
        Logger.debug("ItemTouchCallback", "endPosition=" + viewHolder.getAdapterPosition());
        // Reports the position after super.clearView, i.e. where the row ended up after the moves.
        listener.onDragEnd(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // False so rows cannot start dragging on a long press; the drag has to be started on the
        // helper by code.
        return false;
    }


    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        // Only the vertical offset is limited; dX is passed through unchanged.
        super.onChildDraw(c, recyclerView, viewHolder, dX, limitDy(recyclerView, viewHolder, dY), actionState, isCurrentlyActive);
    }

    private float limitDy(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dy) {
        float resultDy = dy;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!( layoutManager instanceof LinearLayoutManager )) {
            return resultDy;
        }
        LinearLayoutManager linearLayoutManager = ( LinearLayoutManager ) layoutManager;
        if (linearLayoutManager.getOrientation() != LinearLayoutManager.VERTICAL) {
            return resultDy;
        }
        // Uses the layout position, where the row is drawn now, rather than its adapter position.
        int pos = viewHolder.getLayoutPosition();
        // Also used as a plain row index, e.g. with 6 items lastPos is 5, or 4 when excludeLast is
        // true.
        int lastPos = excludeLast ? recyclerView.getAdapter().getItemCount() - 2 : recyclerView.getAdapter().getItemCount() - 1;
        // With fixedPosition 0, dragging row 0 up by -30 gives 0 and the row stays put, while
        // dragging it down keeps the offset. Because of the else-if, a row that is both
        // fixedPosition and lastPos is only held from moving up.
        if (pos == fixedPosition) {
            if (dy < 0) {
                resultDy= 0;
            }
        } else if (pos == lastPos) {
            if (dy > 0) {
                resultDy= 0;
            }
        }
        return resultDy;
    }

    public void setFixedPosition(int fixedPosition) {
        this.fixedPosition = fixedPosition;
    }

    public void setExcludeLast(boolean excludeLast) {
        this.excludeLast = excludeLast;
    }
}
