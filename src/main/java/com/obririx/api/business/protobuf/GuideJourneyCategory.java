/*
 * Lists five categories numbered 1 to 5 and maps them to and from those numbers for protocol
 * buffer encoding through ADAPTER.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum GuideJourneyCategory implements WireEnum {
  GUIDE_JOURNEY_CATEGORY_ALL(1),

  GUIDE_JOURNEY_CATEGORY_PUBLISH(2),

  GUIDE_JOURNEY_CATEGORY_REVIEWING(3),

  GUIDE_JOURNEY_CATEGORY_COMPLETING(4),

  GUIDE_JOURNEY_CATEGORY_OFFLINE(5);

  public static final ProtoAdapter<GuideJourneyCategory> ADAPTER = ProtoAdapter.newEnumAdapter(GuideJourneyCategory.class);

  /**
   * The wire number returned by getValue, which ADAPTER uses when encoding.
   */
  private final int value;

  GuideJourneyCategory(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Numbers outside 1 to 5, such as 0 or 6, yield null rather than an exception.
   */
  public static GuideJourneyCategory fromValue(int value) {
    switch (value) {
      case 1: return GUIDE_JOURNEY_CATEGORY_ALL;
      case 2: return GUIDE_JOURNEY_CATEGORY_PUBLISH;
      case 3: return GUIDE_JOURNEY_CATEGORY_REVIEWING;
      case 4: return GUIDE_JOURNEY_CATEGORY_COMPLETING;
      case 5: return GUIDE_JOURNEY_CATEGORY_OFFLINE;
      default: return null;
    }
  }
}
