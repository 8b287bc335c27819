/*
 * Lists three comment-list query states with protobuf numbers 1 to 3, plus an enum adapter built
 * from them.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 评论列表查询的类型
 */
public enum CommentListQueryState implements WireEnum {
  ALL(1),
  NOT_REPLY(2),
  REPLYED(3);

  public static final ProtoAdapter<CommentListQueryState> ADAPTER = ProtoAdapter.newEnumAdapter(CommentListQueryState.class);

  private final int value;

  CommentListQueryState(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }

  /**
   * Maps a wire number to its constant; any other number, such as 0 or 4, yields null.
   */
  public static CommentListQueryState fromValue(int value) {
    switch (value) {
      case 1: return ALL;
      case 2: return NOT_REPLY;
      case 3: return REPLYED;
      default: return null;
    }
  }
}
