/*
 * Represents a protobuf message with one optional boolean, canConsumer, at tag 1, plus any fields
 * the reader did not recognise. Instances are immutable and are made through Builder or the
 * constructors. ADAPTER converts them to and from wire bytes: decode fills a Builder and calls
 * build(), and newBuilder copies a message back into a Builder for editing.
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

public final class CouponQueryRequest extends Message<CouponQueryRequest, CouponQueryRequest.Builder> {
  public static final ProtoAdapter<CouponQueryRequest> ADAPTER = new ProtoAdapter_CouponQueryRequest();

  private static final long serialVersionUID = 0L;

  /**
   * build() never substitutes this default, so an unset canConsumer stays null and is left out of
   * the encoding.
   */
  public static final Boolean DEFAULT_CANCONSUMER = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean canConsumer;

  public CouponQueryRequest(Boolean canConsumer) {
    this(canConsumer, ByteString.EMPTY);
  }

  public CouponQueryRequest(Boolean canConsumer, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.canConsumer = canConsumer;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.canConsumer = canConsumer;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CouponQueryRequest)) return false;
    CouponQueryRequest o = (CouponQueryRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(canConsumer, o.canConsumer);
  }

  @Override
  public int hashCode() {
    // hashCode is a base-class field that caches the result after the first call, with zero
    // meaning not yet computed. A hash that really is zero is therefore recomputed each time. When
    // canConsumer is true, the result is the unknown-fields hash times 37 plus 1231.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (canConsumer != null ? canConsumer.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (canConsumer != null) builder.append(", canConsumer=").append(canConsumer);
    // Each field is appended with a leading ", ", and the first two characters are then replaced
    // by the header. When canConsumer is null the buffer is empty, replace clamps its end to zero,
    // and the result is "CouponQueryRequest{}".
    return builder.replace(0, 2, "CouponQueryRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CouponQueryRequest, Builder> {
    public Boolean canConsumer;

    public Builder() {
    }

    public Builder canConsumer(Boolean canConsumer) {
      this.canConsumer = canConsumer;
      return this;
    }

    @Override
    public CouponQueryRequest build() {
      return new CouponQueryRequest(canConsumer, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CouponQueryRequest extends ProtoAdapter<CouponQueryRequest> {
    ProtoAdapter_CouponQueryRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, CouponQueryRequest.class);
    }

    @Override
    public int encodedSize(CouponQueryRequest value) {
      // This must match what encode writes. For canConsumer true it is 2: one key byte for tag 1
      // plus one byte for the value.
      return (value.canConsumer != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.canConsumer) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CouponQueryRequest value) throws IOException {
      if (value.canConsumer != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.canConsumer);
      // Unknown fields are written back unchanged after the known ones, so they survive a decode
      // followed by a re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CouponQueryRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A repeated tag 1 overwrites earlier values,
      // so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.canConsumer(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and kept as an
            // unknown field.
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
    public CouponQueryRequest redact(CouponQueryRequest value) {
      Builder builder = value.newBuilder();
      // Redaction only strips unknown fields; canConsumer is kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
