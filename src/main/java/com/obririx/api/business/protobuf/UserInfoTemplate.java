/*
 * Immutable protocol-buffer message wrapping an ordered list of UserInfoSection messages plus any
 * unrecognised wire fields. The nested adapter writes each section under tag 1 through
 * UserInfoSection.ADAPTER. Decoding collects the sections into a Builder before build() freezes
 * the list. Redaction reaches into every section and, through them, into their items.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class UserInfoTemplate extends Message<UserInfoTemplate, UserInfoTemplate.Builder> {
  public static final ProtoAdapter<UserInfoTemplate> ADAPTER = new ProtoAdapter_UserInfoTemplate();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.UserInfoSection#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<UserInfoSection> sectionList;

  public UserInfoTemplate(List<UserInfoSection> sectionList) {
    this(sectionList, ByteString.EMPTY);
  }

  public UserInfoTemplate(List<UserInfoSection> sectionList, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copying into an unmodifiable list keeps later changes to the caller's or a builder's list
    // out of this message.
    this.sectionList = Internal.immutableCopyOf("sectionList", sectionList);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy lets the builder add or remove sections without touching this instance, and
    // the unknown fields go along with it.
    builder.sectionList = Internal.copyOf("sectionList", sectionList);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserInfoTemplate)) return false;
    UserInfoTemplate o = (UserInfoTemplate) other;
    // List.equals compares the sections pairwise in order, so the same sections in a different
    // order make two templates unequal.
    return unknownFields().equals(o.unknownFields())
        && sectionList.equals(o.sectionList);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, and it
    // combines the unknown fields and the section list as unknown*37 + sections.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + sectionList.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!sectionList.isEmpty()) builder.append(", sectionList=").append(sectionList);
    // The leading ", " is replaced by the class name. An empty list appends nothing, so the empty
    // buffer becomes just "UserInfoTemplate{}".
    return builder.replace(0, 2, "UserInfoTemplate{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserInfoTemplate, Builder> {
    public List<UserInfoSection> sectionList;

    public Builder() {
      sectionList = Internal.newMutableList();
    }

    public Builder sectionList(List<UserInfoSection> sectionList) {
      Internal.checkElementsNotNull(sectionList);
      // The list passed in is stored as is, not copied, so later edits to it before build() still
      // take effect.
      this.sectionList = sectionList;
      return this;
    }

    @Override
    public UserInfoTemplate build() {
      return new UserInfoTemplate(sectionList, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserInfoTemplate extends ProtoAdapter<UserInfoTemplate> {
    ProtoAdapter_UserInfoTemplate() {
      super(FieldEncoding.LENGTH_DELIMITED, UserInfoTemplate.class);
    }

    @Override
    public int encodedSize(UserInfoTemplate value) {
      // This must match encode() byte for byte: each section with its tag and length, followed by
      // the raw unknown bytes.
      return UserInfoSection.ADAPTER.asRepeated().encodedSizeWithTag(1, value.sectionList)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserInfoTemplate value) throws IOException {
      UserInfoSection.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.sectionList);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserInfoTemplate decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 appends one decoded section, so sections keep their wire order. Every other
          // tag is stored as an unknown field to be written back on encode.
          case 1: builder.sectionList.add(UserInfoSection.ADAPTER.decode(reader)); break;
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
    public UserInfoTemplate redact(UserInfoTemplate value) {
      Builder builder = value.newBuilder();
      // Every section is redacted by its own adapter, which in turn redacts its items, and this
      // level's unknown fields are dropped.
      Internal.redactElements(builder.sectionList, UserInfoSection.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
