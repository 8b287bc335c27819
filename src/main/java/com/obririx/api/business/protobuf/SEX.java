/*
 * Maps the three SEX constants to the wire integers 0, 1 and 2, and ADAPTER converts between the
 * enum and those numbers.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SEX implements WireEnum {
  SERECT(0),

  MAN(1),

  WOMAN(2);

  public static final ProtoAdapter<SEX> ADAPTER = ProtoAdapter.newEnumAdapter(SEX.class);

  private final int value;

  private SEX(int value) {
    this.value = value;
  }

  /**
   * Any other number, such as 3, yields null.
   */
  public static SEX fromValue(int value) {
    switch (value) {
      case 0: return SERECT;
      case 1: return MAN;
      case 2: return WOMAN;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
