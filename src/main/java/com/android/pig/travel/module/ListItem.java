/*
 * Contract for a list row: title, subtitle, icon resource, action text and tag.
 */
package com.android.pig.travel.module;

public interface ListItem {
    public String getTitle();
    public String getSubtitle();
    public int getIconRes();
    public String getActionText();
    public Object getTag();
}
