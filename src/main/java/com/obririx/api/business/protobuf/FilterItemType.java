/*
 * Lists the three filter item kinds with their wire numbers 1 to 3, exposed through getValue, and
 * an enum adapter for encoding them.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum FilterItemType implements WireEnum {
    FILTER_ITEM_TYPE_RADIO(1),

    FILTER_ITEM_TYPE_CHECKBOX(2),

    FILTER_ITEM_TYPE_RANGE(3);

    public static final ProtoAdapter<FilterItemType> ADAPTER = ProtoAdapter.newEnumAdapter(FilterItemType.class);

    private final int value;

    private FilterItemType(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number back to a constant; any other number, including 0, returns null.
     */
    public static FilterItemType fromValue(int value) {
        switch(value) {
            case 1: return FILTER_ITEM_TYPE_RADIO;
            case 2: return FILTER_ITEM_TYPE_CHECKBOX;
            case 3: return FILTER_ITEM_TYPE_RANGE;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
