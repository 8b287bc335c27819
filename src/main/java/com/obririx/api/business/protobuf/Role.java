/*
 * Maps the three roles to the integers used on the wire, and ADAPTER encodes and decodes the enum
 * through those numbers.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum Role implements WireEnum {
  /**
   * 角色依次为游客、导游和服务人员
   */
  ROLE_TRAVELLER(0),

  ROLE_GUIDE(1),

  ROLE_SERVICE(2);

  public static final ProtoAdapter<Role> ADAPTER = ProtoAdapter.newEnumAdapter(Role.class);

  private final int value;

  private Role(int value) {
    this.value = value;
  }

  /**
   * Returns null for any number other than 0, 1 or 2.
   */
  public static Role fromValue(int value) {
    switch (value) {
      case 0: return ROLE_TRAVELLER;
      case 1: return ROLE_GUIDE;
      case 2: return ROLE_SERVICE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
