/*
 * Enumerates the two rating categories with their protobuf numbers; getValue gives the number
 * written on the wire, and fromValue maps a number back, returning null for anything else.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CommentStarsType implements WireEnum {
  JOURNEY_IMPRESSED(1),

  GUIDE_SERVICE(2);

  public static final ProtoAdapter<CommentStarsType> ADAPTER = ProtoAdapter.newEnumAdapter(CommentStarsType.class);

  private final int value;

  CommentStarsType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static CommentStarsType fromValue(int value) {
    switch (value) {
      case 1: return JOURNEY_IMPRESSED;
      case 2: return GUIDE_SERVICE;
      default: return null;
    }
  }
}
