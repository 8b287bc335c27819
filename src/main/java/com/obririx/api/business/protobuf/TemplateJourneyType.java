/*
 * Describes a journey template entry made of a JourneyType, an int32 template id, a name and an
 * optional info string, encoded under tags 1 to 4 with the Wire library. The first three fields
 * are required: Builder.build() refuses to create an instance while any of them is null. Decoding
 * always goes through build(), so a decoded message has all three fields set, but the constructors
 * called directly do no such check. Unknown tags, and journey-type numbers the enum doesn't
 * define, are kept as unknown fields and written back on encode.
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

public final class TemplateJourneyType extends Message<TemplateJourneyType, TemplateJourneyType.Builder> {
  public static final ProtoAdapter<TemplateJourneyType> ADAPTER = new ProtoAdapter_TemplateJourneyType();

  private static final long serialVersionUID = 0L;

  /**
   * The builder and decoder here don't apply these DEFAULT_ values, so an absent info stays null,
   * not the empty string.
   */
  public static final JourneyType DEFAULT_JOURNEYTYPE = JourneyType.JOURNEY_TYPE_LONG;

  public static final Integer DEFAULT_JOURNEYEDITTEMPLATEID = 0;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_INFO = "";

  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.JourneyType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final JourneyType journeyType;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer journeyEditTemplateId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String name;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String info;

  public TemplateJourneyType(JourneyType journeyType, Integer journeyEditTemplateId, String name,
      String info) {
    this(journeyType, journeyEditTemplateId, name, info, ByteString.EMPTY);
  }

  public TemplateJourneyType(JourneyType journeyType, Integer journeyEditTemplateId, String name,
      String info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.journeyType = journeyType;
    this.journeyEditTemplateId = journeyEditTemplateId;
    this.name = name;
    this.info = info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.journeyType = journeyType;
    builder.journeyEditTemplateId = journeyEditTemplateId;
    builder.name = name;
    builder.info = info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TemplateJourneyType)) return false;
    TemplateJourneyType o = (TemplateJourneyType) other;
    // The required fields are compared with plain equals, which assumes they are non-null. Only
    // the optional info goes through the null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && journeyType.equals(o.journeyType)
        && journeyEditTemplateId.equals(o.journeyEditTemplateId)
        && name.equals(o.name)
        && Internal.equals(info, o.info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + journeyType.hashCode();
      result = result * 37 + journeyEditTemplateId.hashCode();
      result = result * 37 + name.hashCode();
      // A null info contributes 0 to the hash, the same as an empty string would, since
      // "".hashCode() is 0.
      result = result * 37 + (info != null ? info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", journeyType=").append(journeyType);
    builder.append(", journeyEditTemplateId=").append(journeyEditTemplateId);
    builder.append(", name=").append(name);
    if (info != null) builder.append(", info=").append(info);
    // The required fields are always printed and info only when set. The leading ", " is replaced
    // by the class prefix.
    return builder.replace(0, 2, "TemplateJourneyType{").append('}').toString();
  }

  private static final class ProtoAdapter_TemplateJourneyType extends ProtoAdapter<TemplateJourneyType> {
    ProtoAdapter_TemplateJourneyType() {
      super(FieldEncoding.LENGTH_DELIMITED, TemplateJourneyType.class);
    }

    @Override
    public int encodedSize(TemplateJourneyType value) {
      // The three required fields are always counted and info only when non-null. This matches
      // encode below, so the size equals the bytes written.
      return JourneyType.ADAPTER.encodedSizeWithTag(1, value.journeyType)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.journeyEditTemplateId)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.name)
          + (value.info != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TemplateJourneyType value) throws IOException {
      // Fields are written in tag order 1 to 4, followed by the preserved unknown bytes.
      JourneyType.ADAPTER.encodeWithTag(writer, 1, value.journeyType);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.journeyEditTemplateId);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name);
      if (value.info != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TemplateJourneyType decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An enum number that JourneyType doesn't define throws
              // EnumConstantNotFoundException, and the raw number is kept as an unknown varint
              // under tag 1 instead. For example, if 9 arrives and no valid tag 1 follows,
              // journeyType stays null and build() below fails on the missing field.
              builder.journeyType(JourneyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each of these setters overwrites the earlier value, so if a scalar tag repeats, its
          // last occurrence wins.
          case 2: builder.journeyEditTemplateId(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.info(ProtoAdapter.STRING.decode(reader)); break;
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
    public TemplateJourneyType redact(TemplateJourneyType value) {
      // No field here is marked for redaction, so all four values are kept and only the unknown
      // fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<TemplateJourneyType, Builder> {
    public JourneyType journeyType;

    public Integer journeyEditTemplateId;

    public String name;

    public String info;

    public Builder() {
    }

    public Builder journeyType(JourneyType journeyType) {
      this.journeyType = journeyType;
      return this;
    }

    public Builder journeyEditTemplateId(Integer journeyEditTemplateId) {
      this.journeyEditTemplateId = journeyEditTemplateId;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder info(String info) {
      this.info = info;
      return this;
    }

    @Override
    public TemplateJourneyType build() {
      // Required fields are checked only here, not in the setters. missingRequiredFields builds an
      // exception that names each null field, for example only "name" when name alone is missing.
      if (journeyType == null
          || journeyEditTemplateId == null
          || name == null) {
        throw Internal.missingRequiredFields(journeyType, "journeyType",
            journeyEditTemplateId, "journeyEditTemplateId",
            name, "name");
      }
      return new TemplateJourneyType(journeyType, journeyEditTemplateId, name, info, super.buildUnknownFields());
    }
  }
}
