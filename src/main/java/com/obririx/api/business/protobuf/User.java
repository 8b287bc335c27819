/*
 * Holds one user record as an immutable protocol-buffer message with eighteen fields. Three of
 * them (id, nickname, sex) are required and fifteen are optional. A nested adapter turns the
 * message into bytes and back, and a mutable Builder assembles instances. Decoding fills a Builder
 * tag by tag, then build() checks the required fields and creates the User. Any unrecognized
 * fields are carried along as raw bytes. encode writes the known fields in tag order and then
 * those raw bytes, so fields this class does not know survive a decode/encode round trip.
 */
package com.obririx.api.business.protobuf;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

public final class User extends Message<User, User.Builder> {
  /**
   * The single adapter shared by every instance. It is handed to the Message superclass in the
   * constructor, which uses it for encoding and serialization.
   */
  public static final ProtoAdapter<User> ADAPTER = new ProtoAdapter_User();

  private static final long serialVersionUID = 0L;

  /**
   * Each DEFAULT_ constant gives one field's schema default. The constructor, builder and adapter
   * below never substitute them, so an optional field that was never set stays null on the
   * instance.
   */
  public static final Long DEFAULT_ID = 0L;

  public static final String DEFAULT_NICKNAME = "";

  public static final Integer DEFAULT_SEX = 0;

  public static final String DEFAULT_AVATAR = "";

  public static final String DEFAULT_BGIMG = "";

  public static final String DEFAULT_TOKEN = "";

  public static final Role DEFAULT_ROLE = Role.ROLE_TRAVELLER;

  public static final String DEFAULT_LOGINNAME = "";

  public static final String DEFAULT_INTRODUCTION = "";

  public static final String DEFAULT_TLSSIGN = "";

  public static final String DEFAULT_MOBILE = "";

  public static final String DEFAULT_REALNAME = "";

  public static final UserSourceType DEFAULT_USERSOURCETYPE = UserSourceType.USER_SOURCE_TYPE_8PIG;

  public static final Integer DEFAULT_TOTALPOINT = 0;

  public static final TeamRole DEFAULT_TEAMROLE = TeamRole.TEAM_ROLE_NONE;

  public static final Long DEFAULT_LASTUPDATETIME = 0L;

  /**
   * Tag 1 is required. build() refuses a null id, and encode and encodedSize write it without a
   * null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String nickname;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer sex;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String avatar;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String bgImg;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String token;

  @WireField(
      tag = 7,
      adapter = "com.obririx.api.business.protobuf.Role#ADAPTER"
  )
  public final Role role;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String loginName;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String introduction;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tlsSign;

  /**
   * A nested message field. redact() passes it through Verification.ADAPTER.redact, so nested
   * values are cleaned as well.
   */
  @WireField(
      tag = 11,
      adapter = "com.obririx.api.business.protobuf.Verification#ADAPTER"
  )
  public final Verification verification;

  /**
   * Also a nested message, redacted through Address.ADAPTER in redact().
   */
  @WireField(
      tag = 12,
      adapter = "com.obririx.api.business.protobuf.Address#ADAPTER"
  )
  public final Address address;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String mobile;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String realName;

  @WireField(
      tag = 15,
      adapter = "com.obririx.api.business.protobuf.UserSourceType#ADAPTER"
  )
  public final UserSourceType userSourceType;

  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer totalPoint;

  @WireField(
      tag = 17,
      adapter = "com.obririx.api.business.protobuf.TeamRole#ADAPTER"
  )
  public final TeamRole teamRole;

