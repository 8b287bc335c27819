/*
 * Enumerates language proficiency levels, each tied to a fixed protobuf number from 1 to 5, which
 * ADAPTER reads and writes.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserLanguageLevel implements WireEnum {
  PROFICIENT(1),

  SKILLED(2),

  GENERAL(3),

  POOR(4),

  MOTHER_TONGUE(5);

  public static final ProtoAdapter<UserLanguageLevel> ADAPTER = ProtoAdapter.newEnumAdapter(UserLanguageLevel.class);

  private final int value;

  UserLanguageLevel(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps a wire number back to its level using the declared numbering. Any other number, such as 0
   * or 6, returns null.
   */
  public static UserLanguageLevel fromValue(int value) {
    switch (value) {
      case 1: return PROFICIENT;
      case 2: return SKILLED;
      case 3: return GENERAL;
      case 4: return POOR;
      case 5: return MOTHER_TONGUE;
      default: return null;
    }
  }
}
