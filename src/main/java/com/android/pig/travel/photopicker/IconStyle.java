/*
 * Abstract icon style: subclasses supply a drawable resource and whether the icon toggles.
 */
package com.android.pig.travel.photopicker;

/**
 * Description : 图标样式类
 */
public abstract class IconStyle {
    public abstract int getIconRes();

    public boolean isCheckable() {
        return false;
    }
}
