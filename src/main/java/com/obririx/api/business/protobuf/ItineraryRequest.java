/*
 * Carries a single required string, orderNo, as tag 1 of a Wire protobuf message used to request
 * an itinerary. Builder.build() refuses to produce an instance without orderNo, and decode
 * finishes through build(), so input lacking tag 1 fails to decode. encode, encodedSize and
 * toString all treat orderNo as always present and write it without a null check.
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

public final class ItineraryRequest extends Message<ItineraryRequest, ItineraryRequest.Builder> {
  public static final ProtoAdapter<ItineraryRequest> ADAPTER = new ProtoAdapter_ItineraryRequest();

  private static final long serialVersionUID = 0L;

  /**
   * This default is never applied here. A missing orderNo makes build() throw instead of falling
   * back to the empty string.
   */
  public static final String DEFAULT_ORDERNO = "";

  /**
   * 服务成单号
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String orderNo;

  public ItineraryRequest(String orderNo) {
    this(orderNo, ByteString.EMPTY);
  }

  /**
   * Unlike build(), this constructor does not check that orderNo is present.
   */
  public ItineraryRequest(String orderNo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.orderNo = orderNo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.orderNo = orderNo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ItineraryRequest)) return false;
    ItineraryRequest o = (ItineraryRequest) other;
    return unknownFields().equals(o.unknownFields())
        && orderNo.equals(o.orderNo);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + orderNo.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // orderNo is appended unconditionally because it is required. For orderNo "X1" the result is
    // ItineraryRequest{orderNo=X1}.
    builder.append(", orderNo=").append(orderNo);
    return builder.replace(0, 2, "ItineraryRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ItineraryRequest, Builder> {
    /**
     * 服务成单号
     */
    public String orderNo;

    public Builder() {
    }

    /**
     * 服务成单号
     */
    public Builder orderNo(String orderNo) {
      this.orderNo = orderNo;
      return this;
    }

    @Override
    public ItineraryRequest build() {
      // A null orderNo makes build() throw the exception returned by
      // Internal.missingRequiredFields. This covers builder use, decode and redact alike, since
      // all three end here.
      if (orderNo == null) {
        throw Internal.missingRequiredFields(orderNo, "orderNo");
      }
      return new ItineraryRequest(orderNo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ItineraryRequest extends ProtoAdapter<ItineraryRequest> {
    ProtoAdapter_ItineraryRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ItineraryRequest.class);
    }

    @Override
    public int encodedSize(ItineraryRequest value) {
      // The size is one key byte for tag 1, plus the varint length, plus the UTF-8 bytes of
      // orderNo, plus the raw size of any unknown fields.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.orderNo)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ItineraryRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orderNo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ItineraryRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, the last value read is the one that is kept.
          case 1: builder.orderNo(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ItineraryRequest redact(ItineraryRequest value) {
      // Redaction keeps orderNo as it is and only drops unknown fields. Rebuilding goes through
      // build(), so the required-field check runs again.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
