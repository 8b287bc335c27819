/*
 * Wire enum of publishing client kinds with wire values 1 to 5; ADAPTER encodes each constant as
 * the number getValue returns.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ClientType implements WireEnum {
  /**
   * 1. IOS手机
   */
  IOS(1),

  /**
   * 2. 安卓手机
   */
  ANDROID(2),

  /**
   * 3. PC端
   */
  PC(3),

  /**
   * 4. H5端
   */
  H5(4),

  /**
   * 5. 后台管理系统
   */
  MANAGER(5);

  public static final ProtoAdapter<ClientType> ADAPTER = ProtoAdapter.newEnumAdapter(ClientType.class);

  private final int value;

  private ClientType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ClientType fromValue(int value) {
    // Values outside 1 to 5, including 0 and negatives, give null rather than an exception.
    switch (value) {
      case 1: return IOS;
      case 2: return ANDROID;
      case 3: return PC;
      case 4: return H5;
      case 5: return MANAGER;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
