/*
 * Wire protobuf message pairing a required section name at tag 1 with a repeated list of
 * Destination messages at tag 2. The message keeps an immutable copy of the list, while
 * newBuilder() and Builder work on a mutable one, so edits to a builder never reach an existing
 * message. The adapter writes each destination as its own tag-2 entry and, on decode, appends one
 * element per tag-2 occurrence in input order. Unknown tags are kept and written back.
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

public final class DestinationSection extends Message<DestinationSection, DestinationSection.Builder> {
  public static final ProtoAdapter<DestinationSection> ADAPTER = new ProtoAdapter_DestinationSection();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_NAME = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String name;

  /**
   * 目的地列表
   */
  @WireField(
      tag = 2,
      adapter = "com.obririx.api.business.protobuf.Destination#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Destination> destinations;

  public DestinationSection(String name, List<Destination> destinations) {
    this(name, destinations, ByteString.EMPTY);
  }

  public DestinationSection(String name, List<Destination> destinations, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.name = name;
    // The list is copied into an unmodifiable list, so later changes to the caller's list do not
    // alter this message.
    this.destinations = Internal.immutableCopyOf("destinations", destinations);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.name = name;
    // A mutable copy lets the builder's list be changed without touching this message's immutable
    // list.
    builder.destinations = Internal.copyOf("destinations", destinations);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DestinationSection)) return false;
    DestinationSection o = (DestinationSection) other;
    return unknownFields().equals(o.unknownFields())
        && name.equals(o.name)
        && destinations.equals(o.destinations);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + name.hashCode();
      result = result * 37 + destinations.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", name=").append(name);
    // An empty list is omitted. Because name is always appended first, the replace below still
    // finds a leading comma and space to swap, so name "x" with no destinations gives
    // "DestinationSection{name=x}".
    if (!destinations.isEmpty()) builder.append(", destinations=").append(destinations);
    return builder.replace(0, 2, "DestinationSection{").append('}').toString();
  }

  private static final class ProtoAdapter_DestinationSection extends ProtoAdapter<DestinationSection> {
    ProtoAdapter_DestinationSection() {
      super(FieldEncoding.LENGTH_DELIMITED, DestinationSection.class);
    }

    @Override
    public int encodedSize(DestinationSection value) {
      int size = 0;
      size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name);
      // The repeated adapter sizes one tagged entry per element, so an empty list contributes 0
      // bytes.
      size += Destination.ADAPTER.asRepeated().encodedSizeWithTag(2, value.destinations);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, DestinationSection value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      Destination.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.destinations);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DestinationSection decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-2 entry decodes one Destination and appends it, so three entries yield a
          // three-element list in wire order.
          case 2: builder.destinations.add(Destination.ADAPTER.decode(reader)); break;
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
    public DestinationSection redact(DestinationSection value) {
      Builder builder = value.newBuilder();
      // Each destination in the builder's copy is replaced with its redacted form before unknown
      // fields are cleared.
      Internal.redactElements(builder.destinations, Destination.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<DestinationSection, Builder> {
    public String name;

    public List<Destination> destinations;

    public Builder() {
      // Starts with an empty mutable list so decode can append without a setter call; a message
      // built with no destinations gets an empty list, never null.
      destinations = Internal.newMutableList();
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * 目的地列表
     */
    public Builder destinations(List<Destination> destinations) {
      // Null elements are rejected here; the given list itself is stored, and its contents are
      // copied only when build() runs.
      Internal.checkElementsNotNull(destinations);
      this.destinations = destinations;
      return this;
    }

    @Override
    public DestinationSection build() {
      if (name == null) {
        // Only the name is required; an empty destinations list is accepted.
        throw Internal.missingRequiredFields(name, "name");
      }
      return new DestinationSection(name, destinations, super.buildUnknownFields());
    }
  }
}
