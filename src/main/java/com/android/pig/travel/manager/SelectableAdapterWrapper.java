/*
 * Wraps an ItemDragListener so that a drag ending at the position where it started counts as a
 * selection: the selection listener hears it and the delegate gets no onDragEnd.
 */
package com.android.pig.travel.manager;

import com.android.pig.travel.adapter.recyclerview.ItemDragListener;

public class SelectableAdapterWrapper implements ItemDragListener {

    public interface OnSelectedListener {

        void onSelected(int position);
    }

    private ItemDragListener delegate;

    private OnSelectedListener selectionListener;

    private int selectedPosition;

    public SelectableAdapterWrapper(ItemDragListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onMove(int from, int to) {
        this.delegate.onMove(from, to);
    }

    @Override
    public void onDragStart(int position) {
        this.selectedPosition = position;
        this.delegate.onDragStart(position);
    }

    @Override
    public void onDragEnd(int position) {
        // Example: a drag starting at 3 and ending at 3 calls onSelected(3), while one ending at 5
        // forwards onDragEnd(5) to the delegate.
        if (this.selectedPosition == position) {
            if (this.selectionListener != null) {
                this.selectionListener.onSelected(position);
            }
        } else {
            this.delegate.onDragEnd(position);
        }
    }


    public void setSelectionListener(OnSelectedListener listener) {
        this.selectionListener = listener;
    }
}
