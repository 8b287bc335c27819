/*
 * Lists the kinds of home-feed item, each tied to its protobuf wire number; the numbering skips
 * 10, so that number is treated as unknown.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum HomeItemType implements WireEnum {
  ITEM_TYPE_OPERATION(1),

  ITEM_TYPE_DESTINATION(2),

  ITEM_TYPE_TOPIC(3),

  ITEM_TYPE_JOURNEY(4),

  ITEM_TYPE_GUIDE(5),

  ITEM_TYPE_GUIDE_JOURNAL(6),

  ITEM_TYPE_SPECIAL_TOPIC(7),

  ITEM_TYPE_JOURNAL(8),

  ITEM_TYPE_CHANNEL(9),

  ITEM_TYPE_ORDER_SHARE(11);

  /**
   * Converts between wire numbers and these constants for HomeItem's tag 1.
   */
  public static final ProtoAdapter<HomeItemType> ADAPTER = ProtoAdapter.newEnumAdapter(HomeItemType.class);

  private final int value;

  HomeItemType(int value) {
    this.value = value;
  }

  /**
   * Returns null for any number not listed, such as 0, 10 or 12.
   */
  public static HomeItemType fromValue(int value) {
    switch (value) {
      case 1: return ITEM_TYPE_OPERATION;
      case 2: return ITEM_TYPE_DESTINATION;
      case 3: return ITEM_TYPE_TOPIC;
      case 4: return ITEM_TYPE_JOURNEY;
      case 5: return ITEM_TYPE_GUIDE;
      case 6: return ITEM_TYPE_GUIDE_JOURNAL;
      case 7: return ITEM_TYPE_SPECIAL_TOPIC;
      case 8: return ITEM_TYPE_JOURNAL;
      case 9: return ITEM_TYPE_CHANNEL;
      case 11: return ITEM_TYPE_ORDER_SHARE;
      default: return null;
    }
  }

  /**
   * The number written on the wire for this constant, not its ordinal; ITEM_TYPE_ORDER_SHARE
   * returns 11 although it is the tenth constant.
   */
  @Override
  public int getValue() {
    return value;
  }
}
