/*
 * Maps the two scheduling item kinds to wire numbers 1 and 2. getValue gives the number that is
 * written, and fromValue maps a number back, returning null for any other value.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SchedulingItemType implements WireEnum {
  /**
   * 场所项类型
   */
  SCHEDULING_ITEM_TYPE_PLACE(1),

  /**
   * 交通项类型
   */
  SCHEDULING_ITEM_TYPE_TRAFFIC(2);

  /**
   * When decoding meets a number with no constant, this adapter throws
   * EnumConstantNotFoundException, which SchedulingItem catches.
   */
  public static final ProtoAdapter<SchedulingItemType> ADAPTER = ProtoAdapter.newEnumAdapter(SchedulingItemType.class);

  private final int value;

  SchedulingItemType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SchedulingItemType fromValue(int value) {
    switch (value) {
      case 1: return SCHEDULING_ITEM_TYPE_PLACE;
      case 2: return SCHEDULING_ITEM_TYPE_TRAFFIC;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
