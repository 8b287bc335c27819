/*
 * Wire enum of three traffic kinds numbered 0, 1 and 2, whose ADAPTER reads and writes them as
 * varints through getValue and fromValue.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TrafficType implements WireEnum {
    TRAFFICTYPE_ALL(0),

    TRAFFICTYPE_ON_FOOT(1),

    TRAFFICTYPE_CAR(2);

    public static final ProtoAdapter<TrafficType> ADAPTER = ProtoAdapter.newEnumAdapter(TrafficType.class);

    private final int value;

    private TrafficType(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number other than 0 to 2, which the enum adapter reports as
     * EnumConstantNotFoundException instead of a constant.
     */
    public static TrafficType fromValue(int value) {
        switch(value) {
            case 0: return TRAFFICTYPE_ALL;
            case 1: return TRAFFICTYPE_ON_FOOT;
            case 2: return TRAFFICTYPE_CAR;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
