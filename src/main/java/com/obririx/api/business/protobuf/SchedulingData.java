/*
 * Holds one scheduling record: two optional int32 ids and a repeated list of ItineraryDataItem
 * messages, plus any fields it did not recognise. Fields are final, so changes go through
 * newBuilder(), the Builder setters, then build(). ADAPTER turns records into protobuf bytes and
 * back. decode fills a Builder tag by tag and ends in build(), while encode writes tags 1, 2 and 3
 * and then the retained unknown bytes. encodedSize must count exactly the bytes encode writes.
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

public final class SchedulingData extends Message<SchedulingData, SchedulingData.Builder> {
  public static final ProtoAdapter<SchedulingData> ADAPTER = new ProtoAdapter_SchedulingData();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_TEMPLATEID = 0;

  public static final Integer DEFAULT_SCHEDULINGID = 0;

  /**
   * 被使用的模板ID
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 1
  )
  public final Integer templateId;

  /**
   * 排程ID
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 2
  )
  public final Integer schedulingId;

  /**
   * 行程数据集合
   */
  @WireField(
      tag = 3,
      adapter = "com.obririx.api.business.protobuf.ItineraryDataItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ItineraryDataItem> itineraryDataItems;

  public SchedulingData(Integer templateId, Integer schedulingId,
      List<ItineraryDataItem> itineraryDataItems) {
    this(templateId, schedulingId, itineraryDataItems, ByteString.EMPTY);
  }

  public SchedulingData(Integer templateId, Integer schedulingId,
      List<ItineraryDataItem> itineraryDataItems, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.templateId = templateId;
    this.schedulingId = schedulingId;
    this.itineraryDataItems = Internal.immutableCopyOf("itineraryDataItems", itineraryDataItems);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.templateId = templateId;
    builder.schedulingId = schedulingId;
    builder.itineraryDataItems = Internal.copyOf("itineraryDataItems", itineraryDataItems);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SchedulingData)) return false;
    SchedulingData o = (SchedulingData) other;
    // Unknown fields take part in equality, so records with the same ids and items but different
    // unrecognised bytes are not equal; Internal.equals treats two null ids as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(templateId, o.templateId)
        && Internal.equals(schedulingId, o.schedulingId)
        && itineraryDataItems.equals(o.itineraryDataItems);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field is a cache where 0 means not yet computed. For templateId 5,
    // schedulingId null and an empty list the result is ((u*37+5)*37+0)*37+1, with u the
    // unknown-field hash and 1 the hash of an empty List.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (templateId != null ? templateId.hashCode() : 0);
      result = result * 37 + (schedulingId != null ? schedulingId.hashCode() : 0);
      result = result * 37 + itineraryDataItems.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field gets a ", " prefix, and replace(0, 2, ...) swaps the first one for the
    // class name, so templateId 5 alone prints SchedulingData{templateId=5}. With nothing present
    // the builder is empty, replace clamps its end, and the result is SchedulingData{}.
    StringBuilder builder = new StringBuilder();
    if (templateId != null) builder.append(", templateId=").append(templateId);
    if (schedulingId != null) builder.append(", schedulingId=").append(schedulingId);
    if (!itineraryDataItems.isEmpty()) builder.append(", itineraryDataItems=").append(itineraryDataItems);
    return builder.replace(0, 2, "SchedulingData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SchedulingData, Builder> {
    public Integer templateId;

    public Integer schedulingId;

    public List<ItineraryDataItem> itineraryDataItems;

    public Builder() {
      // Starts with an empty mutable list because decode appends items straight to this field.
      itineraryDataItems = Internal.newMutableList();
    }

    /**
     * 被使用的模板ID
     */
    public Builder templateId(Integer templateId) {
      this.templateId = templateId;
      return this;
    }

    /**
     * 排程ID
     */
    public Builder schedulingId(Integer schedulingId) {
      this.schedulingId = schedulingId;
      return this;
    }

    /**
     * 行程数据集合
     */
    public Builder itineraryDataItems(List<ItineraryDataItem> itineraryDataItems) {
      // Rejects null elements up front. The list itself is stored by reference, so changes the
      // caller makes to it before build() reach build().
      Internal.checkElementsNotNull(itineraryDataItems);
      this.itineraryDataItems = itineraryDataItems;
      return this;
    }

    @Override
    public SchedulingData build() {
      // No field is required, so build() accepts null ids.
      return new SchedulingData(templateId, schedulingId, itineraryDataItems, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SchedulingData extends ProtoAdapter<SchedulingData> {
    ProtoAdapter_SchedulingData() {
      super(FieldEncoding.LENGTH_DELIMITED, SchedulingData.class);
    }

    @Override
    public int encodedSize(SchedulingData value) {
      // An absent id costs 0 bytes, but a present 0 still costs 2: one tag byte and one varint
      // byte. Each list item is counted with its own tag 3 and length prefix, so an empty list
      // adds nothing.
      return (value.templateId != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.templateId) : 0)
          + (value.schedulingId != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.schedulingId) : 0)
          + ItineraryDataItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.itineraryDataItems)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SchedulingData value) throws IOException {
      if (value.templateId != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.templateId);
      if (value.schedulingId != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.schedulingId);
      ItineraryDataItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.itineraryDataItems);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SchedulingData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bytes that beginMessage bounded, and endMessage must
      // then be called with the same token.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 or 2 repeats, the later value overwrites the earlier one.
          case 1: builder.templateId(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.schedulingId(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag 3 occurrence carries one item and is appended, so items spread through the
          // stream keep their order.
          case 3: builder.itineraryDataItems.add(ItineraryDataItem.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are read by their wire type and kept, so re-encoding writes them
            // back after the known fields.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SchedulingData redact(SchedulingData value) {
      Builder builder = value.newBuilder();
      // Each item is replaced by its redacted form and unknown fields are dropped, while both ids
      // are left as they were.
      Internal.redactElements(builder.itineraryDataItems, ItineraryDataItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
