/*
 * Payout account kinds as protobuf enum numbers 1 to 3, with ADAPTER converting between wire
 * integers and constants through getValue and fromValue.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AccountType implements WireEnum {
  ACCOUNT_TYPE_ALIPAY(1),

  ACCOUNT_TYPE_WECHATPAY(2),

  ACCOUNT_TYPE_BANK(3);

  public static final ProtoAdapter<AccountType> ADAPTER = ProtoAdapter.newEnumAdapter(AccountType.class);

  private final int value;

  private AccountType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Any number outside 1 to 3, such as 0 or 4, yields null, so callers must handle a missing
   * constant.
   */
  public static AccountType fromValue(int value) {
    switch (value) {
      case 1: return ACCOUNT_TYPE_ALIPAY;
      case 2: return ACCOUNT_TYPE_WECHATPAY;
      case 3: return ACCOUNT_TYPE_BANK;
      default: return null;
    }
  }
}
