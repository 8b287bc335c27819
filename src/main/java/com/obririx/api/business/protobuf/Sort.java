/*
 * Lists six sort orders, each bound to the integer sent on the wire, from 0 for COMPREHENSIVE to 5
 * for PUBLISH_TIME_DESC; getValue and fromValue convert between the two.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum Sort implements WireEnum {
    COMPREHENSIVE(0),

    PRICE_DESC(1),

    PRICE_ASC(2),

    COMMENT_COUNT_DESC(3),

    COMMENT_COUNT_ASC(4),

    PUBLISH_TIME_DESC(5);

    public static final ProtoAdapter<Sort> ADAPTER = ProtoAdapter.newEnumAdapter(Sort.class);
    private final int value;

    private Sort(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Returns null for any number outside 0 to 5, so callers must handle a missing order.
     */
    public static Sort fromValue(int value) {
        switch(value) {
            case 0:
                return COMPREHENSIVE;
            case 1:
                return PRICE_DESC;
            case 2:
                return PRICE_ASC;
            case 3:
                return COMMENT_COUNT_DESC;
            case 4:
                return COMMENT_COUNT_ASC;
            case 5:
                return PUBLISH_TIME_DESC;
            default:
                return null;
        }
    }
}
