/*
 * Enumerates two user source kinds with wire values 0 and 1. ADAPTER maps between those numbers
 * and the constants, and fromValue returns null for any other number, such as 2.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserSourceType implements WireEnum {
  USER_SOURCE_TYPE_8PIG(0),

  USER_SOURCE_TYPE_TUNIU(1);

  public static final ProtoAdapter<UserSourceType> ADAPTER = ProtoAdapter.newEnumAdapter(UserSourceType.class);

  private final int value;

  UserSourceType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static UserSourceType fromValue(int value) {
    switch (value) {
      case 0: return USER_SOURCE_TYPE_8PIG;
      case 1: return USER_SOURCE_TYPE_TUNIU;
      default: return null;
    }
  }
}
