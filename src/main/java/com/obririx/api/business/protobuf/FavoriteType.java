/*
 * Lists the favorite kinds as Wire enum constants, each tied to a fixed wire number that getValue
 * returns and fromValue maps back.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum FavoriteType implements WireEnum {
    FAVORITE_TYPE_JOURNEY(1),

    FAVORITE_TYPE_GUIDE(2),

    FAVORITE_TYPE_TEXT(3),

    FAVORITE_TYPE_JOURNEY_AND_TEXT(4);

    public static final ProtoAdapter<FavoriteType> ADAPTER = ProtoAdapter.newEnumAdapter(FavoriteType.class);

    private final int value;

    FavoriteType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static FavoriteType fromValue(int value) {
        // Maps only the numbers 1 to 4. Any other number, such as 0 or 5, returns null.
        switch (value) {
            case 1:
                return FAVORITE_TYPE_JOURNEY;
            case 2:
                return FAVORITE_TYPE_GUIDE;
            case 3:
                return FAVORITE_TYPE_TEXT;
            case 4:
                return FAVORITE_TYPE_JOURNEY_AND_TEXT;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
