/*
 * Wire protobuf message carrying a single required Continent enum at tag 1. On decode, a number
 * that Continent does not recognise is stored as an unknown varint field rather than set, so
 * Builder.build() then rejects the message because continent is still null. newBuilder() copies
 * the value back into a Builder so that redact() can drop unknown fields and rebuild.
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

public final class DestinationRequest extends Message<DestinationRequest, DestinationRequest.Builder> {
  public static final ProtoAdapter<DestinationRequest> ADAPTER = new ProtoAdapter_DestinationRequest();

  private static final long serialVersionUID = 0L;

  /**
   * This default is not used by build(); a missing continent fails rather than falling back to it.
   */
  public static final Continent DEFAULT_CONTINENT = Continent.EUROPE;

  /**
   * 大洲
   */
  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.Continent#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final Continent continent;

  public DestinationRequest(Continent continent) {
    this(continent, ByteString.EMPTY);
  }

  public DestinationRequest(Continent continent, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.continent = continent;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.continent = continent;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DestinationRequest)) return false;
    DestinationRequest o = (DestinationRequest) other;
    // continent is compared with equals directly, with no null handling, because build() never
    // produces a message without it.
    return unknownFields().equals(o.unknownFields())
        && continent.equals(o.continent);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field after the first computation; 0 marks a hash not yet
    // computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + continent.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The leading comma and space are replaced below by the class name, so the result reads
    // "DestinationRequest{continent=" followed by the enum's text and a closing brace.
    builder.append(", continent=").append(continent);
    return builder.replace(0, 2, "DestinationRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_DestinationRequest extends ProtoAdapter<DestinationRequest> {
    ProtoAdapter_DestinationRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, DestinationRequest.class);
    }

    @Override
    public int encodedSize(DestinationRequest value) {
      int size = 0;
      size += Continent.ADAPTER.encodedSizeWithTag(1, value.continent);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, DestinationRequest value) throws IOException {
      Continent.ADAPTER.encodeWithTag(writer, 1, value.continent);
      // Unknown fields are appended raw after the continent, so they are written back unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DestinationRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // Decoding a number with no matching Continent constant throws
            // EnumConstantNotFoundException, and the raw number is kept as an unknown varint under
            // tag 1 so re-encoding writes it back. For example, input holding only an unrecognised
            // number leaves continent null, and build() below then throws.
            try {
              builder.continent(Continent.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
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
    public DestinationRequest redact(DestinationRequest value) {
      Builder builder = value.newBuilder();
      // Redaction here only drops unknown fields, which also discards any unrecognised continent
      // number preserved by decode.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<DestinationRequest, Builder> {
    public Continent continent;

    public Builder() {
    }

    /**
     * 大洲
     */
    public Builder continent(Continent continent) {
      this.continent = continent;
      return this;
    }

    @Override
    public DestinationRequest build() {
      // The single required field; build() throws when it was never set, whether by a caller or by
      // decode.
      if (continent == null) {
        throw Internal.missingRequiredFields(continent, "continent");
      }
      return new DestinationRequest(continent, super.buildUnknownFields());
    }
  }
}
