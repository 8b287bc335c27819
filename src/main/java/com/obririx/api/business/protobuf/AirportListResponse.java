/*
 * Wraps a repeated list of Airport messages in an immutable response and converts it to and from
 * protobuf bytes. The list is the only known field. Encoding writes one tag-1 entry per airport
 * through Airport.ADAPTER, and decoding appends each entry to a Builder's list before build()
 * creates the immutable message.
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
import java.util.List;

public final class AirportListResponse extends Message<AirportListResponse, AirportListResponse.Builder> {
  public static final ProtoAdapter<AirportListResponse> ADAPTER = new ProtoAdapter_AirportListResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.Airport#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Airport> airports;

  public AirportListResponse(List<Airport> airports) {
    this(airports, ByteString.EMPTY);
  }

  public AirportListResponse(List<Airport> airports, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message keeps an unmodifiable list built from the argument, so airports cannot be added
    // or removed after construction.
    this.airports = Internal.immutableCopyOf("airports", airports);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.airports = Internal.copyOf("airports", airports);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AirportListResponse)) return false;
    AirportListResponse o = (AirportListResponse) other;
    return unknownFields().equals(o.unknownFields())
        && airports.equals(o.airports);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // An empty list still contributes its hash, so the result is u*37 + 1 for no airports, since
      // an empty List hashes to 1.
      result = result * 37 + airports.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out, so a response with no airports prints as AirportListResponse{}.
    if (!airports.isEmpty()) builder.append(", airports=").append(airports);
    return builder.replace(0, 2, "AirportListResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AirportListResponse, Builder> {
    public List<Airport> airports;

    public Builder() {
      // Starting with an empty mutable list lets decode add entries without a null check.
      airports = Internal.newMutableList();
    }

    public Builder airports(List<Airport> airports) {
      // Null entries are refused before the list is stored by reference.
      Internal.checkElementsNotNull(airports);
      this.airports = airports;
      return this;
    }

    @Override
    public AirportListResponse build() {
      return new AirportListResponse(airports, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AirportListResponse extends ProtoAdapter<AirportListResponse> {
    ProtoAdapter_AirportListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, AirportListResponse.class);
    }

    @Override
    public int encodedSize(AirportListResponse value) {
      // Each airport counts its own tag, length prefix and body, so the total grows with the list
      // and is 0 for an empty list with no unknown bytes.
      return Airport.ADAPTER.asRepeated().encodedSizeWithTag(1, value.airports)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AirportListResponse value) throws IOException {
      Airport.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.airports);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AirportListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.airports.add(Airport.ADAPTER.decode(reader)); break;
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
    public AirportListResponse redact(AirportListResponse value) {
      Builder builder = value.newBuilder();
      // Every airport is passed through Airport.ADAPTER.redact, which drops its unknown bytes, and
      // then this message's own unknown bytes are cleared.
      Internal.redactElements(builder.airports, Airport.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
