/*
 * ListItem with no text, action or tag. Only its icon value, 3, sets it apart from PoiAddressItem
 * (1) and TrafficItem (2).
 */
package com.android.pig.travel.module;

public class PlaceholderItem implements ListItem {

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public int getIconRes() {
        return 3;
    }

    @Override
    public String getActionText() {
        return null;
    }

    @Override
    public Object getTag() {
        return null;
    }
}
