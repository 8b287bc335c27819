/*
 * Wraps a repeated list of TemplateJourneyType entries under tag 1 for the Wire protobuf runtime.
 * The constructor stores an unmodifiable copy of the list, and newBuilder hands out a mutable one.
 * The nested adapter sizes, encodes, decodes and redacts by passing each element to
 * TemplateJourneyType.ADAPTER. Unknown tags are preserved as unknown fields and included in
 * equality and hashing.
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

public final class TemplateJourneyTypeList extends Message<TemplateJourneyTypeList, TemplateJourneyTypeList.Builder> {
  public static final ProtoAdapter<TemplateJourneyTypeList> ADAPTER = new ProtoAdapter_TemplateJourneyTypeList();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.TemplateJourneyType#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TemplateJourneyType> templateJourneyTypes;

  public TemplateJourneyTypeList(List<TemplateJourneyType> templateJourneyTypes) {
    this(templateJourneyTypes, ByteString.EMPTY);
  }

  public TemplateJourneyTypeList(List<TemplateJourneyType> templateJourneyTypes,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an unmodifiable copy, so changes to the passed list, or to a builder's list after
    // build(), don't affect this message.
    this.templateJourneyTypes = Internal.immutableCopyOf("templateJourneyTypes", templateJourneyTypes);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so adding entries through the builder leaves this instance unchanged.
    builder.templateJourneyTypes = Internal.copyOf("templateJourneyTypes", templateJourneyTypes);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TemplateJourneyTypeList)) return false;
    TemplateJourneyTypeList o = (TemplateJourneyTypeList) other;
    return unknownFields().equals(o.unknownFields())
        && templateJourneyTypes.equals(o.templateJourneyTypes);
  }

  @Override
  public int hashCode() {
    // A 0 in the inherited hashCode field means not yet computed. The value is cached after the
    // first non-zero result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + templateJourneyTypes.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!templateJourneyTypes.isEmpty()) builder.append(", templateJourneyTypes=").append(templateJourneyTypes);
    // With an empty list nothing is appended, and replace on the empty range yields
    // TemplateJourneyTypeList{}. Otherwise the leading ", " becomes the class prefix.
    return builder.replace(0, 2, "TemplateJourneyTypeList{").append('}').toString();
  }

  private static final class ProtoAdapter_TemplateJourneyTypeList extends ProtoAdapter<TemplateJourneyTypeList> {
    ProtoAdapter_TemplateJourneyTypeList() {
      super(FieldEncoding.LENGTH_DELIMITED, TemplateJourneyTypeList.class);
    }

    @Override
    public int encodedSize(TemplateJourneyTypeList value) {
      // Each entry costs its tag byte, its length prefix and its body, so an entry of 12 bytes
      // adds 1 + 1 + 12 = 14 bytes. Unknown fields add their raw size.
      return TemplateJourneyType.ADAPTER.asRepeated().encodedSizeWithTag(1, value.templateJourneyTypes)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TemplateJourneyTypeList value) throws IOException {
      TemplateJourneyType.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.templateJourneyTypes);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TemplateJourneyTypeList decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence appends one entry, in wire order. An entry missing a required
          // field makes its decode throw, which stops decoding of the whole list.
          case 1: builder.templateJourneyTypes.add(TemplateJourneyType.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Unrecognised tags are stored with their wire type, so encode writes them back.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public TemplateJourneyTypeList redact(TemplateJourneyTypeList value) {
      Builder builder = value.newBuilder();
      // Each entry is replaced by its redacted form, which for TemplateJourneyType only strips
      // that entry's unknown fields. The list's own unknown fields are cleared too.
      Internal.redactElements(builder.templateJourneyTypes, TemplateJourneyType.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<TemplateJourneyTypeList, Builder> {
    public List<TemplateJourneyType> templateJourneyTypes;

    public Builder() {
      templateJourneyTypes = Internal.newMutableList();
    }

    public Builder templateJourneyTypes(List<TemplateJourneyType> templateJourneyTypes) {
      // Null elements are rejected here. The list is kept by reference until build() copies it.
      Internal.checkElementsNotNull(templateJourneyTypes);
      this.templateJourneyTypes = templateJourneyTypes;
      return this;
    }

    @Override
    public TemplateJourneyTypeList build() {
      return new TemplateJourneyTypeList(templateJourneyTypes, super.buildUnknownFields());
    }
  }
}
