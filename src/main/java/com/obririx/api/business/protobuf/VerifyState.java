/*
 * Lists the four verification states with their protobuf numbers, from NOTYET at -1 to FAIL at 2.
 * ADAPTER maps wire numbers to constants and back through getValue.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VerifyState implements WireEnum {
  /**
   * Negative, so on the wire it takes a 10-byte varint.
   */
  NOTYET(-1),

  ING(0),

  SUCCESS(1),

  FAIL(2);

  public static final ProtoAdapter<VerifyState> ADAPTER = ProtoAdapter.newEnumAdapter(VerifyState.class);

  private final int value;

  VerifyState(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static VerifyState fromValue(int value) {
    switch (value) {
      case -1: return NOTYET;
      case 0: return ING;
      case 1: return SUCCESS;
      case 2: return FAIL;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
