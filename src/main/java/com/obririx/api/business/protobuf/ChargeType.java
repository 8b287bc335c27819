/*
 * Maps payment channel constants to their protobuf enum numbers for Wire, with lookup in both
 * directions through getValue() and fromValue().
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ChargeType implements WireEnum {
    WX(1),
    ALIPAY(2),
    WX_PUB(3),
    UNION(6);

    public static final ProtoAdapter<ChargeType> ADAPTER = ProtoAdapter.newEnumAdapter(ChargeType.class);
    private final int value;

    private ChargeType(int value) {
        this.value = value;
    }

    /**
     * Numbers 4 and 5, and any other unmatched value, give null rather than an exception, so
     * callers must check the result.
     */
    public static ChargeType fromValue(int value) {
        switch(value) {
            case 1:
                return WX;
            case 2:
                return ALIPAY;
            case 3:
                return WX_PUB;
            case 4:
            case 5:
            default:
                return null;
            case 6:
                return UNION;
        }
    }

    public int getValue() {
        return this.value;
    }
}
