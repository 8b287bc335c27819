/*
 * Holds an optional 64-bit journeyId and a required float totalPrice as an immutable Wire protobuf
 * message. Builder collects the values, and build() refuses a missing totalPrice. newBuilder
 * copies an instance, unknown fields included, back into a Builder. The nested adapter writes
 * field 1 only when it is set and always writes field 2, then appends unknown fields kept from
 * decoding, so extra tags survive a decode and re-encode.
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

public final class ComputeChannelFeeRequest extends Message<ComputeChannelFeeRequest, ComputeChannelFeeRequest.Builder> {
  public static final ProtoAdapter<ComputeChannelFeeRequest> ADAPTER = new ProtoAdapter_ComputeChannelFeeRequest();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied here, so an unset journeyId stays null rather than becoming 0.
   */
  public static final Long DEFAULT_JOURNEYID = 0L;

  public static final Float DEFAULT_TOTALPRICE = 0F;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long journeyId;

  /**
   * Required tag 2: build() throws when it is null, which is why equals and hashCode use it
   * directly while journeyId goes through null-safe handling.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      label = WireField.Label.REQUIRED
  )
  public final Float totalPrice;

  public ComputeChannelFeeRequest(Long journeyId, Float totalPrice) {
    this(journeyId, totalPrice, ByteString.EMPTY);
  }

  public ComputeChannelFeeRequest(Long journeyId, Float totalPrice, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.journeyId = journeyId;
    this.totalPrice = totalPrice;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.journeyId = journeyId;
    builder.totalPrice = totalPrice;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ComputeChannelFeeRequest)) return false;
    ComputeChannelFeeRequest o = (ComputeChannelFeeRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(journeyId, o.journeyId)
        && totalPrice.equals(o.totalPrice);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the parent's field, with 0 meaning not yet computed, so a true hash of
    // 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (journeyId != null ? journeyId.hashCode() : 0);
      result = result * 37 + totalPrice.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // When journeyId is null the text starts with ", totalPrice=", and replace(0, 2, ...) still
    // strips exactly that leading ", ", giving for example
    // "ComputeChannelFeeRequest{totalPrice=99.5}".
    if (journeyId != null) builder.append(", journeyId=").append(journeyId);
    builder.append(", totalPrice=").append(totalPrice);
    return builder.replace(0, 2, "ComputeChannelFeeRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ComputeChannelFeeRequest, Builder> {
    public Long journeyId;

    public Float totalPrice;

    public Builder() {
    }

    public Builder journeyId(Long journeyId) {
      this.journeyId = journeyId;
      return this;
    }

    public Builder totalPrice(Float totalPrice) {
      this.totalPrice = totalPrice;
      return this;
    }

    @Override
    public ComputeChannelFeeRequest build() {
      if (totalPrice == null) {
        throw Internal.missingRequiredFields(totalPrice, "totalPrice");
      }
      return new ComputeChannelFeeRequest(journeyId, totalPrice, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ComputeChannelFeeRequest extends ProtoAdapter<ComputeChannelFeeRequest> {
    ProtoAdapter_ComputeChannelFeeRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ComputeChannelFeeRequest.class);
    }

    @Override
    public int encodedSize(ComputeChannelFeeRequest value) {
      int size = 0;
      // Size example: journeyId 300 takes one tag byte plus a two-byte varint, and totalPrice
      // takes one tag byte plus four fixed bytes, so 8 bytes before unknown fields. A null
      // journeyId drops this to 5.
      if (value.journeyId != null) {
        size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.journeyId);
      }
      size += ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.totalPrice);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ComputeChannelFeeRequest value) throws IOException {
      if (value.journeyId != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 1, value.journeyId);
      }
      ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.totalPrice);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ComputeChannelFeeRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1. A repeated tag overwrites the earlier value because
      // each setter replaces it, and any other tag is kept raw as an unknown field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.journeyId(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.totalPrice(ProtoAdapter.FLOAT.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws if tag 2 never appeared, even when a journeyId was read.
      return builder.build();
    }

    @Override
    public ComputeChannelFeeRequest redact(ComputeChannelFeeRequest value) {
      // Only unknown fields are removed; journeyId and totalPrice are both kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
