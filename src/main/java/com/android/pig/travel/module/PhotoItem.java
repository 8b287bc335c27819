/*
 * Photo grid entry that is either an image with a path or an ADD entry. Only its selection flag
 * can change after construction.
 */
package com.android.pig.travel.module;

public class PhotoItem {

    public static enum ItemType {
        IMAGE,
        ADD
    }

    private ItemType type;
    private String path;
    private boolean selected;

    public PhotoItem(ItemType type, String path, boolean selected) {
        this.type = type;
        this.path = path;
        this.selected = selected;
    }

    public ItemType getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
