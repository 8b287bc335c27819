/*
 * Activity kinds as protobuf enum numbers 0 to 2, where NORMAL takes the wire number 0.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ActivityType implements WireEnum {
  NORMAL(0),

  NEW(1),

  OFFICIAL(2);

  public static final ProtoAdapter<ActivityType> ADAPTER = ProtoAdapter.newEnumAdapter(ActivityType.class);

  private final int value;

  private ActivityType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * An unlisted number such as 3 or -1 maps to null rather than falling back to NORMAL.
   */
  public static ActivityType fromValue(int value) {
    switch (value) {
      case 0: return NORMAL;
      case 1: return NEW;
      case 2: return OFFICIAL;
      default: return null;
    }
  }
}
