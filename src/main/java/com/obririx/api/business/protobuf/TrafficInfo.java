/*
 * Holds an immutable protobuf message describing a route between two place IDs: a travel mode plus
 * distance and time as text. Callers build instances through Builder or newBuilder, and the nested
 * ProtoAdapter converts them to and from the wire format. encodedSize and encode apply the same
 * null checks, so absent fields cost no bytes. Tags this class does not know, and enum numbers
 * PoiTrafficType cannot map, are kept as unknown fields. They are written back after the known
 * fields, so data from a newer schema survives a decode and re-encode.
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

public final class TrafficInfo extends Message<TrafficInfo, TrafficInfo.Builder> {
  public static final String DEFAULT_DESTINATIONPLACEID = "";

  public static final String DEFAULT_DISTANCE = "";

  public static final String DEFAULT_ORIGINPLACEID = "";

  public static final String DEFAULT_TIME = "";

  /**
   * Shared by the constructors (passed to super) and by callers that encode or decode TrafficInfo
   * bytes.
   */
  public static final ProtoAdapter<TrafficInfo> ADAPTER = new ProtoAdapter_TrafficInfo();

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

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String distance;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String time;

  /**
   * Convenience form for building in code, where there are no unknown fields to carry.
   */
  public TrafficInfo(String originPlaceId, String destinationPlaceId, PoiTrafficType trafficType,
      String distance, String time) {
    this(originPlaceId, destinationPlaceId, trafficType, distance, time, ByteString.EMPTY);
  }

  /**
   * Any field may be null, meaning absent on the wire; no default is substituted here.
   */
  public TrafficInfo(String originPlaceId, String destinationPlaceId, PoiTrafficType trafficType,
      String distance, String time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.originPlaceId = originPlaceId;
    this.destinationPlaceId = destinationPlaceId;
    this.trafficType = trafficType;
    this.distance = distance;
    this.time = time;
  }

  /**
   * Copies every field and the unknown bytes, so edits to the builder never touch this immutable
   * instance.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.originPlaceId = originPlaceId;
    builder.destinationPlaceId = destinationPlaceId;
    builder.trafficType = trafficType;
    builder.distance = distance;
    builder.time = time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TrafficInfo)) return false;
    TrafficInfo o = (TrafficInfo) other;
    // Unknown fields take part in the comparison, so two messages with equal known fields but
    // different unknown bytes are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(originPlaceId, o.originPlaceId)
        && Internal.equals(destinationPlaceId, o.destinationPlaceId)
        && Internal.equals(trafficType, o.trafficType)
        && Internal.equals(distance, o.distance)
        && Internal.equals(time, o.time);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, and zero means not yet computed, so a
    // hash that really is zero is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (originPlaceId != null ? originPlaceId.hashCode() : 0);
      result = result * 37 + (destinationPlaceId != null ? destinationPlaceId.hashCode() : 0);
      result = result * 37 + (trafficType != null ? trafficType.hashCode() : 0);
      result = result * 37 + (distance != null ? distance.hashCode() : 0);
      result = result * 37 + (time != null ? time.hashCode() : 0);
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
    if (distance != null) builder.append(", distance=").append(distance);
    if (time != null) builder.append(", time=").append(time);
    // Each present field adds a leading ", ", and replace swaps the first two characters for the
    // class prefix; with every field null the builder is empty, replace clamps the range, and the
    // result is "TrafficInfo{}".
    return builder.replace(0, 2, "TrafficInfo{").append('}').toString();
  }

  private static final class ProtoAdapter_TrafficInfo extends ProtoAdapter<TrafficInfo> {
    ProtoAdapter_TrafficInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, TrafficInfo.class);
    }

    @Override
    public int encodedSize(TrafficInfo value) {
      // Must agree field for field with encode, because the writer relies on this size when the
      // message is nested length-delimited.
      return (value.originPlaceId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.originPlaceId) : 0)
          + (value.destinationPlaceId != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.destinationPlaceId) : 0)
          + (value.trafficType != null ? PoiTrafficType.ADAPTER.encodedSizeWithTag(3, value.trafficType) : 0)
          + (value.distance != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.distance) : 0)
          + (value.time != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TrafficInfo value) throws IOException {
      if (value.originPlaceId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.originPlaceId);
      if (value.destinationPlaceId != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.destinationPlaceId);
      if (value.trafficType != null) PoiTrafficType.ADAPTER.encodeWithTag(writer, 3, value.trafficType);
      if (value.distance != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.distance);
      if (value.time != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.time);
      // Unknown fields go out last as raw bytes, already tagged, as they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TrafficInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage once the fields are read, so
      // the reader can close this message's bounds.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message; when a tag repeats, the later value replaces
      // the earlier one through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.originPlaceId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.destinationPlaceId(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            try {
              builder.trafficType(PoiTrafficType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number PoiTrafficType cannot map is stored as a varint unknown field under
              // tag 3, so re-encoding still writes it; trafficType stays unset.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.distance(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.time(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are read raw according to their wire encoding and kept for the
            // round trip.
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
    public TrafficInfo redact(TrafficInfo value) {
      // Only the unknown fields are dropped; all five declared fields are copied unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable counterpart of TrafficInfo; its public fields can also be set directly, and setters
   * return this for chaining.
   */
  public static final class Builder extends Message.Builder<TrafficInfo, Builder> {
    public String destinationPlaceId;

    public String distance;

    public String originPlaceId;

    public String time;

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

    public Builder distance(String distance) {
      this.distance = distance;
      return this;
    }

    public Builder time(String time) {
      this.time = time;
      return this;
    }

    @Override
    public TrafficInfo build() {
      // Any unknown fields gathered through addUnknownField are packed into one ByteString for the
      // new message.
      return new TrafficInfo(originPlaceId, destinationPlaceId, trafficType, distance, time, super.buildUnknownFields());
    }
  }
}
