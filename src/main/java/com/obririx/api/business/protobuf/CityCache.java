/*
 * Immutable wire message holding a list of Destination entries under repeated tag 1, with no other
 * fields. Decoding starts from a Builder with an empty list and appends one Destination per tag-1
 * occurrence, keeping any other tag as unknown fields; build then freezes the list into an
 * unmodifiable copy. Encoding writes every destination in list order followed by the preserved
 * unknown bytes, and encodedSize adds up the same parts.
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

public final class CityCache extends Message<CityCache, CityCache.Builder> {
  public static final ProtoAdapter<CityCache> ADAPTER = new ProtoAdapter_CityCache();

  private static final long serialVersionUID = 0L;

  /**
   * 目的地列表
   */
  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.Destination#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Destination> destinations;

  public CityCache(List<Destination> destinations) {
    this(destinations, ByteString.EMPTY);
  }

  public CityCache(List<Destination> destinations, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Unmodifiable copy, so the message cannot change through the caller's list; equals, hashCode
    // and toString use it without a null check.
    this.destinations = Internal.immutableCopyOf("destinations", destinations);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copy, so the builder's edits, including redaction, do not alter this message.
    builder.destinations = Internal.copyOf("destinations", destinations);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CityCache)) return false;
    CityCache o = (CityCache) other;
    return unknownFields().equals(o.unknownFields())
        && destinations.equals(o.destinations);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Cached in the superclass field with 0 meaning not yet computed; the result is unknownHash
      // * 37 + listHash.
      result = result * 37 + destinations.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list leaves the buffer empty, so replace clamps to length 0 and the output is
    // CityCache{}.
    if (!destinations.isEmpty()) builder.append(", destinations=").append(destinations);
    return builder.replace(0, 2, "CityCache{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CityCache, Builder> {
    public List<Destination> destinations;

    public Builder() {
      destinations = Internal.newMutableList();
    }

    /**
     * 目的地列表
     */
    public Builder destinations(List<Destination> destinations) {
      // Null elements are rejected; the list is kept by reference until build copies it.
      Internal.checkElementsNotNull(destinations);
      this.destinations = destinations;
      return this;
    }

    @Override
    public CityCache build() {
      return new CityCache(destinations, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CityCache extends ProtoAdapter<CityCache> {
    ProtoAdapter_CityCache() {
      super(FieldEncoding.LENGTH_DELIMITED, CityCache.class);
    }

    @Override
    public int encodedSize(CityCache value) {
      return Destination.ADAPTER.asRepeated().encodedSizeWithTag(1, value.destinations)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CityCache value) throws IOException {
      Destination.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.destinations);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CityCache decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Appends in wire order, so the decoded list keeps the order in which the destinations
          // were encoded.
          case 1: builder.destinations.add(Destination.ADAPTER.decode(reader)); break;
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
    public CityCache redact(CityCache value) {
      Builder builder = value.newBuilder();
      // Each destination is redacted by its own adapter, and unknown fields are dropped.
      Internal.redactElements(builder.destinations, Destination.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
