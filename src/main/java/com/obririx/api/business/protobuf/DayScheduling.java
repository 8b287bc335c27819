/*
 * Defines an immutable protobuf message for one day's plan: a required int32 dayNo plus repeated
 * Destination and SchedulingItem entries, created through the nested Builder and serialized by the
 * nested adapter. Decoding fills a fresh Builder tag by tag and finishes with build(), so a
 * payload without tag 1 is rejected there. Encoding writes dayNo, then each list element, then any
 * unknown fields kept from an earlier decode. equals and hashCode cover those same four parts, and
 * the hash is cached once computed.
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

public final class DayScheduling extends Message<DayScheduling, DayScheduling.Builder> {
  public static final ProtoAdapter<DayScheduling> ADAPTER = new ProtoAdapter_DayScheduling();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied anywhere here: build() rejects a missing dayNo instead of substituting this value.
   */
  public static final Integer DEFAULT_DAYNO = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer dayNo;

  @WireField(
      tag = 2,
      adapter = "com.obririx.api.business.protobuf.Destination#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Destination> destinations;

  @WireField(
      tag = 3,
      adapter = "com.obririx.api.business.protobuf.SchedulingItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SchedulingItem> schedulingItems;

  public DayScheduling(Integer dayNo, List<Destination> destinations,
      List<SchedulingItem> schedulingItems) {
    this(dayNo, destinations, schedulingItems, ByteString.EMPTY);
  }

  public DayScheduling(Integer dayNo, List<Destination> destinations,
      List<SchedulingItem> schedulingItems, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // dayNo is not null-checked here, yet equals, hashCode, encodedSize and encode all dereference
    // it, so direct constructor callers must pass a value, as build() ensures.
    this.dayNo = dayNo;
    // Wire's immutableCopyOf rejects a null list, so an empty list stands for no destinations.
    this.destinations = Internal.immutableCopyOf("destinations", destinations);
    this.schedulingItems = Internal.immutableCopyOf("schedulingItems", schedulingItems);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.dayNo = dayNo;
    builder.destinations = Internal.copyOf("destinations", destinations);
    builder.schedulingItems = Internal.copyOf("schedulingItems", schedulingItems);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DayScheduling)) return false;
    DayScheduling o = (DayScheduling) other;
    return unknownFields().equals(o.unknownFields())
        && dayNo.equals(o.dayNo)
        && destinations.equals(o.destinations)
        && schedulingItems.equals(o.schedulingItems);
  }

  @Override
  public int hashCode() {
    // hashCode is the cached field inherited from Message, where 0 means not yet computed, so a
    // hash that really comes out as 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + dayNo.hashCode();
      result = result * 37 + destinations.hashCode();
      result = result * 37 + schedulingItems.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", " and the replace below swaps those two characters for the class
    // prefix: dayNo=3 with empty lists gives "DayScheduling{dayNo=3}".
    builder.append(", dayNo=").append(dayNo);
    if (!destinations.isEmpty()) builder.append(", destinations=").append(destinations);
    if (!schedulingItems.isEmpty()) builder.append(", schedulingItems=").append(schedulingItems);
    return builder.replace(0, 2, "DayScheduling{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DayScheduling, Builder> {
    public Integer dayNo;

    public List<Destination> destinations;

    public List<SchedulingItem> schedulingItems;

    public Builder() {
      // Lists start empty and mutable because decode appends one element per occurrence of tags 2
      // and 3, and redact rewrites elements in place.
      destinations = Internal.newMutableList();
      schedulingItems = Internal.newMutableList();
    }

    public Builder dayNo(Integer dayNo) {
      this.dayNo = dayNo;
      return this;
    }

    public Builder destinations(List<Destination> destinations) {
      // Only the elements are checked; the list itself is stored as given and handed to the
      // message constructor at build time.
      Internal.checkElementsNotNull(destinations);
      this.destinations = destinations;
      return this;
    }

    public Builder schedulingItems(List<SchedulingItem> schedulingItems) {
      Internal.checkElementsNotNull(schedulingItems);
      this.schedulingItems = schedulingItems;
      return this;
    }

    @Override
    public DayScheduling build() {
      // dayNo is the one required field, so a builder or decoded stream that never set it throws
      // here.
      if (dayNo == null) {
        throw Internal.missingRequiredFields(dayNo, "dayNo");
      }
      return new DayScheduling(dayNo, destinations, schedulingItems, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DayScheduling extends ProtoAdapter<DayScheduling> {
    ProtoAdapter_DayScheduling() {
      super(FieldEncoding.LENGTH_DELIMITED, DayScheduling.class);
    }

    @Override
    public int encodedSize(DayScheduling value) {
      // Must mirror encode field for field; dayNo=3 with empty lists and no unknown fields costs
      // one tag byte plus one varint byte, 2 in total.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.dayNo)
          + Destination.ADAPTER.asRepeated().encodedSizeWithTag(2, value.destinations)
          + SchedulingItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.schedulingItems)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DayScheduling value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.dayNo);
      Destination.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.destinations);
      SchedulingItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.schedulingItems);
      // Unknown fields go last as raw bytes, so tags this class does not recognise survive a
      // decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DayScheduling decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a repeated tag 1 overwrites, so the last
      // dayNo wins, while tags 2 and 3 append.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.dayNo(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.destinations.add(Destination.ADAPTER.decode(reader)); break;
          case 3: builder.schedulingItems.add(SchedulingItem.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and kept instead
            // of dropped.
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
    public DayScheduling redact(DayScheduling value) {
      Builder builder = value.newBuilder();
      // Nested elements are redacted in place through their own adapters and unknown fields are
      // cleared, while dayNo is kept.
      Internal.redactElements(builder.destinations, Destination.ADAPTER);
      Internal.redactElements(builder.schedulingItems, SchedulingItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
