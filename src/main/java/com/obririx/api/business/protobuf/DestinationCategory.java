/*
 * Holds one destination category, a required name plus an ordered list of DestinationSection
 * entries, as protobuf fields 1 and 2 encoded with Wire. Messages are immutable. newBuilder()
 * copies the fields into a mutable Builder, and build() copies them back into a new message. The
 * nested adapter sizes, writes, parses and redacts instances, and hands each section to
 * DestinationSection.ADAPTER. Tags it does not recognise are kept as unknown fields and written
 * back out.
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
 * 目的地分类及其分区列表
 */
public final class DestinationCategory extends Message<DestinationCategory, DestinationCategory.Builder> {
  /**
   * Shared codec used by the Message superclass and by any message that embeds a category.
   */
  public static final ProtoAdapter<DestinationCategory> ADAPTER = new ProtoAdapter_DestinationCategory();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_NAME = "";

  /**
   * 类别名称
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String name;

  /**
   * 目的地分区
   */
  @WireField(
      tag = 2,
      adapter = "com.obririx.api.business.protobuf.DestinationSection#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<DestinationSection> sections;

  public DestinationCategory(String name, List<DestinationSection> sections) {
    this(name, sections, ByteString.EMPTY);
  }

  public DestinationCategory(String name, List<DestinationSection> sections, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.name = name;
    // The list is copied into an immutable one, so later edits to the caller's or builder's list
    // cannot change this message.
    this.sections = Internal.immutableCopyOf("sections", sections);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.name = name;
    builder.sections = Internal.copyOf("sections", sections);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DestinationCategory)) return false;
    DestinationCategory o = (DestinationCategory) other;
    // name is compared without a null check because build() refuses a null name. Unknown fields
    // take part, so messages that differ only in preserved unknown bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && name.equals(o.name)
        && sections.equals(o.sections);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, where zero means not yet computed. A hash that
    // really comes out as zero is therefore recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + name.hashCode();
      result = result * 37 + sections.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", name=").append(name);
    if (!sections.isEmpty()) builder.append(", sections=").append(sections);
    // Each part starts with ", " and the first two characters are swapped for the class prefix.
    // Name "Asia" with no sections gives DestinationCategory{name=Asia}.
    return builder.replace(0, 2, "DestinationCategory{").append('}').toString();
  }

  private static final class ProtoAdapter_DestinationCategory extends ProtoAdapter<DestinationCategory> {
    ProtoAdapter_DestinationCategory() {
      super(FieldEncoding.LENGTH_DELIMITED, DestinationCategory.class);
    }

    @Override
    public int encodedSize(DestinationCategory value) {
      // Must match encode byte for byte, because the size becomes the length prefix when this
      // message is nested. name is always counted, and each section adds its own tagged,
      // length-delimited size.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
          + DestinationSection.ADAPTER.asRepeated().encodedSizeWithTag(2, value.sections)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DestinationCategory value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      DestinationSection.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.sections);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DestinationCategory decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. Each occurrence of tag 2 appends one
      // section, so wire order is kept.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.sections.add(DestinationSection.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are read raw by their wire type and stored, so re-encoding writes them
            // back.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws if tag 1 never appeared, so input without a name fails to parse.
      return builder.build();
    }

    @Override
    public DestinationCategory redact(DestinationCategory value) {
      Builder builder = value.newBuilder();
      // Sections are redacted by their own adapter and unknown fields are dropped. name stays, as
      // it is not marked redacted.
      Internal.redactElements(builder.sections, DestinationSection.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<DestinationCategory, Builder> {
    public String name;

    public List<DestinationSection> sections;

    public Builder() {
      // Starts with an empty mutable list so decode can append sections one by one.
      sections = Internal.newMutableList();
    }

    /**
     * 类别名称
     */
    public Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * 目的地分区
     */
    public Builder sections(List<DestinationSection> sections) {
      // Null elements are rejected. The list is kept as given until build() copies it.
      Internal.checkElementsNotNull(sections);
      this.sections = sections;
      return this;
    }

    @Override
    public DestinationCategory build() {
      if (name == null) {
        // name is the only required field; leaving it unset throws instead of building.
        throw Internal.missingRequiredFields(name, "name");
      }
      return new DestinationCategory(name, sections, super.buildUnknownFields());
    }
  }
}
