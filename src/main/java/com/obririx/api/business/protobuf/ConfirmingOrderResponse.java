/*
 * Wraps one required 32-bit count as an immutable Wire protobuf message. Builder.build() refuses a
 * null count, and newBuilder copies an instance, with its unknown fields, into a Builder. The
 * nested adapter encodes count as tag 1 followed by unknown fields kept from decoding, and decode
 * passes through the same Builder check.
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

public final class ConfirmingOrderResponse extends Message<ConfirmingOrderResponse, ConfirmingOrderResponse.Builder> {
  public static final ProtoAdapter<ConfirmingOrderResponse> ADAPTER = new ProtoAdapter_ConfirmingOrderResponse();

  private static final long serialVersionUID = 0L;

  /**
   * This default is never applied, so an unset count makes build() fail instead of yielding 0.
   */
  public static final Integer DEFAULT_COUNT = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer count;

  public ConfirmingOrderResponse(Integer count) {
    this(count, ByteString.EMPTY);
  }

  public ConfirmingOrderResponse(Integer count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.count = count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.count = count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConfirmingOrderResponse)) return false;
    ConfirmingOrderResponse o = (ConfirmingOrderResponse) other;
    return unknownFields().equals(o.unknownFields())
        && count.equals(o.count);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the parent's field, with 0 meaning not yet computed, so a true hash of
    // 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + count.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With a count of 2, stripping the leading ", " gives "ConfirmingOrderResponse{count=2}".
    builder.append(", count=").append(count);
    return builder.replace(0, 2, "ConfirmingOrderResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConfirmingOrderResponse, Builder> {
    public Integer count;

    public Builder() {
    }

    public Builder count(Integer count) {
      this.count = count;
      return this;
    }

    @Override
    public ConfirmingOrderResponse build() {
      if (count == null) {
        throw Internal.missingRequiredFields(count, "count");
      }
      return new ConfirmingOrderResponse(count, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ConfirmingOrderResponse extends ProtoAdapter<ConfirmingOrderResponse> {
    ProtoAdapter_ConfirmingOrderResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, ConfirmingOrderResponse.class);
    }

    @Override
    public int encodedSize(ConfirmingOrderResponse value) {
      int size = 0;
      // Size example: count 5 takes 2 bytes (tag plus one varint byte), 200 takes 3 because it
      // needs a two-byte varint, and -1 takes 11 because negative int32 values use a ten-byte
      // varint.
      size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.count);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ConfirmingOrderResponse value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConfirmingOrderResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1. A repeated tag 1 keeps the last value, and other tags are
      // stored raw as unknown fields.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.count(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws on a missing count; a decoded 0 is kept, since only null is rejected.
      return builder.build();
    }

    @Override
    public ConfirmingOrderResponse redact(ConfirmingOrderResponse value) {
      // Only unknown fields are removed; count is kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
