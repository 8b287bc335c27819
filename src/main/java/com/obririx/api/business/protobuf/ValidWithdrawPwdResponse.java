/*
 * Carries the outcome of a withdrawal-password check on the Wire runtime as two optional fields: a
 * ValidWithdrawPwdStateCode under tag 1 and a string message under tag 2. Either field may be
 * null; every method checks for null, and encode leaves absent fields out. The nested adapter
 * decodes into a Builder. An enum number that ValidWithdrawPwdStateCode does not define is kept as
 * an unknown varint field instead of failing the decode, so encode writes it back unchanged.
 * build() never throws.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 验证提现密码
 */
public final class ValidWithdrawPwdResponse extends Message<ValidWithdrawPwdResponse, ValidWithdrawPwdResponse.Builder> {
  public static final ProtoAdapter<ValidWithdrawPwdResponse> ADAPTER = new ProtoAdapter_ValidWithdrawPwdResponse();

  private static final long serialVersionUID = 0L;

  /**
   * The declared default is VALID_SUCCESS, but decoding leaves a missing tag 1 as null instead of
   * applying it, so null and VALID_SUCCESS are different states here.
   */
  public static final ValidWithdrawPwdStateCode DEFAULT_STATECODE = ValidWithdrawPwdStateCode.VALID_SUCCESS;

  public static final String DEFAULT_MESSAGE = "";

  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.ValidWithdrawPwdStateCode#ADAPTER"
  )
  public final ValidWithdrawPwdStateCode stateCode;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String message;

  public ValidWithdrawPwdResponse(ValidWithdrawPwdStateCode stateCode, String message) {
    this(stateCode, message, ByteString.EMPTY);
  }

  public ValidWithdrawPwdResponse(ValidWithdrawPwdStateCode stateCode, String message,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.stateCode = stateCode;
    this.message = message;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.stateCode = stateCode;
    builder.message = message;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ValidWithdrawPwdResponse)) return false;
    ValidWithdrawPwdResponse o = (ValidWithdrawPwdResponse) other;
    // Internal.equals makes two null state codes, or two null messages, compare equal; unknown
    // fields take part as well.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(stateCode, o.stateCode)
        && Internal.equals(message, o.message);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // An enum's hashCode is identity-based, so this value is stable only within one JVM run,
      // which is enough for the per-instance cache.
      result = result * 37 + (stateCode != null ? stateCode.hashCode() : 0);
      result = result * 37 + (message != null ? message.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (stateCode != null) builder.append(", stateCode=").append(stateCode);
    if (message != null) builder.append(", message=").append(message);
    return builder.replace(0, 2, "ValidWithdrawPwdResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_ValidWithdrawPwdResponse extends ProtoAdapter<ValidWithdrawPwdResponse> {
    ProtoAdapter_ValidWithdrawPwdResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, ValidWithdrawPwdResponse.class);
    }

    @Override
    public int encodedSize(ValidWithdrawPwdResponse value) {
      // The enum is sized by its adapter from its numeric wire value; absent fields add nothing,
      // matching encode().
      return (value.stateCode != null ? ValidWithdrawPwdStateCode.ADAPTER.encodedSizeWithTag(1, value.stateCode) : 0)
          + (value.message != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.message) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ValidWithdrawPwdResponse value) throws IOException {
      if (value.stateCode != null) ValidWithdrawPwdStateCode.ADAPTER.encodeWithTag(writer, 1, value.stateCode);
      if (value.message != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ValidWithdrawPwdResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Decoding tag 1 can throw EnumConstantNotFoundException when the number has no
          // constant, for example 7. The catch stores 7 as an unknown VARINT field under tag 1 and
          // leaves stateCode null, so re-encoding keeps the number.
          case 1: {
            try {
              builder.stateCode(ValidWithdrawPwdStateCode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The value is cast to long because raw varint values are held as Long.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.message(ProtoAdapter.STRING.decode(reader)); break;
          default: {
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
    public ValidWithdrawPwdResponse redact(ValidWithdrawPwdResponse value) {
      // Keeps stateCode and message and drops only unknown fields, including any unrecognised
      // state number that decode() saved.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<ValidWithdrawPwdResponse, Builder> {
    public ValidWithdrawPwdStateCode stateCode;

    public String message;

    public Builder() {
    }

    public Builder stateCode(ValidWithdrawPwdStateCode stateCode) {
      this.stateCode = stateCode;
      return this;
    }

    public Builder message(String message) {
      this.message = message;
      return this;
    }

    @Override
    public ValidWithdrawPwdResponse build() {
      // There are no required fields, so this never throws; unset fields stay null.
      return new ValidWithdrawPwdResponse(stateCode, message, super.buildUnknownFields());
    }
  }
}
