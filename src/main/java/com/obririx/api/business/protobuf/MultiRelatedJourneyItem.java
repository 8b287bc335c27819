/*
 * Wraps an ordered list of RelatedJourneyItem entries as a protobuf message with a single repeated
 * field. The adapter writes each entry as its own tag 1 record through RelatedJourneyItem.ADAPTER,
 * and on decode it appends them to the builder's list in order. The constructor freezes the list
 * in an immutable copy, while newBuilder() hands out a mutable copy for editing. Unrecognised tags
 * are kept alongside the list and affect equality and encoding.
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
 * 多个行程关联
 */
public final class MultiRelatedJourneyItem extends Message<MultiRelatedJourneyItem, MultiRelatedJourneyItem.Builder> {
  public static final ProtoAdapter<MultiRelatedJourneyItem> ADAPTER = new ProtoAdapter_MultiRelatedJourneyItem();

  private static final long serialVersionUID = 0L;

  /**
   * 行程列表
   */
  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.RelatedJourneyItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<RelatedJourneyItem> journeys;

  public MultiRelatedJourneyItem(List<RelatedJourneyItem> journeys) {
    this(journeys, ByteString.EMPTY);
  }

  public MultiRelatedJourneyItem(List<RelatedJourneyItem> journeys, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The stored list is an immutable copy, so the builder's list can keep changing after build()
    // without affecting this message.
    this.journeys = Internal.immutableCopyOf("journeys", journeys);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A fresh mutable copy lets the builder add or remove journeys without changing this instance.
    builder.journeys = Internal.copyOf("journeys", journeys);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MultiRelatedJourneyItem)) return false;
    MultiRelatedJourneyItem o = (MultiRelatedJourneyItem) other;
    // Lists are equal when they hold equal items in the same order.
    return unknownFields().equals(o.unknownFields())
        && journeys.equals(o.journeys);
  }

  @Override
  public int hashCode() {
    // The cache uses 0 to mean not yet computed, so a hash that evaluates to 0 is recomputed each
    // time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + journeys.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With an empty list the buffer stays empty, and replace(0, 2, ...) on it still gives
    // MultiRelatedJourneyItem{}.
    if (!journeys.isEmpty()) builder.append(", journeys=").append(journeys);
    return builder.replace(0, 2, "MultiRelatedJourneyItem{").append('}').toString();
  }

  private static final class ProtoAdapter_MultiRelatedJourneyItem extends ProtoAdapter<MultiRelatedJourneyItem> {
    ProtoAdapter_MultiRelatedJourneyItem() {
      super(FieldEncoding.LENGTH_DELIMITED, MultiRelatedJourneyItem.class);
    }

    @Override
    public int encodedSize(MultiRelatedJourneyItem value) {
      // An empty list contributes no bytes. Otherwise the size is the sum of each item's tagged,
      // length-prefixed size.
      return RelatedJourneyItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.journeys)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MultiRelatedJourneyItem value) throws IOException {
      // This writes one tag 1 record per journey, in list order.
      RelatedJourneyItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.journeys);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MultiRelatedJourneyItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag 1 occurrence appends one item, so journeys keep the order in which they
          // appear in the input.
          case 1: builder.journeys.add(RelatedJourneyItem.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // The single field is repeated and not required, so a message with no journeys decodes to an
      // empty list.
      return builder.build();
    }

    @Override
    public MultiRelatedJourneyItem redact(MultiRelatedJourneyItem value) {
      Builder builder = value.newBuilder();
      // Each journey is redacted by RelatedJourneyItem's own adapter, and then the unknown fields
      // are cleared.
      Internal.redactElements(builder.journeys, RelatedJourneyItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<MultiRelatedJourneyItem, Builder> {
    public List<RelatedJourneyItem> journeys;

    public Builder() {
      // The list starts empty and mutable so that decode can append to it without calling a
      // setter.
      journeys = Internal.newMutableList();
    }

    public Builder journeys(List<RelatedJourneyItem> journeys) {
      // A list containing a null element is rejected. The given list is stored directly and copied
      // only when build() reaches the constructor.
      Internal.checkElementsNotNull(journeys);
      this.journeys = journeys;
      return this;
    }

    @Override
    public MultiRelatedJourneyItem build() {
      return new MultiRelatedJourneyItem(journeys, super.buildUnknownFields());
    }
  }
}
