/*
 * Wire protobuf message carrying a request to save journey content: journey, price, template, day
 * and schedule IDs plus a repeated list of ItineraryDataItem entries. Instances are immutable and
 * are made through Builder, either directly or by the nested adapter's decode, which reads tagged
 * fields into a Builder and then calls build(). The adapter's encodedSize and encode walk the same
 * fields in tag order 1 to 6 and then append unknown fields, so the two must change together.
 * newBuilder turns a message back into a Builder for editing, and redact goes through that path to
 * strip data.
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

/**
 * 保存行程内容请求
 */
public final class SaveJourneyContentRequest extends Message<SaveJourneyContentRequest, SaveJourneyContentRequest.Builder> {
  /**
   * Shared adapter handed to each instance through super(ADAPTER, ...) and used by every encode
   * and decode of this type.
   */
  public static final ProtoAdapter<SaveJourneyContentRequest> ADAPTER = new ProtoAdapter_SaveJourneyContentRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Default values for the scalar fields; nothing in this class reads them, so a field missing
   * from the wire stays null rather than becoming 0.
   */
  public static final Long DEFAULT_JOURNEYID = 0L;

  public static final Integer DEFAULT_PRICEID = 0;

  public static final Integer DEFAULT_TEMPLATEID = 0;

  public static final Integer DEFAULT_DAYID = 0;

  public static final Integer DEFAULT_SCHEDULEID = 0;

