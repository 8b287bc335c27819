/*
 * Holds a registration request as an immutable protobuf message. It has three required fields,
 * registType (enum, tag 1), loginName (tag 2) and password (tag 3), and two optional strings,
 * captcha and nickname. Builder.build is the one place the required fields are checked, and decode
 * ends in build, so bytes lacking any required field fail to decode. The nested adapter writes the
 * required fields unconditionally and the optional ones only when non-null. An enum number that
 * RegistType cannot map is kept as an unknown field instead of being dropped.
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

public final class UserRegistRequest extends Message<UserRegistRequest, UserRegistRequest.Builder> {
  public static final ProtoAdapter<UserRegistRequest> ADAPTER = new ProtoAdapter_UserRegistRequest();

  /**
   * Neither decode nor build substitutes these defaults, so an absent required field leads to the
   * build failure rather than a default value.
   */
  public static final RegistType DEFAULT_REGISTTYPE = RegistType.REGIST_TYPE_EMAIL;

  public static final String DEFAULT_LOGINNAME = "";

  public static final String DEFAULT_PASSWORD = "";

  public static final String DEFAULT_CAPTCHA = "";

  public static final String DEFAULT_NICKNAME = "";

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.RegistType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final RegistType registType;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String loginName;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String password;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String captcha;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickname;

  public UserRegistRequest(RegistType registType, String loginName, String password, String captcha,
      String nickname) {
    this(registType, loginName, password, captcha, nickname, ByteString.EMPTY);
  }

  public UserRegistRequest(RegistType registType, String loginName, String password, String captcha,
      String nickname, ByteString unknownFields) {
    // This constructor does not check the required fields. The null check is done by
    // Builder.build, while equals, hashCode and encode dereference these fields directly.
    super(ADAPTER, unknownFields);
    this.registType = registType;
    this.loginName = loginName;
    this.password = password;
    this.captcha = captcha;
    this.nickname = nickname;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.registType = registType;
    builder.loginName = loginName;
    builder.password = password;
    builder.captcha = captcha;
    builder.nickname = nickname;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserRegistRequest)) return false;
    UserRegistRequest o = (UserRegistRequest) other;
    // The required fields are compared with plain equals, which assumes they are non-null. Only
    // the optional captcha and nickname go through the null-tolerant comparison.
    return unknownFields().equals(o.unknownFields())
        && registType.equals(o.registType)
        && loginName.equals(o.loginName)
        && password.equals(o.password)
        && Internal.equals(captcha, o.captcha)
        && Internal.equals(nickname, o.nickname);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The required fields are hashed without a null guard, for the same reason equals compares
      // them directly.
      result = result * 37 + registType.hashCode();
      result = result * 37 + loginName.hashCode();
      result = result * 37 + password.hashCode();
      result = result * 37 + (captcha != null ? captcha.hashCode() : 0);
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The required fields are appended without null checks and always appear, while captcha and
    // nickname are shown only when set.
    builder.append(", registType=").append(registType);
    builder.append(", loginName=").append(loginName);
    builder.append(", password=").append(password);
    if (captcha != null) builder.append(", captcha=").append(captcha);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    return builder.replace(0, 2, "UserRegistRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserRegistRequest, Builder> {
    public RegistType registType;

    public String loginName;

    public String password;

    public String captcha;

    public String nickname;

    public Builder registType(RegistType registType) {
      this.registType = registType;
      return this;
    }

    public Builder loginName(String loginName) {
      this.loginName = loginName;
      return this;
    }

    public Builder password(String password) {
      this.password = password;
      return this;
    }

    public Builder captcha(String captcha) {
      this.captcha = captcha;
      return this;
    }

    public Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    @Override
    public UserRegistRequest build() {
      // If any of the three required fields is null, build throws an exception built from the
      // field/name pairs. For example, when only loginName is unset, the failure names loginName
      // alone.
      if (registType == null
          || loginName == null
          || password == null) {
        throw Internal.missingRequiredFields(registType, "registType",
            loginName, "loginName",
            password, "password");
      }
      return new UserRegistRequest(registType, loginName, password, captcha, nickname, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserRegistRequest extends ProtoAdapter<UserRegistRequest> {
    ProtoAdapter_UserRegistRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, UserRegistRequest.class);
    }

    @Override
    public int encodedSize(UserRegistRequest value) {
      // The three required fields are always sized, matching encode, which writes them without
      // checking for null.
      return RegistType.ADAPTER.encodedSizeWithTag(1, value.registType)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.loginName)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.password)
          + (value.captcha != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.captcha) : 0)
          + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.nickname) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserRegistRequest value) throws IOException {
      RegistType.ADAPTER.encodeWithTag(writer, 1, value.registType);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.loginName);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.password);
      if (value.captcha != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.captcha);
      if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.nickname);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserRegistRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // A tag-1 number with no RegistType constant raises EnumConstantNotFoundException.
              // Its value is then saved as a varint unknown field under tag 1, so re-encoding
              // keeps it. However, registType stays null, and build then throws unless a later
              // tag-1 field carries a known constant.
              builder.registType(RegistType.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.loginName(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.password(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.captcha(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Other tags are read according to their wire type and kept as unknown fields, in the
            // order they arrive.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // build runs after endMessage, so a missing required field is reported only after the whole
      // message has been consumed.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UserRegistRequest redact(UserRegistRequest value) {
      Builder builder = value.newBuilder();
      // No field is marked redacted, so only the unknown fields are cleared. The required fields
      // remain and build still succeeds on a valid message.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
