/*
 * Defines a protobuf message for an itinerary, with an optional order number, an optional template
 * id and a repeated list of ItineraryDataItem entries, along with its builder and adapter. Unlike
 * the requests with required fields, build checks no fields: absent scalars stay null and are
 * skipped on encode, and items default to an empty list. The adapter's decode appends each tag 3
 * entry to the builder's list in arrival order. The constructor freezes that list, so a built
 * message cannot change and edits go through newBuilder.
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

public final class SaveItineraryRequest extends Message<SaveItineraryRequest, SaveItineraryRequest.Builder> {
  public static final ProtoAdapter<SaveItineraryRequest> ADAPTER = new ProtoAdapter_SaveItineraryRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ORDERNO = "";

  public static final Integer DEFAULT_TEMPLATEID = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String orderNo;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer templateId;

  @WireField(
      tag = 3,
      adapter = "com.obririx.api.business.protobuf.ItineraryDataItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ItineraryDataItem> itineraryDataItems;

  public SaveItineraryRequest(String orderNo, Integer templateId,
      List<ItineraryDataItem> itineraryDataItems) {
    this(orderNo, templateId, itineraryDataItems, ByteString.EMPTY);
  }

  public SaveItineraryRequest(String orderNo, Integer templateId,
      List<ItineraryDataItem> itineraryDataItems, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.orderNo = orderNo;
    this.templateId = templateId;
    // Stores an immutable copy, so later changes to the builder's list cannot reach this message.
    this.itineraryDataItems = Internal.immutableCopyOf("itineraryDataItems", itineraryDataItems);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.orderNo = orderNo;
    builder.templateId = templateId;
    // Gives the builder a mutable copy, so adding items there leaves this message's list
    // untouched.
    builder.itineraryDataItems = Internal.copyOf("itineraryDataItems", itineraryDataItems);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SaveItineraryRequest)) return false;
    SaveItineraryRequest o = (SaveItineraryRequest) other;
    // Internal.equals handles the nullable scalars and treats two nulls as equal, while the list
    // is compared element by element in order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(orderNo, o.orderNo)
        && Internal.equals(templateId, o.templateId)
        && itineraryDataItems.equals(o.itineraryDataItems);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null scalar contributes 0 before the next multiply by 37, and the result is cached in
      // the inherited hashCode field, where 0 means not yet computed.
      result = result * 37 + (orderNo != null ? orderNo.hashCode() : 0);
      result = result * 37 + (templateId != null ? templateId.hashCode() : 0);
      result = result * 37 + itineraryDataItems.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (orderNo != null) builder.append(", orderNo=").append(orderNo);
    if (templateId != null) builder.append(", templateId=").append(templateId);
    if (!itineraryDataItems.isEmpty()) builder.append(", itineraryDataItems=").append(itineraryDataItems);
    // Null scalars and an empty list are left out. With only orderNo "A1" set, the output is
    // "SaveItineraryRequest{orderNo=A1}". With nothing set, the empty builder still becomes
    // "SaveItineraryRequest{}" because replace clamps the end index.
    return builder.replace(0, 2, "SaveItineraryRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SaveItineraryRequest, Builder> {
    public String orderNo;

    public Integer templateId;

    public List<ItineraryDataItem> itineraryDataItems;

    public Builder() {
      // The builder starts with an empty mutable list so that decode can append items directly
      // without calling a setter.
      itineraryDataItems = Internal.newMutableList();
    }

    public Builder orderNo(String orderNo) {
      this.orderNo = orderNo;
      return this;
    }

    public Builder templateId(Integer templateId) {
      this.templateId = templateId;
      return this;
    }

    public Builder itineraryDataItems(List<ItineraryDataItem> itineraryDataItems) {
      // Lists that contain null elements are rejected, and the list itself is kept as given until
      // build copies it.
      Internal.checkElementsNotNull(itineraryDataItems);
      this.itineraryDataItems = itineraryDataItems;
      return this;
    }

    @Override
    public SaveItineraryRequest build() {
      return new SaveItineraryRequest(orderNo, templateId, itineraryDataItems, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SaveItineraryRequest extends ProtoAdapter<SaveItineraryRequest> {
    ProtoAdapter_SaveItineraryRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SaveItineraryRequest.class);
    }

    @Override
    public int encodedSize(SaveItineraryRequest value) {
      // Absent scalars add no bytes, and the repeated adapter sizes each item with its own tag 3,
      // so an empty list contributes 0.
      return (value.orderNo != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.orderNo) : 0)
          + (value.templateId != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.templateId) : 0)
          + ItineraryDataItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.itineraryDataItems)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SaveItineraryRequest value) throws IOException {
      if (value.orderNo != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orderNo);
      if (value.templateId != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.templateId);
      // Each item is written as a separate tag 3 field in list order.
      ItineraryDataItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.itineraryDataItems);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SaveItineraryRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.orderNo(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.templateId(ProtoAdapter.INT32.decode(reader)); break;
          // Each occurrence of tag 3 adds one item, so the decoded list keeps the order in which
          // items appear in the bytes, while a repeated tag 1 or 2 overwrites the earlier value.
          case 3: builder.itineraryDataItems.add(ItineraryDataItem.ADAPTER.decode(reader)); break;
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
    public SaveItineraryRequest redact(SaveItineraryRequest value) {
      Builder builder = value.newBuilder();
      // Each item is redacted through ItineraryDataItem.ADAPTER inside the builder's own copy of
      // the list, so the source message is not altered, and orderNo and templateId pass through.
      Internal.redactElements(builder.itineraryDataItems, ItineraryDataItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
