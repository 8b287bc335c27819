/*
 * Protobuf message whose four fields are all optional: a 64-bit journeyId, two 32-bit ids, and a
 * repeated list of ItineraryDataItem messages, with a nested wire adapter and a Builder. Each
 * scalar is a nullable boxed value where null means absent, and encodedSize, encode, equals,
 * hashCode and toString all treat null as not present instead of substituting the DEFAULT_
 * constants. The Builder starts with an empty list, and decode appends one element per tag-4
 * record in wire order. Build checks nothing, so any well-formed input decodes; empty input yields
 * three nulls and an empty list.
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

public final class JourneyContentResponse extends Message<JourneyContentResponse, JourneyContentResponse.Builder> {
  public static final ProtoAdapter<JourneyContentResponse> ADAPTER = new ProtoAdapter_JourneyContentResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class reads these defaults; an absent field stays null rather than becoming 0.
   */
  public static final Long DEFAULT_JOURNEYID = 0L;

  public static final Integer DEFAULT_PRICEID = 0;

  public static final Integer DEFAULT_TEMPLATEID = 0;

  /**
   * This field is left null when tag 1 is absent and is skipped on encode while null.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long journeyId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer priceId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer templateId;

  /**
   * Each element is written as its own tag-4 record, so the list order is the order on the wire.
   */
  @WireField(
      tag = 4,
      adapter = "com.obririx.api.business.protobuf.ItineraryDataItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ItineraryDataItem> itineraryDataItems;

  public JourneyContentResponse(Long journeyId, Integer priceId, Integer templateId,
      List<ItineraryDataItem> itineraryDataItems) {
    this(journeyId, priceId, templateId, itineraryDataItems, ByteString.EMPTY);
  }

  public JourneyContentResponse(Long journeyId, Integer priceId, Integer templateId,
      List<ItineraryDataItem> itineraryDataItems, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.journeyId = journeyId;
    this.priceId = priceId;
    this.templateId = templateId;
    // Unlike the scalars, the list is passed through Internal.immutableCopyOf before it is stored.
    this.itineraryDataItems = Internal.immutableCopyOf("itineraryDataItems", itineraryDataItems);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.journeyId = journeyId;
    builder.priceId = priceId;
    builder.templateId = templateId;
    // The builder gets its list from Internal.copyOf, because decode and callers add to
    // builder.itineraryDataItems directly while the message keeps the list it received from
    // immutableCopyOf.
    builder.itineraryDataItems = Internal.copyOf("itineraryDataItems", itineraryDataItems);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JourneyContentResponse)) return false;
    JourneyContentResponse o = (JourneyContentResponse) other;
    // Internal.equals handles nullable values, so two absent ids are equal while an absent id and
    // an explicit 0 are not; the lists compare element by element in order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(journeyId, o.journeyId)
        && Internal.equals(priceId, o.priceId)
        && Internal.equals(templateId, o.templateId)
        && itineraryDataItems.equals(o.itineraryDataItems);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null field contributes 0, which fits equals treating two nulls as equal.
      result = result * 37 + (journeyId != null ? journeyId.hashCode() : 0);
      result = result * 37 + (priceId != null ? priceId.hashCode() : 0);
      result = result * 37 + (templateId != null ? templateId.hashCode() : 0);
      result = result * 37 + itineraryDataItems.hashCode();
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
    // Only present fields are printed; for example, journeyId 7 alone gives
    // JourneyContentResponse{journeyId=7}. If nothing is present the StringBuilder is empty,
    // replace(0, 2, ...) just inserts the prefix, and the result is JourneyContentResponse{}.
    if (!itineraryDataItems.isEmpty()) builder.append(", itineraryDataItems=").append(itineraryDataItems);
    return builder.replace(0, 2, "JourneyContentResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_JourneyContentResponse extends ProtoAdapter<JourneyContentResponse> {
    ProtoAdapter_JourneyContentResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, JourneyContentResponse.class);
    }

    @Override
    public int encodedSize(JourneyContentResponse value) {
      // Null scalars add 0 bytes. journeyId 7 costs a tag byte plus a 1-byte varint, which is 2
      // bytes. A negative INT32 such as priceId -1 is sign-extended and costs 1 + 10 bytes.
      // asRepeated adds a tag, a length and the element's own size for each item, and contributes
      // 0 for an empty list.
      return (value.journeyId != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.journeyId) : 0)
          + (value.priceId != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.priceId) : 0)
          + (value.templateId != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.templateId) : 0)
          + ItineraryDataItem.ADAPTER.asRepeated().encodedSizeWithTag(4, value.itineraryDataItems)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JourneyContentResponse value) throws IOException {
      // Null fields are not written, which is how absence survives a round trip; an explicit 0 is
      // written and reads back as 0, not null.
      if (value.journeyId != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.journeyId);
      if (value.priceId != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.priceId);
      if (value.templateId != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.templateId);
      // asRepeated writes one tag-4 record per element and writes nothing for an empty list.
      ItineraryDataItem.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.itineraryDataItems);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JourneyContentResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.journeyId(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.priceId(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.templateId(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-4 record holds one element, so appending straight to the builder's list keeps
          // wire order even when the records are interleaved with other tags.
          case 4: builder.itineraryDataItems.add(ItineraryDataItem.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and stored so encode
            // can write it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Build never throws for missing fields here, so decode fails only on malformed bytes or
      // nested item errors.
      return builder.build();
    }

    @Override
    public JourneyContentResponse redact(JourneyContentResponse value) {
      Builder builder = value.newBuilder();
      // Every itinerary item is redacted with its own adapter inside the builder's list, then the
      // unknown fields are dropped; the three ids are kept unchanged.
      Internal.redactElements(builder.itineraryDataItems, ItineraryDataItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<JourneyContentResponse, Builder> {
    public Long journeyId;

    public Integer priceId;

    public Integer templateId;

    /**
     * Starts as an empty mutable list so that decode and callers can add elements without calling
     * the setter first.
     */
    public List<ItineraryDataItem> itineraryDataItems = Internal.newMutableList();

    public Builder() {
    }

    public Builder journeyId(Long journeyId) {
      this.journeyId = journeyId;
      return this;
    }

    public Builder priceId(Integer priceId) {
      this.priceId = priceId;
      return this;
    }

    public Builder templateId(Integer templateId) {
      this.templateId = templateId;
      return this;
    }

    /**
     * The elements are checked with checkElementsNotNull, and then the caller's list object itself
     * is kept, so later add calls on the builder write into that same list until build.
     */
    public Builder itineraryDataItems(List<ItineraryDataItem> itineraryDataItems) {
      Internal.checkElementsNotNull(itineraryDataItems);
      this.itineraryDataItems = itineraryDataItems;
      return this;
    }

    @Override
    public JourneyContentResponse build() {
      // There are no required fields, so build never rejects missing values, and the unknown
      // fields collected during decode become the message's unknown bytes.
      return new JourneyContentResponse(journeyId, priceId, templateId, itineraryDataItems, super.buildUnknownFields());
    }
  }
}
