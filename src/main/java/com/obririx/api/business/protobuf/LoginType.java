/*
 * Maps the five login kinds to their wire numbers 1 to 5, which the enum adapter reads through
 * getValue when encoding and matches when decoding.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LoginType implements WireEnum {
  WECHAT(1),

  QQ(2),

  WEIBO(3),

  SYSTEM(4),

  GOOGLE_WECHAT(5);

  public static final ProtoAdapter<LoginType> ADAPTER = ProtoAdapter.newEnumAdapter(LoginType.class);

  private final int value;

  LoginType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number outside 1 to 5 instead of throwing.
   */
  public static LoginType fromValue(int value) {
    switch (value) {
      case 1: return WECHAT;
      case 2: return QQ;
      case 3: return WEIBO;
      case 4: return SYSTEM;
      case 5: return GOOGLE_WECHAT;
      default: return null;
    }
  }
}
