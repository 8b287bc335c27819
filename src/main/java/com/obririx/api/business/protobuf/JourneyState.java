/*
 * Maps the int values used on the wire to journey states, from -1 for offline through 4 for
 * reject, and back again through getValue().
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum JourneyState implements WireEnum {
    JOURNEY_STATE_OFFLINE(-1),
    JOURNEY_STATE_COMPLETING(0),
    JOURNEY_STATE_COMPLETE(1),
    JOURNEY_STATE_PUBLISH(2),
    JOURNEY_STATE_REVIEWING(3),
    JOURNEY_STATE_REJECT(4);

    /**
     * Built from the enum class; the numbers it writes come from each constant's getValue().
     */
    public static final ProtoAdapter<JourneyState> ADAPTER = ProtoAdapter.newEnumAdapter(JourneyState.class);
    private final int value;

    private JourneyState(int value) {
        this.value = value;
    }

    /**
     * Any number outside -1 to 4, such as 5, returns null, so callers must handle an unrecognised
     * state.
     */
    public static JourneyState fromValue(int value) {
        switch(value) {
            case -1:
                return JOURNEY_STATE_OFFLINE;
            case 0:
                return JOURNEY_STATE_COMPLETING;
            case 1:
                return JOURNEY_STATE_COMPLETE;
            case 2:
                return JOURNEY_STATE_PUBLISH;
            case 3:
                return JOURNEY_STATE_REVIEWING;
            case 4:
                return JOURNEY_STATE_REJECT;
            default:
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
