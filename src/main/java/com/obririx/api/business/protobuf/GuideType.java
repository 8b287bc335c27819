/*
 * Protobuf enum of two guide kinds with wire numbers 1 and 2, which ADAPTER converts to and from
 * constants.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum GuideType implements WireEnum {
  COMMON_GUIDE(1),

  PROFESSIONAL_GUIDE(2);

  public static final ProtoAdapter<GuideType> ADAPTER = ProtoAdapter.newEnumAdapter(GuideType.class);

  private final int value;

  GuideType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static GuideType fromValue(int value) {
    // Any other number, including 0, yields null, so callers must handle an unrecognised value.
    switch (value) {
      case 1: return COMMON_GUIDE;
      case 2: return PROFESSIONAL_GUIDE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