  /**
   * 行程 ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long journeyId;

  /**
   * 价格 ID
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer priceId;

  /**
   * 模板 ID
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer templateId;

  /**
   * 行程数据项
   */
  @WireField(
      tag = 4,
      adapter = "com.obririx.api.business.protobuf.ItineraryDataItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ItineraryDataItem> itineraryDataItems;

  /**
   * 天 ID
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer dayId;

  /**
   * 日程 ID
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer scheduleId;

  /**
   * Convenience constructor for messages with no unknown fields; it delegates with
   * ByteString.EMPTY.
   */
  public SaveJourneyContentRequest(Long journeyId, Integer priceId, Integer templateId,
      List<ItineraryDataItem> itineraryDataItems, Integer dayId, Integer scheduleId) {
    this(journeyId, priceId, templateId, itineraryDataItems, dayId, scheduleId, ByteString.EMPTY);
  }

  public SaveJourneyContentRequest(Long journeyId, Integer priceId, Integer templateId,
      List<ItineraryDataItem> itineraryDataItems, Integer dayId, Integer scheduleId,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.journeyId = journeyId;
    this.priceId = priceId;
    this.templateId = templateId;
    // The list is passed through Internal.immutableCopyOf under its field name rather than stored
    // as given, while newBuilder hands the builder its own Internal.copyOf, so edits on a builder
    // do not reach this message.
    this.itineraryDataItems = Internal.immutableCopyOf("itineraryDataItems", itineraryDataItems);
    this.dayId = dayId;
    this.scheduleId = scheduleId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.journeyId = journeyId;
    builder.priceId = priceId;
    builder.templateId = templateId;
    builder.itineraryDataItems = Internal.copyOf("itineraryDataItems", itineraryDataItems);
    builder.dayId = dayId;
    builder.scheduleId = scheduleId;
    // Unknown fields are carried over so a decode, edit and re-encode round trip keeps tags this
    // class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SaveJourneyContentRequest)) return false;
    SaveJourneyContentRequest o = (SaveJourneyContentRequest) other;
    // Unknown fields take part in equality, so two requests with the same six fields but different
    // unrecognized tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(journeyId, o.journeyId)
        && Internal.equals(priceId, o.priceId)
        && Internal.equals(templateId, o.templateId)
        && itineraryDataItems.equals(o.itineraryDataItems)
        && Internal.equals(dayId, o.dayId)
        && Internal.equals(scheduleId, o.scheduleId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field with 0 meaning not yet computed, so a
    // message whose real hash is 0 is recomputed on each call; each step multiplies by 37 and adds
    // the next field, a null field adding 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (journeyId != null ? journeyId.hashCode() : 0);
      result = result * 37 + (priceId != null ? priceId.hashCode() : 0);
      result = result * 37 + (templateId != null ? templateId.hashCode() : 0);
      result = result * 37 + itineraryDataItems.hashCode();
      result = result * 37 + (dayId != null ? dayId.hashCode() : 0);
      result = result * 37 + (scheduleId != null ? scheduleId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (journeyId != null) builder.append(", journeyId=").append(journeyId);
    if (priceId != null) builder.append(", priceId=").append(priceId);
    if (templateId != null) builder.append(", templateId=").append(templateId);
    if (!itineraryDataItems.isEmpty()) builder.append(", itineraryDataItems=").append(itineraryDataItems);
    if (dayId != null) builder.append(", dayId=").append(dayId);
    if (scheduleId != null) builder.append(", scheduleId=").append(scheduleId);
    // Every appended part starts with ", " and replace swaps those first two characters for the
    // class name and brace, e.g. only journeyId=7 gives ", journeyId=7" and then
    // "SaveJourneyContentRequest{journeyId=7}"; with nothing appended the empty builder becomes
    // "SaveJourneyContentRequest{}".
    return builder.replace(0, 2, "SaveJourneyContentRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_SaveJourneyContentRequest extends ProtoAdapter<SaveJourneyContentRequest> {
    ProtoAdapter_SaveJourneyContentRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SaveJourneyContentRequest.class);
    }

    @Override
    public int encodedSize(SaveJourneyContentRequest value) {
      // Must add up exactly what encode writes: null scalars add nothing, the repeated field adds
      // one tagged entry per item, and unknown fields add their raw byte count.
      int size = 0;
      if (value.journeyId != null) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.journeyId);
      if (value.priceId != null) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.priceId);
      if (value.templateId != null) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.templateId);
      size += ItineraryDataItem.ADAPTER.asRepeated().encodedSizeWithTag(4, value.itineraryDataItems);
      if (value.dayId != null) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.dayId);
      if (value.scheduleId != null) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.scheduleId);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, SaveJourneyContentRequest value) throws IOException {
      if (value.journeyId != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.journeyId);
      if (value.priceId != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.priceId);
      if (value.templateId != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.templateId);
      // An empty list writes nothing; each item is written as its own tag-4 entry.
      ItineraryDataItem.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.itineraryDataItems);
      if (value.dayId != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.dayId);
      if (value.scheduleId != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.scheduleId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SaveJourneyContentRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop before
      // endMessage closes the token from beginMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A scalar tag seen twice overwrites the earlier value, so the last one wins; tag 4
          // instead appends, so items keep their wire order.
          case 1: builder.journeyId(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.priceId(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.templateId(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.itineraryDataItems.add(ItineraryDataItem.ADAPTER.decode(reader)); break;
          case 5: builder.dayId(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.scheduleId(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire type and kept on the
            // builder, so encode writes it back unchanged.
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
    public SaveJourneyContentRequest redact(SaveJourneyContentRequest value) {
      // Each itinerary item is redacted through its own adapter and unknown fields are dropped;
      // the scalar IDs are kept as they are.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.itineraryDataItems, ItineraryDataItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<SaveJourneyContentRequest, Builder> {
    public Long journeyId;

    public Integer priceId;

    public Integer templateId;

    /**
     * Starts as an empty mutable list from the constructor so decode can add items without a null
     * check.
     */
    public List<ItineraryDataItem> itineraryDataItems;

    public Integer dayId;

    public Integer scheduleId;

    public Builder() {
      itineraryDataItems = Internal.newMutableList();
    }

    /**
     * 行程 ID
     */
    public Builder journeyId(Long journeyId) {
      this.journeyId = journeyId;
      return this;
    }

    /**
     * 价格 ID
     */
    public Builder priceId(Integer priceId) {
      this.priceId = priceId;
      return this;
    }

    /**
     * 模板 ID
     */
    public Builder templateId(Integer templateId) {
      this.templateId = templateId;
      return this;
    }

    /**
     * 行程数据项
     */
    public Builder itineraryDataItems(List<ItineraryDataItem> itineraryDataItems) {
      // Rejects a list holding null elements before storing it; the list itself is kept by
      // reference until build().
      Internal.checkElementsNotNull(itineraryDataItems);
      this.itineraryDataItems = itineraryDataItems;
      return this;
    }

    /**
     * 天 ID
     */
    public Builder dayId(Integer dayId) {
      this.dayId = dayId;
      return this;
    }

    /**
     * 日程 ID
     */
    public Builder scheduleId(Integer scheduleId) {
      this.scheduleId = scheduleId;
      return this;
    }

    @Override
    public SaveJourneyContentRequest build() {
      // Unknown fields gathered through addUnknownField or addUnknownFields are packed into bytes
      // here and passed to the full constructor.
      return new SaveJourneyContentRequest(journeyId, priceId, templateId, itineraryDataItems, dayId, scheduleId, super.buildUnknownFields());
    }
  }
}
