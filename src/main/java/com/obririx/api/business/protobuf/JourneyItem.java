/*
 * Defines the wire-format message for one journey entry: an optional title plus an ordered,
 * repeated list of ContentItem messages, built on the Wire protobuf runtime. A Builder collects
 * the values, and the constructor freezes the list into an immutable copy. The private adapter
 * computes sizes, encodes, decodes and redacts messages, and it hands each list element to
 * ContentItem.ADAPTER. Tags that are not recognised survive a decode-then-encode round trip as raw
 * unknown fields.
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

public final class JourneyItem extends Message<JourneyItem, JourneyItem.Builder> {
  public static final ProtoAdapter<JourneyItem> ADAPTER = new ProtoAdapter_JourneyItem();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TITLE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * The constructor stores an immutable copy of this list, so later changes to the list a caller
   * passed in never show up in the message.
   */
  @WireField(
      tag = 2,
      adapter = "com.obririx.api.business.protobuf.ContentItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ContentItem> contentItems;

  public JourneyItem(String title, List<ContentItem> contentItems) {
    this(title, contentItems, ByteString.EMPTY);
  }

  public JourneyItem(String title, List<ContentItem> contentItems, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.contentItems = Internal.immutableCopyOf("contentItems", contentItems);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    // The builder gets a mutable copy, so adding to or removing from it leaves this message
    // unchanged.
    builder.contentItems = Internal.copyOf("contentItems", contentItems);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JourneyItem)) return false;
    JourneyItem o = (JourneyItem) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && contentItems.equals(o.contentItems);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + contentItems.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    // An empty list is left out of the text; if there is no title and no items, the replace call
    // still yields "JourneyItem{}".
    if (!contentItems.isEmpty()) builder.append(", contentItems=").append(contentItems);
    return builder.replace(0, 2, "JourneyItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<JourneyItem, Builder> {
    public String title;

    public List<ContentItem> contentItems;

    public Builder() {
      // The builder starts with an empty mutable list, so decode can append elements to it
      // directly without calling the setter.
      contentItems = Internal.newMutableList();
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder contentItems(List<ContentItem> contentItems) {
      // The setter rejects null elements but stores the caller's list itself; the copy is only
      // made when build() runs the constructor.
      Internal.checkElementsNotNull(contentItems);
      this.contentItems = contentItems;
      return this;
    }

    @Override
    public JourneyItem build() {
      return new JourneyItem(title, contentItems, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_JourneyItem extends ProtoAdapter<JourneyItem> {
    ProtoAdapter_JourneyItem() {
      super(FieldEncoding.LENGTH_DELIMITED, JourneyItem.class);
    }

    @Override
    public int encodedSize(JourneyItem value) {
      // Each element is sized as its own tag-2 record, and an empty list contributes 0 bytes.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + ContentItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.contentItems)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JourneyItem value) throws IOException {
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      ContentItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.contentItems);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JourneyItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-2 record is appended as it arrives, so the list keeps the element order of
          // the input, whereas a repeated title tag overwrites the previous one.
          case 2: builder.contentItems.add(ContentItem.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public JourneyItem redact(JourneyItem value) {
      Builder builder = value.newBuilder();
      // Every element in the builder's list is replaced in place with its redacted form before the
      // message is rebuilt without unknown fields.
      Internal.redactElements(builder.contentItems, ContentItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
