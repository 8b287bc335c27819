/*
 * Connects a JourneySortWindow popup to an anchor view and a SortListener. setItems stores the
 * sort options and passes each name to the window, and toggle shows the popup below the anchor or
 * dismisses it. A click in the popup dismisses it, marks the clicked position as selected and
 * reports the item at that position.
 */
package com.android.pig.travel.manager;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.android.pig.travel.module.IntStringPair;
import com.android.pig.travel.view.popup.JourneySortWindow;

import java.util.List;

/**
 * 激情排序 控制器
 */
public class SortWindowManager {
    private JourneySortWindow popupWindow;// 激情排序弹框
    private View anchorView;// 弹框的锚
    private SortListener listener;
    private List<IntStringPair> sortItems;

    public interface SortListener {
        /**
         * 选择
         */
        void onSortSelected(IntStringPair item);
    }

    public SortWindowManager(Context context, View view) {
        popupWindow = new JourneySortWindow(context);
        // 弹框里ListView的选择
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The popup is dismissed on every click, even when the position is out of range or
                // no listener is set.
                popupWindow.dismiss();
                // The click position indexes sortItems directly, so the window must list names in
                // the order setItems passed them; with no listener set, the selection mark is not
                // updated either.
                if(sortItems != null && i >= 0 && i < sortItems.size()) {
                    if(listener != null) {
                        IntStringPair item = sortItems.get(i);
                        popupWindow.setSelectedSort(i);
                        listener.onSortSelected(item);
                    }
                }
            }
        });
        anchorView = view;
    }

    /**
     * 设置排序内容
     */
    public void setItems(List<IntStringPair> items) {
        sortItems = items;
        // Calls setSortName once per item, in list order; a null list throws NullPointerException
        // at this loop.
        for (IntStringPair sortItem : items) {
            popupWindow.setSortName(sortItem.getMessage());
        }
    }

    /**
     * 隐藏或显示弹框
     */
    public void toggle() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(anchorView);
        }
    }

    /**
     * 设置排序选择监听回调
     */
    public void setOnSortListener(SortListener listener) {
        this.listener = listener;
    }
}