  /**
   * Tag 99 is far past the others. decode() has its own case for it, so a new field placed between
   * 17 and 99 needs its own case, or it falls into the unknown-field branch.
   */
  @WireField(
      tag = 99,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long lastUpdateTime;

  public User(Long id, String nickname, Integer sex, String avatar, String bgImg, String token,
      Role role, String loginName, String introduction, String tlsSign, Verification verification,
      Address address, String mobile, String realName, UserSourceType userSourceType,
      Integer totalPoint, TeamRole teamRole, Long lastUpdateTime) {
    // Delegates to the full constructor, passing ByteString.EMPTY as the unknown-field value.
    this(id, nickname, sex, avatar, bgImg, token, role, loginName, introduction, tlsSign, verification, address, mobile, realName, userSourceType, totalPoint, teamRole, lastUpdateTime, ByteString.EMPTY);
  }

  /**
   * Stores every argument as given with no null checks; only Builder.build() enforces the required
   * fields. equals, hashCode, encode and encodedSize dereference id, nickname and sex directly, so
   * callers of this constructor must pass them non-null.
   */
  public User(Long id, String nickname, Integer sex, String avatar, String bgImg, String token,
      Role role, String loginName, String introduction, String tlsSign, Verification verification,
      Address address, String mobile, String realName, UserSourceType userSourceType,
      Integer totalPoint, TeamRole teamRole, Long lastUpdateTime, ByteString unknownFields) {
    // The superclass keeps the adapter and the raw unknown-field bytes, which unknownFields()
    // later returns for equals, hashCode and encode.
    super(ADAPTER, unknownFields);
    this.id = id;
    this.nickname = nickname;
    this.sex = sex;
    this.avatar = avatar;
    this.bgImg = bgImg;
    this.token = token;
    this.role = role;
    this.loginName = loginName;
    this.introduction = introduction;
    this.tlsSign = tlsSign;
    this.verification = verification;
    this.address = address;
    this.mobile = mobile;
    this.realName = realName;
    this.userSourceType = userSourceType;
    this.totalPoint = totalPoint;
    this.teamRole = teamRole;
    this.lastUpdateTime = lastUpdateTime;
  }

  /**
   * Copies each field reference, plus the unknown fields, into a fresh Builder. Changing the
   * builder afterwards leaves this instance untouched, and build() makes a separate User.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.nickname = nickname;
    builder.sex = sex;
    builder.avatar = avatar;
    builder.bgImg = bgImg;
    builder.token = token;
    builder.role = role;
    builder.loginName = loginName;
    builder.introduction = introduction;
    builder.tlsSign = tlsSign;
    builder.verification = verification;
    builder.address = address;
    builder.mobile = mobile;
    builder.realName = realName;
    builder.userSourceType = userSourceType;
    builder.totalPoint = totalPoint;
    builder.teamRole = teamRole;
    builder.lastUpdateTime = lastUpdateTime;
    // Without this line, a message rebuilt from the builder would lose the fields this class could
    // not decode.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof User)) return false;
    User o = (User) other;
    // Unknown fields are compared first. The three required fields use equals() directly because
    // they are assumed non-null, while optional fields go through Internal.equals, which treats
    // two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && id.equals(o.id)
        && nickname.equals(o.nickname)
        && sex.equals(o.sex)
        && Internal.equals(avatar, o.avatar)
        && Internal.equals(bgImg, o.bgImg)
        && Internal.equals(token, o.token)
        && Internal.equals(role, o.role)
        && Internal.equals(loginName, o.loginName)
        && Internal.equals(introduction, o.introduction)
        && Internal.equals(tlsSign, o.tlsSign)
        && Internal.equals(verification, o.verification)
        && Internal.equals(address, o.address)
        && Internal.equals(mobile, o.mobile)
        && Internal.equals(realName, o.realName)
        && Internal.equals(userSourceType, o.userSourceType)
        && Internal.equals(totalPoint, o.totalPoint)
        && Internal.equals(teamRole, o.teamRole)
        && Internal.equals(lastUpdateTime, o.lastUpdateTime);
  }

  @Override
  public int hashCode() {
    // The result is cached in the hashCode field inherited from Message, where 0 means not yet
    // computed. A hash that really works out to 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field folds in as result * 37 + fieldHash, and a null optional counts as 0. For
      // example, an accumulated 5 followed by a null avatar gives 5 * 37 + 0 = 185.
      result = result * 37 + id.hashCode();
      result = result * 37 + nickname.hashCode();
      result = result * 37 + sex.hashCode();
      result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
      result = result * 37 + (bgImg != null ? bgImg.hashCode() : 0);
      result = result * 37 + (token != null ? token.hashCode() : 0);
      result = result * 37 + (role != null ? role.hashCode() : 0);
      result = result * 37 + (loginName != null ? loginName.hashCode() : 0);
      result = result * 37 + (introduction != null ? introduction.hashCode() : 0);
      result = result * 37 + (tlsSign != null ? tlsSign.hashCode() : 0);
      result = result * 37 + (verification != null ? verification.hashCode() : 0);
      result = result * 37 + (address != null ? address.hashCode() : 0);
      result = result * 37 + (mobile != null ? mobile.hashCode() : 0);
      result = result * 37 + (realName != null ? realName.hashCode() : 0);
      result = result * 37 + (userSourceType != null ? userSourceType.hashCode() : 0);
      result = result * 37 + (totalPoint != null ? totalPoint.hashCode() : 0);
      result = result * 37 + (teamRole != null ? teamRole.hashCode() : 0);
      result = result * 37 + (lastUpdateTime != null ? lastUpdateTime.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with ", ", and id is always appended first, so the buffer is never empty
    // when the leading two characters are replaced.
    builder.append(", id=").append(id);
    builder.append(", nickname=").append(nickname);
    builder.append(", sex=").append(sex);
    if (avatar != null) builder.append(", avatar=").append(avatar);
    if (bgImg != null) builder.append(", bgImg=").append(bgImg);
    if (token != null) builder.append(", token=").append(token);
    if (role != null) builder.append(", role=").append(role);
    if (loginName != null) builder.append(", loginName=").append(loginName);
    if (introduction != null) builder.append(", introduction=").append(introduction);
    if (tlsSign != null) builder.append(", tlsSign=").append(tlsSign);
    if (verification != null) builder.append(", verification=").append(verification);
    if (address != null) builder.append(", address=").append(address);
    if (mobile != null) builder.append(", mobile=").append(mobile);
    if (realName != null) builder.append(", realName=").append(realName);
    if (userSourceType != null) builder.append(", userSourceType=").append(userSourceType);
    if (totalPoint != null) builder.append(", totalPoint=").append(totalPoint);
    if (teamRole != null) builder.append(", teamRole=").append(teamRole);
    if (lastUpdateTime != null) builder.append(", lastUpdateTime=").append(lastUpdateTime);
    // Replaces the leading ", " with "User{" and closes with "}". For example, id=7, nickname=a,
    // sex=1 with all optionals null becomes ", id=7, nickname=a, sex=1" and then "User{id=7,
    // nickname=a, sex=1}".
    return builder.replace(0, 2, "User{").append('}').toString();
  }

  /**
   * Registered as LENGTH_DELIMITED because a User embedded in another message is written as a
   * length-prefixed byte block.
   */
  private static final class ProtoAdapter_User extends ProtoAdapter<User> {
    ProtoAdapter_User() {
      super(FieldEncoding.LENGTH_DELIMITED, User.class);
    }

    @Override
    public int encodedSize(User value) {
      // Adds up the tagged size of each present field, plus the raw unknown bytes. This must match
      // exactly what encode() writes, so adding or changing a field means updating both methods
      // together.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.sex)
          + (value.avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.avatar) : 0)
          + (value.bgImg != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.bgImg) : 0)
          + (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.token) : 0)
          + (value.role != null ? Role.ADAPTER.encodedSizeWithTag(7, value.role) : 0)
          + (value.loginName != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.loginName) : 0)
          + (value.introduction != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.introduction) : 0)
          + (value.tlsSign != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.tlsSign) : 0)
          + (value.verification != null ? Verification.ADAPTER.encodedSizeWithTag(11, value.verification) : 0)
          + (value.address != null ? Address.ADAPTER.encodedSizeWithTag(12, value.address) : 0)
          + (value.mobile != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.mobile) : 0)
          + (value.realName != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.realName) : 0)
          + (value.userSourceType != null ? UserSourceType.ADAPTER.encodedSizeWithTag(15, value.userSourceType) : 0)
          + (value.totalPoint != null ? ProtoAdapter.INT32.encodedSizeWithTag(16, value.totalPoint) : 0)
          + (value.teamRole != null ? TeamRole.ADAPTER.encodedSizeWithTag(17, value.teamRole) : 0)
          + (value.lastUpdateTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(99, value.lastUpdateTime) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, User value) throws IOException {
      // Fields go out in ascending tag order; required ones are always written and null optionals
      // are skipped.
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.sex);
      if (value.avatar != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.avatar);
      if (value.bgImg != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.bgImg);
      if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.token);
      if (value.role != null) Role.ADAPTER.encodeWithTag(writer, 7, value.role);
      if (value.loginName != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.loginName);
      if (value.introduction != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.introduction);
      if (value.tlsSign != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.tlsSign);
      if (value.verification != null) Verification.ADAPTER.encodeWithTag(writer, 11, value.verification);
      if (value.address != null) Address.ADAPTER.encodeWithTag(writer, 12, value.address);
      if (value.mobile != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.mobile);
      if (value.realName != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.realName);
      if (value.userSourceType != null) UserSourceType.ADAPTER.encodeWithTag(writer, 15, value.userSourceType);
      if (value.totalPoint != null) ProtoAdapter.INT32.encodeWithTag(writer, 16, value.totalPoint);
      if (value.teamRole != null) TeamRole.ADAPTER.encodeWithTag(writer, 17, value.teamRole);
      if (value.lastUpdateTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 99, value.lastUpdateTime);
      // Unknown fields are already encoded bytes, so they are appended as they are after the known
      // fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public User decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage once the loop ends, so the reader
      // can restore its position and limit for the enclosing message.
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message. If a tag appears more than once, the
      // setter simply overwrites it, so the last value read wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.sex(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.avatar(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.bgImg(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.token(ProtoAdapter.STRING.decode(reader)); break;
          // If the enum number is not a known Role constant, the raw number is kept as a VARINT
          // unknown field under tag 7 instead of failing the decode. Re-encoding then writes it
          // back unchanged.
          case 7: {
            try {
              builder.role(Role.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 8: builder.loginName(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.introduction(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.tlsSign(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.verification(Verification.ADAPTER.decode(reader)); break;
          case 12: builder.address(Address.ADAPTER.decode(reader)); break;
          case 13: builder.mobile(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.realName(ProtoAdapter.STRING.decode(reader)); break;
          // Same handling as tag 7: an unrecognized UserSourceType number is preserved as an
          // unknown VARINT field under tag 15.
          case 15: {
            try {
              builder.userSourceType(UserSourceType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 16: builder.totalPoint(ProtoAdapter.INT32.decode(reader)); break;
          // Same handling for TeamRole: an unrecognized number is kept under tag 17 as an unknown
          // VARINT field.
          case 17: {
            try {
              builder.teamRole(TeamRole.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 99: builder.lastUpdateTime(ProtoAdapter.INT64.decode(reader)); break;
          // Any tag without a case is read using its own wire encoding and stored as an unknown
          // field. This is how fields from newer schemas are carried through.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws if the input lacked id, nickname or sex, so malformed bytes surface as an
      // exception here rather than as a partial User.
      return builder.build();
    }

    /**
     * Works on a copy from newBuilder(). Only the two nested message fields are passed to their
     * adapters' redact, the other fields keep their values, and all unknown fields are dropped.
     */
    @Override
    public User redact(User value) {
      Builder builder = value.newBuilder();
      if (builder.verification != null) builder.verification = Verification.ADAPTER.redact(builder.verification);
      if (builder.address != null) builder.address = Address.ADAPTER.redact(builder.address);
      // Unknown fields are removed because their contents cannot be inspected for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * A mutable accumulator. Its public fields may be assigned directly, as redact() does, or
   * through the chained setters below. Nothing is validated until build().
   */
  public static final class Builder extends Message.Builder<User, Builder> {
    public Long id;

    public String nickname;

    public Integer sex;

    public String avatar;

    public String bgImg;

    public String token;

    public Role role;

    public String loginName;

    public String introduction;

    public String tlsSign;

    public Verification verification;

    public Address address;

    public String mobile;

    public String realName;

    public UserSourceType userSourceType;

    public Integer totalPoint;

    public TeamRole teamRole;

    public Long lastUpdateTime;

    public Builder() {
    }

    /**
     * Each setter stores the value, which may be null to clear it, and returns this so calls can
     * be chained.
     */
    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    public Builder sex(Integer sex) {
      this.sex = sex;
      return this;
    }

    public Builder avatar(String avatar) {
      this.avatar = avatar;
      return this;
    }

    public Builder bgImg(String bgImg) {
      this.bgImg = bgImg;
      return this;
    }

    public Builder token(String token) {
      this.token = token;
      return this;
    }

    public Builder role(Role role) {
      this.role = role;
      return this;
    }

    public Builder loginName(String loginName) {
      this.loginName = loginName;
      return this;
    }

    public Builder introduction(String introduction) {
      this.introduction = introduction;
      return this;
    }

    public Builder tlsSign(String tlsSign) {
      this.tlsSign = tlsSign;
      return this;
    }

    public Builder verification(Verification verification) {
      this.verification = verification;
      return this;
    }

    public Builder address(Address address) {
      this.address = address;
      return this;
    }

    public Builder mobile(String mobile) {
      this.mobile = mobile;
      return this;
    }

    public Builder realName(String realName) {
      this.realName = realName;
      return this;
    }

    public Builder userSourceType(UserSourceType userSourceType) {
      this.userSourceType = userSourceType;
      return this;
    }

    public Builder totalPoint(Integer totalPoint) {
      this.totalPoint = totalPoint;
      return this;
    }

    public Builder teamRole(TeamRole teamRole) {
      this.teamRole = teamRole;
      return this;
    }

    public Builder lastUpdateTime(Long lastUpdateTime) {
      this.lastUpdateTime = lastUpdateTime;
      return this;
    }

    @Override
    public User build() {
      // Only the three required fields are checked. For example, with id set but nickname and sex
      // still null, the thrown exception names nickname and sex.
      if (id == null
          || nickname == null
          || sex == null) {
        throw Internal.missingRequiredFields(id, "id",
            nickname, "nickname",
            sex, "sex");
      }
      // super.buildUnknownFields() gathers the unknown fields added during decode or copied in by
      // newBuilder() into one ByteString for the new instance.
      return new User(id, nickname, sex, avatar, bgImg, token, role, loginName, introduction, tlsSign, verification, address, mobile, realName, userSourceType, totalPoint, teamRole, lastUpdateTime, super.buildUnknownFields());
    }
  }
}
