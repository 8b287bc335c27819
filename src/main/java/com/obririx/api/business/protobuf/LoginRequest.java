/*
 * Holds one login call's parameters as an immutable protobuf message whose only required field is
 * the login type; the other three strings are optional and stay null when absent. Values come
 * either from the nested Builder, which rejects a missing type, or from the private adapter, which
 * feeds each decoded field into a Builder and then calls build. The adapter's encodedSize and
 * encode skip exactly the same null fields, so the predicted size matches the bytes written. Tags
 * the message does not declare are carried along as unknown bytes and written back on encode.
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

public final class LoginRequest extends Message<LoginRequest, LoginRequest.Builder> {
  public static final ProtoAdapter<LoginRequest> ADAPTER = new ProtoAdapter_LoginRequest();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not applied anywhere in this class: decoding a message that lacks a
   * field leaves that field null rather than filling in these values.
   */
  public static final LoginType DEFAULT_LOGINTYPE = LoginType.WECHAT;

  public static final String DEFAULT_WECHATCODE = "";

  public static final String DEFAULT_LOGINNAME = "";

  public static final String DEFAULT_PASSWORD = "";

  /**
   * 登录类型
   * LoginType
   */
  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.LoginType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final LoginType loginType;

  /**
   * 微信code
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String wechatCode;

  /**
   * 登录名称
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String loginName;

  /**
   * 密码
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String password;

  /**
   * Creates a message with no unknown fields; unlike Builder.build, it does not check that
   * loginType is non-null.
   */
  public LoginRequest(LoginType loginType, String wechatCode, String loginName, String password) {
    this(loginType, wechatCode, loginName, password, ByteString.EMPTY);
  }

  public LoginRequest(LoginType loginType, String wechatCode, String loginName, String password, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.loginType = loginType;
    this.wechatCode = wechatCode;
    this.loginName = loginName;
    this.password = password;
  }

  /**
   * Copies every field plus the unknown bytes into a fresh Builder, so changes made to the builder
   * never alter this instance.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.loginType = loginType;
    builder.wechatCode = wechatCode;
    builder.loginName = loginName;
    builder.password = password;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoginRequest)) return false;
    LoginRequest o = (LoginRequest) other;
    // Dereferences loginType directly, so equals and hashCode expect it to be non-null, as build
    // guarantees; the optional strings go through a null-tolerant comparison.
    return unknownFields().equals(o.unknownFields())
        && loginType.equals(o.loginType)
        && Internal.equals(wechatCode, o.wechatCode)
        && Internal.equals(loginName, o.loginName)
        && Internal.equals(password, o.password);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the field inherited from Message, with 0 meaning not yet computed; a
    // result that itself comes out as 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + loginType.hashCode();
      result = result * 37 + (wechatCode != null ? wechatCode.hashCode() : 0);
      result = result * 37 + (loginName != null ? loginName.hashCode() : 0);
      result = result * 37 + (password != null ? password.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", loginType=").append(loginType);
    if (wechatCode != null) builder.append(", wechatCode=").append(wechatCode);
    if (loginName != null) builder.append(", loginName=").append(loginName);
    if (password != null) builder.append(", password=").append(password);
    // Each field is appended with a leading ", ", and the first two characters are then replaced
    // by the class prefix; with only loginType WECHAT set, ", loginType=WECHAT" becomes
    // "LoginRequest{loginType=WECHAT}".
    return builder.replace(0, 2, "LoginRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoginRequest, Builder> {
    /**
     * The fields are public, so callers may assign them directly instead of through the chained
     * setters; either way nothing is checked until build.
     */
    public LoginType loginType;

    public String wechatCode;

    public String loginName;

    public String password;

    public Builder() {
    }

    /**
     * 登录类型
     * LoginType
     */
    public Builder loginType(LoginType loginType) {
      this.loginType = loginType;
      return this;
    }

    /**
     * 微信code
     */
    public Builder wechatCode(String wechatCode) {
      this.wechatCode = wechatCode;
      return this;
    }

    /**
     * 登录名称
     */
    public Builder loginName(String loginName) {
      this.loginName = loginName;
      return this;
    }

    /**
     * 密码
     */
    public Builder password(String password) {
      this.password = password;
      return this;
    }

    @Override
    public LoginRequest build() {
      if (loginType == null) {
        // Fails when no type was set, including after decoding input whose tag 1 held a number
        // outside the enum.
        throw Internal.missingRequiredFields(loginType, "loginType");
      }
      return new LoginRequest(loginType, wechatCode, loginName, password, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoginRequest extends ProtoAdapter<LoginRequest> {
    ProtoAdapter_LoginRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, LoginRequest.class);
    }

    @Override
    public int encodedSize(LoginRequest value) {
      // Must count exactly what encode writes: tag 1 is always sized, each string only when
      // non-null, plus the raw length of the unknown bytes.
      return LoginType.ADAPTER.encodedSizeWithTag(1, value.loginType)
          + (value.wechatCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.wechatCode) : 0)
          + (value.loginName != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.loginName) : 0)
          + (value.password != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.password) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoginRequest value) throws IOException {
      // Written unconditionally because the field is required.
      LoginType.ADAPTER.encodeWithTag(writer, 1, value.loginType);
      // An empty string is still written, as a key byte and a zero length; only null is left out.
      if (value.wechatCode != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.wechatCode);
      if (value.loginName != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.loginName);
      if (value.password != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.password);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoginRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage once nextTag reports -1, closing
      // this message's length-delimited scope.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // A number that LoginType does not define raises EnumConstantNotFoundException; it
              // is kept as an unknown VARINT field under tag 1, so loginType stays null and build
              // then throws.
              builder.loginType(LoginType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A tag seen twice overwrites the earlier value, so the last occurrence wins.
          case 2: builder.wechatCode(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.loginName(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.password(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are read raw according to their wire encoding and stored as
            // unknown fields, so they survive a decode-then-encode round trip.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LoginRequest redact(LoginRequest value) {
      // Drops only the unknown fields; every declared field is copied unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
