/*
 * Wire enum for wallet freeze state, with UNFREEZE numbered 1 and FROZEN numbered 2.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 钱包状态、是否冻结
 */
public enum WalletState implements WireEnum {
  UNFREEZE(1),

  FROZEN(2);

  public static final ProtoAdapter<WalletState> ADAPTER = ProtoAdapter.newEnumAdapter(WalletState.class);

  private final int value;

  WalletState(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps a wire number back to a constant; any other number, such as 0 or 3, yields null.
   */
  public static WalletState fromValue(int value) {
    switch (value) {
      case 1: return UNFREEZE;
      case 2: return FROZEN;
      default: return null;
    }
  }
}
