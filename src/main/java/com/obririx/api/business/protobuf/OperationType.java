/*
 * Maps each activity type to a fixed protobuf number from 1 to 6. The adapter built by
 * newEnumAdapter writes getValue() when encoding, and fromValue() turns a number back into a
 * constant, returning null for any other number.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 运营活动类型
 */
public enum OperationType implements WireEnum {
  /**
   * 目的地
   */
  DESTINATION(1),

  /**
   * 话题
   */
  TOPIC(2),

  /**
   * 攻略
   */
  GUIDE(3),

  /**
   * 行程
   */
  JOURNEY(4),

  /**
   * 网页
   */
  WEB(5),

  /**
   * 游记列表
   */
  JOURNAL_LIST(6);

  public static final ProtoAdapter<OperationType> ADAPTER = ProtoAdapter.newEnumAdapter(OperationType.class);

  private final int value;

  OperationType(int value) {
    this.value = value;
  }

  public static OperationType fromValue(int value) {
    switch (value) {
      case 1: return DESTINATION;
      case 2: return TOPIC;
      case 3: return GUIDE;
      case 4: return JOURNEY;
      case 5: return WEB;
      case 6: return JOURNAL_LIST;
      // Numbers outside 1 to 6, including 0 and negatives, give null rather than an exception.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
