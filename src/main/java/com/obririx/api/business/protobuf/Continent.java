/*
 * Wire enum of the seven continents, each bound to a protobuf number from 1 to 7, with a shared
 * adapter and a lookup by number.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 大洲
 */
public enum Continent implements WireEnum {
  /**
   * 欧洲
   */
  EUROPE(1),

  /**
   * 北美
   */
  NORTHAMERICA(2),

  /**
   * 南美
   */
  SOUTHAMERICA(3),

  /**
   * 亚洲
   */
  ASIA(4),

  /**
   * 大洋洲
   */
  OCEANIA(5),

  /**
   * 非洲
   */
  AFRICA(6),

  /**
   * 南极洲
   */
  ANTARCTICA(7);

  public static final ProtoAdapter<Continent> ADAPTER = ProtoAdapter.newEnumAdapter(Continent.class);

  private final int value;

  private Continent(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static Continent fromValue(int value) {
    // Reverse of getValue: 4 gives ASIA, while 0, negatives or numbers above 7 give null.
    switch (value) {
      case 1: return EUROPE;
      case 2: return NORTHAMERICA;
      case 3: return SOUTHAMERICA;
      case 4: return ASIA;
      case 5: return OCEANIA;
      case 6: return AFRICA;
      case 7: return ANTARCTICA;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    // The number written on the wire, fixed for each constant by the constructor.
    return value;
  }
}
