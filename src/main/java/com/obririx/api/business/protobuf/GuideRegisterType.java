/*
 * Protobuf message made of a required int32 id plus an optional name, detail and templateId.
 * Instances come from Builder.build() or from ADAPTER.decode(), which feeds the builder tag by
 * tag, and build() rejects a missing id. Optional fields stay null when absent, and encodedSize,
 * encode, equals, hashCode and toString all skip or neutralise them the same way. Unknown tags are
 * preserved and appended when encoding.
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

public final class GuideRegisterType extends Message<GuideRegisterType, GuideRegisterType.Builder> {
  public static final ProtoAdapter<GuideRegisterType> ADAPTER = new ProtoAdapter_GuideRegisterType();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ID = 0;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_DETAIL = "";

  public static final Integer DEFAULT_TEMPLATEID = 0;

  /**
   * id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer id;

  /**
   * 名称
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  /**
   * 补充说明
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String detail;

  /**
   * 模板id
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer templateId;

  /**
   * This form carries no unknown fields. id should be non-null, because equals, hashCode and
   * encode use it without a null check.
   */
  public GuideRegisterType(Integer id, String name, String detail, Integer templateId) {
    this(id, name, detail, templateId, ByteString.EMPTY);
  }

  public GuideRegisterType(Integer id, String name, String detail, Integer templateId,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
    this.detail = detail;
    this.templateId = templateId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    builder.detail = detail;
    builder.templateId = templateId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GuideRegisterType)) return false;
    GuideRegisterType o = (GuideRegisterType) other;
    // id is compared with equals directly, while the optional fields go through Internal.equals so
    // that two nulls match.
    return unknownFields().equals(o.unknownFields())
        && id.equals(o.id)
        && Internal.equals(name, o.name)
        && Internal.equals(detail, o.detail)
        && Internal.equals(templateId, o.templateId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Fields are folded in declaration order with multiplier 37. An absent optional contributes 0,
    // and the result is cached once it is nonzero.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + id.hashCode();
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (detail != null ? detail.hashCode() : 0);
      result = result * 37 + (templateId != null ? templateId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // id is always printed, and the leading ", " is later replaced by the class name. With only
    // name also set, this gives for example "GuideRegisterType{id=7, name=x}".
    builder.append(", id=").append(id);
    if (name != null) builder.append(", name=").append(name);
    if (detail != null) builder.append(", detail=").append(detail);
    if (templateId != null) builder.append(", templateId=").append(templateId);
    return builder.replace(0, 2, "GuideRegisterType{").append('}').toString();
  }

  private static final class ProtoAdapter_GuideRegisterType extends ProtoAdapter<GuideRegisterType> {
    ProtoAdapter_GuideRegisterType() {
      super(FieldEncoding.LENGTH_DELIMITED, GuideRegisterType.class);
    }

    @Override
    public int encodedSize(GuideRegisterType value) {
      // Sizes must agree with the conditions in encode. For example, id=5 and name="ab" give 2
      // bytes for tag 1 plus 4 for tag 2 (key, length and two UTF-8 bytes), 6 in all before
      // unknown fields.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.id)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + (value.detail != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.detail) : 0)
          + (value.templateId != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.templateId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GuideRegisterType value) throws IOException {
      // Fields are written in tag order: id unconditionally and the others only when they are set.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (value.detail != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.detail);
      if (value.templateId != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.templateId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GuideRegisterType decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each known tag overwrites the builder field, so if a tag repeats, the last value wins.
          case 1: builder.id(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.detail(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.templateId(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Other tags are read raw according to their wire type and kept, so data for fields
            // this class does not declare survives a round trip.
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
    public GuideRegisterType redact(GuideRegisterType value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed, since no declared field is marked as redacted.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable staging area with no validation. Fields may be set directly or through the chained
   * setters, and only build() checks that id is present.
   */
  public static final class Builder extends Message.Builder<GuideRegisterType, Builder> {
    public Integer id;

    public String name;

    public String detail;

    public Integer templateId;

    public Builder() {
    }

    /**
     * id
     */
    public Builder id(Integer id) {
      this.id = id;
      return this;
    }

    /**
     * 名称
     */
    public Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * 补充说明
     */
    public Builder detail(String detail) {
      this.detail = detail;
      return this;
    }

    /**
     * 模板id
     */
    public Builder templateId(Integer templateId) {
      this.templateId = templateId;
      return this;
    }

    @Override
    public GuideRegisterType build() {
      // A null id throws, so decoding bytes that lack tag 1 fails here.
      if (id == null) {
        throw Internal.missingRequiredFields(id, "id");
      }
      // Unknown fields collected by addUnknownField during decoding are attached to the new
      // message.
      return new GuideRegisterType(id, name, detail, templateId, super.buildUnknownFields());
    }
  }
}
