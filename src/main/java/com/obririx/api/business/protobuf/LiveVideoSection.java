/*
 * Groups LiveVideoItem entries under an optional title and converts the group to and from
 * protocol-buffer bytes through the Wire library. Decoding sets the title from tag 1 and appends
 * one item per tag 2 to a fresh Builder, and build() turns the collected list into the section's
 * item list. LiveVideoListResponse carries these sections as its repeated field, and redact
 * reaches down into each item.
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

public final class LiveVideoSection extends Message<LiveVideoSection, LiveVideoSection.Builder> {
  public static final ProtoAdapter<LiveVideoSection> ADAPTER = new ProtoAdapter_LiveVideoSection();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors never substitute this default, so an unset title stays null.
   */
  public static final String DEFAULT_TITLE = "";

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String title;

  @WireField(
      adapter = "com.obririx.api.business.protobuf.LiveVideoItem#ADAPTER",
      tag = 2,
      label = WireField.Label.REPEATED
  )
  public final List<LiveVideoItem> items;

  public LiveVideoSection(String title, List<LiveVideoItem> items) {
    this(title, items, ByteString.EMPTY);
  }

  public LiveVideoSection(String title, List<LiveVideoItem> items, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    // The item list is never null after construction, so unlike title it needs no null check in
    // equals, hashCode or toString.
    this.items = Internal.immutableCopyOf("items", items);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    // Gives the builder its own mutable copy of the items.
    builder.items = Internal.copyOf("items", items);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveVideoSection)) return false;
    LiveVideoSection o = (LiveVideoSection) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && items.equals(o.items);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null title adds 0 to the hash.
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + items.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The title is omitted when null and items when empty, so a section with neither prints as
    // "LiveVideoSection{}".
    if (title != null) builder.append(", title=").append(title);
    if (!items.isEmpty()) builder.append(", items=").append(items);
    return builder.replace(0, 2, "LiveVideoSection{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LiveVideoSection, Builder> {
    public String title;

    public List<LiveVideoItem> items;

    public Builder() {
      // Starts empty and mutable because decode appends items to it directly.
      items = Internal.newMutableList();
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder items(List<LiveVideoItem> items) {
      // A null element is rejected here. The list is stored as given, and build() copies it.
      Internal.checkElementsNotNull(items);
      this.items = items;
      return this;
    }

    @Override
    public LiveVideoSection build() {
      return new LiveVideoSection(title, items, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LiveVideoSection extends ProtoAdapter<LiveVideoSection> {
    ProtoAdapter_LiveVideoSection() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveVideoSection.class);
    }

    @Override
    public int encodedSize(LiveVideoSection value) {
      // A null title adds no bytes, and an empty item list adds none either, so this must match
      // encode's choices.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + LiveVideoItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.items)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveVideoSection value) throws IOException {
      // The title is written only when present. Items follow, each with tag 2 and its own length.
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      LiveVideoItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.items);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveVideoSection decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears twice, the later title replaces the earlier one.
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag 2 decodes one full LiveVideoItem, which throws if that item lacks required
          // fields.
          case 2: builder.items.add(LiveVideoItem.ADAPTER.decode(reader)); break;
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
    public LiveVideoSection redact(LiveVideoSection value) {
      Builder builder = value.newBuilder();
      // Every item is redacted through LiveVideoItem's adapter, which redacts its User and drops
      // its unknown fields.
      Internal.redactElements(builder.items, LiveVideoItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
