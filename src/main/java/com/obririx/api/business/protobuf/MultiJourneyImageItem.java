/*
 * Groups an optional title with an ordered list of JourneyImageItem entries as a protobuf message.
 * The adapter writes the title as tag 1 only when it is set. It writes each image as a separate
 * tag 2 entry through JourneyImageItem.ADAPTER, and on decode it appends those entries to the
 * builder's list in the order they arrive. The constructor keeps an immutable copy of the list,
 * and newBuilder() returns a mutable copy, so a built message is not changed through any builder.
 * Unknown tags are retained and count in equals and hashCode.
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
 * 多个行程图片Item
 */
public final class MultiJourneyImageItem extends Message<MultiJourneyImageItem, MultiJourneyImageItem.Builder> {
  public static final ProtoAdapter<MultiJourneyImageItem> ADAPTER = new ProtoAdapter_MultiJourneyImageItem();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TITLE = "";

  /**
   * 标题
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * 行程图片信息列表
   */
  @WireField(
      tag = 2,
      adapter = "com.obririx.api.business.protobuf.JourneyImageItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<JourneyImageItem> images;

  public MultiJourneyImageItem(String title, List<JourneyImageItem> images) {
    this(title, images, ByteString.EMPTY);
  }

  public MultiJourneyImageItem(String title, List<JourneyImageItem> images, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    // The message stores an immutable copy, so later edits to the list the caller passed in do not
    // reach it.
    this.images = Internal.immutableCopyOf("images", images);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    // The builder gets its own mutable copy, so adding to builder.images leaves this instance
    // unchanged.
    builder.images = Internal.copyOf("images", images);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MultiJourneyImageItem)) return false;
    MultiJourneyImageItem o = (MultiJourneyImageItem) other;
    // Internal.equals treats two null titles as equal. The lists are compared element by element
    // with List.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && images.equals(o.images);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null title contributes 0 to the hash.
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + images.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    // A null title and an empty list are both left out. With neither present the buffer is empty,
    // and replace(0, 2, ...) still produces MultiJourneyImageItem{}.
    if (!images.isEmpty()) builder.append(", images=").append(images);
    return builder.replace(0, 2, "MultiJourneyImageItem{").append('}').toString();
  }

  private static final class ProtoAdapter_MultiJourneyImageItem extends ProtoAdapter<MultiJourneyImageItem> {
    ProtoAdapter_MultiJourneyImageItem() {
      super(FieldEncoding.LENGTH_DELIMITED, MultiJourneyImageItem.class);
    }

    @Override
    public int encodedSize(MultiJourneyImageItem value) {
      // A null title adds no bytes, and an empty images list adds none either.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + JourneyImageItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.images)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MultiJourneyImageItem value) throws IOException {
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      // This writes one tag 2 entry per element, in list order.
      JourneyImageItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.images);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MultiJourneyImageItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag 2 occurrence appends one decoded item, so three such entries give a
          // three-element list in reading order.
          case 2: builder.images.add(JourneyImageItem.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // There are no required fields, so a missing tag never makes build() fail here.
      return builder.build();
    }

    @Override
    public MultiJourneyImageItem redact(MultiJourneyImageItem value) {
      Builder builder = value.newBuilder();
      // Each element of the builder's mutable copy is replaced with JourneyImageItem's own
      // redacted form before the unknown fields are cleared.
      Internal.redactElements(builder.images, JourneyImageItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<MultiJourneyImageItem, Builder> {
    public String title;

    public List<JourneyImageItem> images;

    public Builder() {
      // The list starts empty and mutable so that decode can add to it directly.
      images = Internal.newMutableList();
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder images(List<JourneyImageItem> images) {
      // Null elements are rejected here. The list itself is stored as given and is copied only
      // when build() passes it to the constructor.
      Internal.checkElementsNotNull(images);
      this.images = images;
      return this;
    }

    @Override
    public MultiJourneyImageItem build() {
      // The title may be null, so this always builds.
      return new MultiJourneyImageItem(title, images, super.buildUnknownFields());
    }
  }
}
