/*
 * Holds an immutable protobuf message that names an origin, a destination and a travel mode, with
 * the same three leading tags as TrafficInfo. The nested adapter encodes only non-null fields and
 * keeps any tag it does not recognise. Unmapped enum numbers are also kept as unknown fields, so
 * decoding and re-encoding preserves them. Builder is the way to assemble or change instances,
 * since every field is final.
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

public final class TrafficInfoRequest extends Message<TrafficInfoRequest, TrafficInfoRequest.Builder> {
  public static final String DEFAULT_DESTINATIONPLACEID = "";

  public static final String DEFAULT_ORIGINPLACEID = "";

  /**
   * Given to the Message superclass by the constructors and used by callers to read or write this
   * message's bytes.
   */
  public static final ProtoAdapter<TrafficInfoRequest> ADAPTER = new ProtoAdapter_TrafficInfoRequest();

  private static final long serialVersionUID = 0L;

  public static final PoiTrafficType DEFAULT_TRAFFICTYPE = PoiTrafficType.TYPE_DRIVING;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String originPlaceId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String destinationPlaceId;

  @WireField(
      tag = 3,
      adapter = "com.obririx.api.business.protobuf.PoiTrafficType#ADAPTER"
  )
  public final PoiTrafficType trafficType;

  /**
   * Starts with no unknown fields.
   */
  public TrafficInfoRequest(String originPlaceId, String destinationPlaceId,
      PoiTrafficType trafficType) {
    this(originPlaceId, destinationPlaceId, trafficType, ByteString.EMPTY);
  }

  /**
   * Null arguments are kept as null and mean the field is left out when encoding.
   */
  public TrafficInfoRequest(String originPlaceId, String destinationPlaceId,
      PoiTrafficType trafficType, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.originPlaceId = originPlaceId;
    this.destinationPlaceId = destinationPlaceId;
    this.trafficType = trafficType;
  }

  /**
   * The returned builder holds copies of the field references and the unknown bytes; changing it
   * leaves this message as it was.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.originPlaceId = originPlaceId;
    builder.destinationPlaceId = destinationPlaceId;
    builder.trafficType = trafficType;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TrafficInfoRequest)) return false;
    TrafficInfoRequest o = (TrafficInfoRequest) other;
    // Messages whose known fields match but whose unknown bytes differ compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(originPlaceId, o.originPlaceId)
        && Internal.equals(destinationPlaceId, o.destinationPlaceId)
        && Internal.equals(trafficType, o.trafficType);
  }

  @Override
  public int hashCode() {
    // A cached zero cannot be told apart from a hash not yet computed, so such a value is
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (originPlaceId != null ? originPlaceId.hashCode() : 0);
      result = result * 37 + (destinationPlaceId != null ? destinationPlaceId.hashCode() : 0);
      result = result * 37 + (trafficType != null ? trafficType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (originPlaceId != null) builder.append(", originPlaceId=").append(originPlaceId);
    if (destinationPlaceId != null) builder.append(", destinationPlaceId=").append(destinationPlaceId);
    if (trafficType != null) builder.append(", trafficType=").append(trafficType);
    // With no field present the empty builder becomes "TrafficInfoRequest{}", because replace
    // clamps its end index to the length.
    return builder.replace(0, 2, "TrafficInfoRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_TrafficInfoRequest extends ProtoAdapter<TrafficInfoRequest> {
    ProtoAdapter_TrafficInfoRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, TrafficInfoRequest.class);
    }

    @Override
    public int encodedSize(TrafficInfoRequest value) {
      // Each term has the same null test as the matching line in encode; if the two disagree, the
      // size written ahead of a nested message is wrong.
      return (value.originPlaceId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.originPlaceId) : 0)
          + (value.destinationPlaceId != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.destinationPlaceId) : 0)
          + (value.trafficType != null ? PoiTrafficType.ADAPTER.encodedSizeWithTag(3, value.trafficType) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TrafficInfoRequest value) throws IOException {
      if (value.originPlaceId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.originPlaceId);
      if (value.destinationPlaceId != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.destinationPlaceId);
      if (value.trafficType != null) PoiTrafficType.ADAPTER.encodeWithTag(writer, 3, value.trafficType);
      // Appended after tags 1 to 3, so preserved unknown data always follows the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TrafficInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage must be paired with the same token around the field loop.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.originPlaceId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.destinationPlaceId(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            try {
              builder.trafficType(PoiTrafficType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Keeps the raw enum number under tag 3 as a varint so it is not lost; trafficType
              // stays unset.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Peeking the encoding tells the reader how to consume the unknown value so parsing
            // stays aligned with the next tag.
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
    public TrafficInfoRequest redact(TrafficInfoRequest value) {
      // Strips only unknown fields, leaving origin, destination and travel mode as they were.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Setters return this so calls can be chained before build.
   */
  public static final class Builder extends Message.Builder<TrafficInfoRequest, Builder> {
    public String destinationPlaceId;

    public String originPlaceId;

    public PoiTrafficType trafficType;

    public Builder originPlaceId(String originPlaceId) {
      this.originPlaceId = originPlaceId;
      return this;
    }

    public Builder destinationPlaceId(String destinationPlaceId) {
      this.destinationPlaceId = destinationPlaceId;
      return this;
    }

    public Builder trafficType(PoiTrafficType trafficType) {
      this.trafficType = trafficType;
      return this;
    }

    @Override
    public TrafficInfoRequest build() {
      // buildUnknownFields packs whatever addUnknownField collected, which is empty when nothing
      // was added.
      return new TrafficInfoRequest(originPlaceId, destinationPlaceId, trafficType, super.buildUnknownFields());
    }
  }
}
