/*
 * Enumerates the two filter condition kinds with wire numbers 1 and 2, and ADAPTER encodes each
 * constant as its getValue() number.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 筛选条件类型
 */
public enum FilterConditionType implements WireEnum {
    /**
     * 旅行类型
     */
    FILTER_CONDITION_TYPE_JOURNEY(1),

    /**
     * 服务方式
     */
    FILTER_CONDITION_TYPE_GUIDE(2);

    public static final ProtoAdapter<FilterConditionType> ADAPTER = ProtoAdapter.newEnumAdapter(FilterConditionType.class);

    private final int value;

    FilterConditionType(int value) { this.value = value; }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Maps a wire number back to its constant; any other number gives null, so callers must check.
     */
    public static FilterConditionType fromValue(int value) {
        switch (value) {
            case 1: return FILTER_CONDITION_TYPE_JOURNEY;
            case 2: return FILTER_CONDITION_TYPE_GUIDE;
            default: return null;
        }
    }
}
