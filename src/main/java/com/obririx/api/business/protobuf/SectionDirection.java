/*
 * Protobuf enum of two section directions, each tied to its wire number, which getValue returns
 * and fromValue maps back; ADAPTER is Wire's enum codec for this type.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SectionDirection implements WireEnum {
    HORIZONTAL(1),
    VERTICAL(2);

    public static final ProtoAdapter<SectionDirection> ADAPTER = ProtoAdapter.newEnumAdapter(SectionDirection.class);
    private final int value;

    private SectionDirection(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number other than 1 or 2, for example 0 or 3.
     */
    public static SectionDirection fromValue(int i) {
        if (i == 1) {
            return HORIZONTAL;
        }
        if (i != 2) {
            return null;
        }
        return VERTICAL;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
