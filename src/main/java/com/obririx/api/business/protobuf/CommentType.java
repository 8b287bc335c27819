/*
 * Maps comment kinds to protobuf enum numbers 1 through 5. getValue gives the number written on
 * the wire, and fromValue turns a number back into a constant, returning null for any number
 * outside that range.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 评论码类型
 */
public enum CommentType implements WireEnum {
  C_GUIDER(1),

  C_JOURNEY(2),

  C_ORDER(3),

  C_ORDER_GUIDER(4),

  C_ORDER_JOURNEY(5);

  public static final ProtoAdapter<CommentType> ADAPTER = ProtoAdapter.newEnumAdapter(CommentType.class);

  private final int value;

  CommentType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static CommentType fromValue(int value) {
    switch (value) {
      case 1: return C_GUIDER;
      case 2: return C_JOURNEY;
      case 3: return C_ORDER;
      case 4: return C_ORDER_GUIDER;
      case 5: return C_ORDER_JOURNEY;
      default: return null;
    }
  }
}
