/*
 * Receives adapter positions when a row drag starts, moves and ends.
 */
package com.android.pig.travel.adapter.recyclerview;

public interface ItemDragListener {

    void onMove(int fromPosition, int toPosition);

    void onDragStart(int startPosition);

    void onDragEnd(int endPosition);
}
