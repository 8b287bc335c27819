/*
 * Protobuf message with a single required string, password, at tag 1. Builder.build refuses to
 * create it without a password, and decode finishes through build, so input lacking tag 1 fails to
 * decode; the public constructors don't check. The nested adapter writes tag 1 and then any
 * unknown bytes kept from decoding. redact copies the message through newBuilder and clears only
 * those unknown bytes.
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

/**
 * 提现密码请求
 */
public final class WithdrawPasswordRequest extends Message<WithdrawPasswordRequest, WithdrawPasswordRequest.Builder> {
  public static final ProtoAdapter<WithdrawPasswordRequest> ADAPTER = new ProtoAdapter_WithdrawPasswordRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_PASSWORD = "";

  /**
   * 提现密码
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String password;

  /**
   * Records no unknown fields. password must be non-null here, because equals and hashCode call
   * its methods directly.
   */
  public WithdrawPasswordRequest(String password) {
    this(password, ByteString.EMPTY);
  }

  public WithdrawPasswordRequest(String password, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.password = password;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.password = password;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WithdrawPasswordRequest)) return false;
    WithdrawPasswordRequest o = (WithdrawPasswordRequest) other;
    // password is compared with plain equals because the field is required; the unknown bytes must
    // match as well.
    return unknownFields().equals(o.unknownFields())
        && password.equals(o.password);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + password.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Appended unconditionally because the field is required. The leading ", " is then replaced
    // with the class name and a brace, giving for example WithdrawPasswordRequest{password=abc}.
    builder.append(", password=").append(password);
    return builder.replace(0, 2, "WithdrawPasswordRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WithdrawPasswordRequest, Builder> {
    public String password;

    public Builder() {
    }

    /**
     * 提现密码
     */
    public Builder password(String password) {
      this.password = password;
      return this;
    }

    @Override
    public WithdrawPasswordRequest build() {
      // Reports the missing field by name through the Wire helper instead of building a message
      // with a null password.
      if (password == null) {
        throw Internal.missingRequiredFields(password, "password");
      }
      return new WithdrawPasswordRequest(password, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WithdrawPasswordRequest extends ProtoAdapter<WithdrawPasswordRequest> {
    ProtoAdapter_WithdrawPasswordRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, WithdrawPasswordRequest.class);
    }

    @Override
    public int encodedSize(WithdrawPasswordRequest value) {
      // Unlike the optional fields in the other messages, this has no null guard, since a built
      // message always has a password. The size is the tag-1 string plus the unknown bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.password)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WithdrawPasswordRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.password);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WithdrawPasswordRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value; any other tag is kept as an unknown
          // field.
          case 1: builder.password(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      // Fails when no tag 1 arrived, since build enforces the required password.
      return builder.build();
    }

    @Override
    public WithdrawPasswordRequest redact(WithdrawPasswordRequest value) {
      // The password survives redaction; only the unknown bytes are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
