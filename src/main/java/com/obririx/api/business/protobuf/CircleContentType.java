/*
 * Lists the five content kinds a CircleContent can carry, each tied to the number used on the
 * wire; fromValue() maps those numbers back to constants.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CircleContentType implements WireEnum {
    CONTENT_TYPE_TEXT(1),
    CONTENT_TYPE_IMG(2),
    CONTENT_TYPE_LINK(3),
    CONTENT_TYPE_TITLE(4),
    CONTENT_TYPE_VIDEO(5);

    public static final ProtoAdapter<CircleContentType> ADAPTER = ProtoAdapter.newEnumAdapter(CircleContentType.class);
    private final int value;

    private CircleContentType(int value) {
        this.value = value;
    }

    /**
     * The case labels are constant expressions, so 1 + 2 is 3 and selects CONTENT_TYPE_LINK; any
     * number outside 1 to 5 returns null.
     */
    public static CircleContentType fromValue(int value) {
        switch (value) {
            case 1:
                return CONTENT_TYPE_TEXT;
            case 1 + 1:
                return CONTENT_TYPE_IMG;
            case 1 + 2:
                return CONTENT_TYPE_LINK;
            case 1 + 3:
                return CONTENT_TYPE_TITLE;
            case 1 + 4:
                return CONTENT_TYPE_VIDEO;
            default:
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
