/*
 * Lists three team roles with protobuf numbers 1 to 3. ADAPTER writes each constant as its
 * getValue() number and maps numbers back to constants when decoding.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TeamRole implements WireEnum {
  /**
   * 未加入团队
   */
  TEAM_ROLE_NONE(1),

  /**
   * 领队
   */
  TEAM_ROLE_LEADER(2),

  /**
   * 队员
   */
  TEAM_ROLE_MEMBER(3);

  public static final ProtoAdapter<TeamRole> ADAPTER = ProtoAdapter.newEnumAdapter(TeamRole.class);

  private final int value;

  private TeamRole(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static TeamRole fromValue(int value) {
    // Any number outside 1 to 3, including 0, gives null rather than an exception, so callers must
    // check the result.
    switch(value) {
      case 1: return TEAM_ROLE_NONE;
      case 2: return TEAM_ROLE_LEADER;
      case 3: return TEAM_ROLE_MEMBER;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
