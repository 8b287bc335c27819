/*
 * Maps journey kinds to the protobuf enum numbers 1 to 5, so ADAPTER can read and write them as
 * integers.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum JourneyType implements WireEnum {
  JOURNEY_TYPE_LONG(1),

  JOURNEY_TYPE_LOCAL(2),

  JOURNEY_TYPE_GUIDE(3),

  JOURNEY_TYPE_TRAFFIC(4),

  JOURNEY_ONE_DAY_TOUR(5);

  public static final ProtoAdapter<JourneyType> ADAPTER = ProtoAdapter.newEnumAdapter(JourneyType.class);

  private final int value;

  JourneyType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number outside 1 to 5, such as 0 or 6, instead of throwing.
   */
  public static JourneyType fromValue(int value) {
    switch (value) {
      case 1: return JOURNEY_TYPE_LONG;
      case 2: return JOURNEY_TYPE_LOCAL;
      case 3: return JOURNEY_TYPE_GUIDE;
      case 4: return JOURNEY_TYPE_TRAFFIC;
      case 5: return JOURNEY_ONE_DAY_TOUR;
      default: return null;
    }
  }
}
