/*
 * Lists three notice kinds with fixed wire numbers 1 to 3 and converts between kinds and numbers.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum NoticeType implements WireEnum {
    NoticeType_SYS(1),
    NoticeType_JOURNEY(2),
    NoticeType_ORDER(3);
    public static final ProtoAdapter<NoticeType> ADAPTER = ProtoAdapter.newEnumAdapter(NoticeType.class);
    private final int value;

    private NoticeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static NoticeType fromValue(int value) {
        switch(value) {
            case 1:
                return NoticeType_SYS;
            case 2:
                return NoticeType_JOURNEY;
            case 3:
                return NoticeType_ORDER;
            default:
                // Any other number, such as 0 or 4, yields null, so callers must check the result.
                return null;
        }
    }
}
