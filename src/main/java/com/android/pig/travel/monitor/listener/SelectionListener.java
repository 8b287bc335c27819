/*
 * Declares three callbacks that take NetworkType values: one for a selected type, one for a
 * deselected type, and one for a swap from one type to another.
 */
package com.android.pig.travel.monitor.listener;

import com.android.pig.travel.contract.NetworkType;

public interface SelectionListener {

    /**
     * 选中
     */
    void onSelected(NetworkType type);

    /**
     * 交换
     */
    void onSwapped(NetworkType from, NetworkType to);

    /**
     * 反选
     */
    void onDeselected(NetworkType type);

}
