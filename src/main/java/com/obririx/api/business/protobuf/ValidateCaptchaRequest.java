/*
 * Holds a two-string protobuf message, with mobile at tag 1 and captcha at tag 2, both required,
 * as an immutable value built through Builder and serialized by the nested adapter. Decoding reads
 * tags into a fresh Builder and ends in build, so a stream that lacks either field fails there
 * instead of yielding a partial object. Unrecognized tags are carried as unknown-field bytes from
 * decode through newBuilder to encode, so re-encoding keeps them. redact drops them.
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

public final class ValidateCaptchaRequest extends Message<ValidateCaptchaRequest, ValidateCaptchaRequest.Builder> {
  public static final ProtoAdapter<ValidateCaptchaRequest> ADAPTER = new ProtoAdapter_ValidateCaptchaRequest();

  public static final String DEFAULT_MOBILE = "";

  public static final String DEFAULT_CAPTCHA = "";

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String mobile;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String captcha;

  public ValidateCaptchaRequest(String mobile, String captcha) {
    this(mobile, captcha, ByteString.EMPTY);
  }

  /**
   * Precondition: both arguments are non-null, because equals, hashCode and the adapter use the
   * fields without null checks; Builder.build is where that check happens.
   */
  public ValidateCaptchaRequest(String mobile, String captcha, ByteString unknownFields) {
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
    if (!(other instanceof ValidateCaptchaRequest)) return false;
    ValidateCaptchaRequest o = (ValidateCaptchaRequest) other;
    return unknownFields().equals(o.unknownFields())
        && mobile.equals(o.mobile)
        && captcha.equals(o.captcha);
  }

  @Override
  public int hashCode() {
    // The value is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // result that happens to be 0 is recomputed on each call. Each step multiplies by 37 and adds
    // the next field's hash, wrapping on int overflow.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + mobile.hashCode();
      result = result * 37 + captcha.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", mobile=").append(mobile);
    builder.append(", captcha=").append(captcha);
    // Every append starts with ", ", so replacing the first two characters swaps that leading
    // separator for the class name and yields ValidateCaptchaRequest{mobile=a, captcha=b} for
    // fields a and b.
    return builder.replace(0, 2, "ValidateCaptchaRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ValidateCaptchaRequest, Builder> {
    public String mobile;

    public String captcha;

    public Builder() {
    }

    public Builder mobile(String mobile) {
      this.mobile = mobile;
      return this;
    }

    public Builder captcha(String captcha) {
      this.captcha = captcha;
      return this;
    }

    @Override
    public ValidateCaptchaRequest build() {
      // A null in either field throws the exception built by Internal.missingRequiredFields,
      // naming the missing fields; decode relies on this to reject incomplete input.
      if (mobile == null || captcha == null) {
        throw Internal.missingRequiredFields(mobile, "mobile", captcha, "captcha");
      }
      return new ValidateCaptchaRequest(mobile, captcha, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ValidateCaptchaRequest extends ProtoAdapter<ValidateCaptchaRequest> {
    ProtoAdapter_ValidateCaptchaRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ValidateCaptchaRequest.class);
    }

    @Override
    public int encodedSize(ValidateCaptchaRequest value) {
      // Must equal the bytes encode writes, because a length-delimited encoding prefixes the
      // message with this size. An 11-character ASCII mobile costs 1 key byte + 1 length byte + 11
      // = 13.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.mobile)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.captcha)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ValidateCaptchaRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mobile);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.captcha);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ValidateCaptchaRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message bounded by beginMessage; endMessage must
      // follow so the reader resumes correctly in an enclosing message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.mobile(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.captcha(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unknown tag is read with the raw adapter for its wire type and kept, so encode
            // can write it back after the known fields.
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
    public ValidateCaptchaRequest redact(ValidateCaptchaRequest value) {
      // Both fields are copied unchanged, so the only thing removed is the unknown bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
