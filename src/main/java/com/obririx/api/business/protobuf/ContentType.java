/*
 * Wire enum of content kinds, each paired with its protobuf number, with a lookup by number and a
 * shared adapter for encoding.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ContentType implements WireEnum {
  /**
   * 图片
   */
  PICTURE(1),

  /**
   * 文本
   */
  TEXT(2),

  /**
   * 图文混合
   */
  MIXTURE(3),

  /**
   * 日期
   */
  DAY(4);

  public static final ProtoAdapter<ContentType> ADAPTER = ProtoAdapter.newEnumAdapter(ContentType.class);

  private final int value;

  private ContentType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ContentType fromValue(int value) {
    // Maps a wire number back to its constant; anything outside 1–4, including 0, returns null.
    switch (value) {
      case 1: return PICTURE;
      case 2: return TEXT;
      case 3: return MIXTURE;
      case 4: return DAY;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
