/*
 * Named list entry carrying its own selection flag and numeric id.
 */
package com.android.pig.travel.view.selectcityview;

public interface SelectableItem {
    // 名称
    String getName();
    boolean isSelected();
    void setSelected(boolean selected);
    // 目的地ID，洲为0
    long getId();
}
