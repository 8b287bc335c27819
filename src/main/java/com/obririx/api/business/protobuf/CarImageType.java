/*
 * CarImageType maps three image kinds to wire numbers 0 to 2. ADAPTER converts between the numbers
 * and the constants, and fromValue returns null for any other number.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CarImageType implements WireEnum {
  INNER_IMG(0),

  OUTER_IMG(1),

  TOGETHER_IMG(2);

  public static final ProtoAdapter<CarImageType> ADAPTER = ProtoAdapter.newEnumAdapter(CarImageType.class);

  private final int value;

  CarImageType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static CarImageType fromValue(int value) {
    switch (value) {
      case 0: return INNER_IMG;
      case 1: return OUTER_IMG;
      case 2: return TOGETHER_IMG;
      default: return null;
    }
  }
}
