/*
 * Holds two shared IconStyle instances, a non-checkable delete icon and a checkable select icon,
 * and maps an integer code to one of them.
 */
package com.android.pig.travel.photopicker;

import com.asdid.pdfig.tfdgel.R;

/**
 * Description : 图标样式配置
 */
public class IconStyles {
    private static IconStyle deleteStyle = new IconStyle() {
        @Override
        public int getIconRes() {
            return R.drawable.photo_preview_delete_btn;
        }
    };
    private static IconStyle selectStyle = new IconStyle() {
        @Override
        public int getIconRes() {
            return R.drawable.photo_picker_select_view_selector;
        }

        @Override
        public boolean isCheckable() {
            return true;
        }
    };

    /**
     * @return 预览页面图标的样式
     * @param style 预览页面图标的样式
     */
    public static IconStyle getStyle(int style) {
        // Code 1 gives the delete style and 2 the select style; any other value returns null, so
        // callers must check the result.
        return style == 1 ? deleteStyle
                : style == 2 ? selectStyle : null;
    }
}
