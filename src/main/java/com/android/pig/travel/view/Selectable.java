/*
 * Takes a position and reports whether the implementer is active.
 */
package com.android.pig.travel.view;

public interface Selectable {
     void setPosition(int position);
     boolean isActive();
}
