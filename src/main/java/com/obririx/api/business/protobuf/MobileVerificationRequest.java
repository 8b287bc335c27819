/*
 * Carries a mobile number (tag 1) and a verification code (tag 2) as two optional strings in a
 * protobuf message. The Builder collects values and build() creates the immutable message, while
 * ADAPTER handles the wire format. Decoding fills a new Builder, and any tag other than 1 or 2 is
 * kept as an unknown field so that a later encode writes it back. Both strings may be null; every
 * method here checks for null before using them.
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

public final class MobileVerificationRequest extends Message<MobileVerificationRequest, MobileVerificationRequest.Builder> {
  /**
   * Shared by every instance and handed to the Message base by the constructor, so encoding a
   * message goes through this adapter.
   */
  public static final ProtoAdapter<MobileVerificationRequest> ADAPTER = new ProtoAdapter_MobileVerificationRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_MOBILE = "";

  public static final String DEFAULT_CAPTCHA = "";

  /**
   *  手机号
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String mobile;

  /**
   *  验证码
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String captcha;

  public MobileVerificationRequest(String mobile, String captcha) {
    this(mobile, captcha, ByteString.EMPTY);
  }

  public MobileVerificationRequest(String mobile, String captcha, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mobile = mobile;
    this.captcha = captcha;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mobile = mobile;
    builder.captcha = captcha;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MobileVerificationRequest)) return false;
    MobileVerificationRequest o = (MobileVerificationRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mobile, o.mobile)
        && Internal.equals(captcha, o.captcha);
  }

  @Override
  public int hashCode() {
    // A stored 0 means not yet computed. With an unknown-field hash of 2, mobile hash 3 and a null
    // captcha, the result is (2*37+3)*37+0 = 2849.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (mobile != null ? mobile.hashCode() : 0);
      result = result * 37 + (captcha != null ? captcha.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (mobile != null) builder.append(", mobile=").append(mobile);
    if (captcha != null) builder.append(", captcha=").append(captcha);
    // The first ", " is replaced by the class name. If both fields are null the builder is empty
    // and the output is "MobileVerificationRequest{}".
    return builder.replace(0, 2, "MobileVerificationRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MobileVerificationRequest, Builder> {
    public String mobile;

    public String captcha;

    public Builder() {
    }

    /**
     *  手机号
     */
    public Builder mobile(String mobile) {
      this.mobile = mobile;
      return this;
    }

    /**
     *  验证码
     */
    public Builder captcha(String captcha) {
      this.captcha = captcha;
      return this;
    }

    @Override
    public MobileVerificationRequest build() {
      return new MobileVerificationRequest(mobile, captcha, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MobileVerificationRequest extends ProtoAdapter<MobileVerificationRequest> {
    ProtoAdapter_MobileVerificationRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MobileVerificationRequest.class);
    }

    @Override
    public int encodedSize(MobileVerificationRequest value) {
      // Each null string adds 0 here, just as encode skips it, so the computed size matches the
      // bytes that are written.
      return (value.mobile != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mobile) : 0)
          + (value.captcha != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.captcha) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MobileVerificationRequest value) throws IOException {
      if (value.mobile != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mobile);
      if (value.captcha != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.captcha);
      // Unknown fields go last, after tags 1 and 2, in the order they were collected.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MobileVerificationRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop stops when nextTag returns -1. If a tag appears twice, the later value replaces
      // the earlier one through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.mobile(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.captcha(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // This closes the span opened by beginMessage; the token ties the two calls together.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MobileVerificationRequest redact(MobileVerificationRequest value) {
      Builder builder = value.newBuilder();
      // Both strings are kept as they are, and only the unknown fields are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
