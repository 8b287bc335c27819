/*
 * Protobuf enum with two numbered constants; ADAPTER reads and writes them as the numbers that
 * getValue returns.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TagType implements WireEnum {
    POSITIVE(1),
    NEGATIVE(2);

    public static final ProtoAdapter<TagType> ADAPTER = ProtoAdapter.newEnumAdapter(TagType.class);
    private final int value;

    private TagType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    public static TagType fromValue(int value) {
        switch(value) {
        case 1:
            return POSITIVE;
        case 2:
            return NEGATIVE;
        default:
            // Numbers with no constant, such as 0 or 3, give null rather than an exception.
            return null;
        }
    }
}
