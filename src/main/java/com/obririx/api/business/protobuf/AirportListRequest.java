/*
 * Carries a single optional 64-bit cityId as an immutable request message and converts it to and
 * from protobuf bytes through ADAPTER. A Builder collects the value, either from setter calls or
 * from decode. build() then creates the message with any unknown bytes gathered along the way.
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

public final class AirportListRequest extends Message<AirportListRequest, AirportListRequest.Builder> {
  public static final ProtoAdapter<AirportListRequest> ADAPTER = new ProtoAdapter_AirportListRequest();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_CITYID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long cityId;

  public AirportListRequest(Long cityId) {
    this(cityId, ByteString.EMPTY);
  }

  public AirportListRequest(Long cityId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.cityId = cityId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cityId = cityId;
    // Copying the unknown bytes into the builder lets an edited request still carry fields this
    // class cannot read.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AirportListRequest)) return false;
    AirportListRequest o = (AirportListRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(cityId, o.cityId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // For cityId 5 the result is u*37 + 5, where u is the unknown-field hash; Long.hashCode XORs
      // the high and low 32 bits, which for a small non-negative value leaves the value itself.
      result = result * 37 + (cityId != null ? cityId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (cityId != null) builder.append(", cityId=").append(cityId);
    // With cityId null nothing is appended, and replace on the empty buffer clamps its end index,
    // giving AirportListRequest{}.
    return builder.replace(0, 2, "AirportListRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AirportListRequest, Builder> {
    public Long cityId;

    public Builder() {
    }

    public Builder cityId(Long cityId) {
      this.cityId = cityId;
      return this;
    }

    @Override
    public AirportListRequest build() {
      return new AirportListRequest(cityId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AirportListRequest extends ProtoAdapter<AirportListRequest> {
    ProtoAdapter_AirportListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, AirportListRequest.class);
    }

    @Override
    public int encodedSize(AirportListRequest value) {
      // A null cityId contributes no bytes, so a request with no value and no unknown fields
      // encodes to zero bytes.
      return (value.cityId != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.cityId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AirportListRequest value) throws IOException {
      if (value.cityId != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.cityId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AirportListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // INT64 reads a varint for tag 1; a second tag 1 replaces the first.
          case 1: builder.cityId(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unknown tag is read according to its wire encoding and stored on the builder,
            // which hands it to build() through buildUnknownFields.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public AirportListRequest redact(AirportListRequest value) {
      Builder builder = value.newBuilder();
      // Redaction only removes unknown bytes, leaving cityId unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
