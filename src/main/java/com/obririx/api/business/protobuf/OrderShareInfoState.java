/*
 * Lists the states an order share can be in, each tied to a fixed protobuf number, and lets the
 * shared ADAPTER and fromValue convert between those numbers and constants.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum OrderShareInfoState implements WireEnum {
    ORDER_SHARE_CLOSE(1),

    ORDER_SHARE_OPEN(2),

    ORDER_SHARE_ACCEPT(3),

    ORDER_SHARE_REJECT(4),

    ORDER_SHARE_SUBSCRIBED(5),

    ORDER_SHARE_TIME_OUT(6);

    public static final ProtoAdapter<OrderShareInfoState> ADAPTER = ProtoAdapter.newEnumAdapter(OrderShareInfoState.class);

    /**
     * This is the wire number, not the ordinal: ORDER_SHARE_CLOSE has ordinal 0 but value 1.
     */
    private final int value;

    private OrderShareInfoState(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static OrderShareInfoState fromValue(int value) {
        switch (value) {
            case 1: return ORDER_SHARE_CLOSE;
            case 2: return ORDER_SHARE_OPEN;
            case 3: return ORDER_SHARE_ACCEPT;
            case 4: return ORDER_SHARE_REJECT;
            case 5: return ORDER_SHARE_SUBSCRIBED;
            case 6: return ORDER_SHARE_TIME_OUT;
            // Any number outside 1 to 6, such as 0 or 7, gives null, which callers must check for.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
