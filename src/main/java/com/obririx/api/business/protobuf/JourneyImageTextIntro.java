/*
 * Defines the wire-format message for one image-and-text introduction of a journey item, built on
 * the Wire protobuf runtime. Instances are immutable and are created through the nested Builder,
 * either by callers or by the private adapter while it decodes. The adapter sizes, encodes,
 * decodes and redacts messages field by field. Tags it does not recognise are kept as raw unknown
 * fields, so re-encoding a decoded message writes them back. The image field is itself a
 * JourneyImage message, and that type's ADAPTER handles its nested encoding and redaction.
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

public final class JourneyImageTextIntro extends Message<JourneyImageTextIntro, JourneyImageTextIntro.Builder> {
  public static final ProtoAdapter<JourneyImageTextIntro> ADAPTER = new ProtoAdapter_JourneyImageTextIntro();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are never applied by the constructors or the decoder, so a field missing from
   * the input stays null rather than taking these values.
   */
  public static final Long DEFAULT_JOURNEYID = 0L;

  public static final Integer DEFAULT_ITEMID = 0;

  public static final String DEFAULT_TEXT = "";

  /**
   * build() rejects a null here, and equals, hashCode, encodedSize and encode all use this value
   * without a null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long journeyId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer itemId;

  /**
   * 内容简介
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text;

  /**
   * 图片
   */
  @WireField(
      tag = 4,
      adapter = "com.obririx.api.business.protobuf.JourneyImage#ADAPTER"
  )
  public final JourneyImage image;

  public JourneyImageTextIntro(Long journeyId, Integer itemId, String text, JourneyImage image) {
    this(journeyId, itemId, text, image, ByteString.EMPTY);
  }

  /**
   * Holding the unknown bytes lets encode write back tags this class does not define, so a
   * decode-then-encode round trip keeps them.
   */
  public JourneyImageTextIntro(Long journeyId, Integer itemId, String text, JourneyImage image, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.journeyId = journeyId;
    this.itemId = itemId;
    this.text = text;
    this.image = image;
  }

  @Override
  public Builder newBuilder() {
    // Copying every field plus the unknown bytes means calling build() on an untouched builder
    // yields a message equal to this one.
    Builder builder = new Builder();
    builder.journeyId = journeyId;
    builder.itemId = itemId;
    builder.text = text;
    builder.image = image;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JourneyImageTextIntro)) return false;
    JourneyImageTextIntro o = (JourneyImageTextIntro) other;
    // Unknown fields count toward equality, so two messages that differ only in unrecognised tags
    // are not equal.
    return unknownFields().equals(o.unknownFields())
        && journeyId.equals(o.journeyId)
        && Internal.equals(itemId, o.itemId)
        && Internal.equals(text, o.text)
        && Internal.equals(image, o.image);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning "not yet computed"; a
    // hash that really works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + journeyId.hashCode();
      result = result * 37 + (itemId != null ? itemId.hashCode() : 0);
      result = result * 37 + (text != null ? text.hashCode() : 0);
      result = result * 37 + (image != null ? image.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", ", and the final replace(0, 2, ...) turns the first separator into
    // the class prefix; journeyId=5 with text "a" gives "JourneyImageTextIntro{journeyId=5,
    // text=a}".
    builder.append(", journeyId=").append(journeyId);
    if (itemId != null) builder.append(", itemId=").append(itemId);
    if (text != null) builder.append(", text=").append(text);
    if (image != null) builder.append(", image=").append(image);
    return builder.replace(0, 2, "JourneyImageTextIntro{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<JourneyImageTextIntro, Builder> {
    public Long journeyId;

    public Integer itemId;

    public String text;

    public JourneyImage image;

    public Builder() {
    }

    public Builder journeyId(Long journeyId) {
      this.journeyId = journeyId;
      return this;
    }

    public Builder itemId(Integer itemId) {
      this.itemId = itemId;
      return this;
    }

    /**
     * 内容简介
     */
    public Builder text(String text) {
      this.text = text;
      return this;
    }

    /**
     * 图片
     */
    public Builder image(JourneyImage image) {
      this.image = image;
      return this;
    }

    @Override
    public JourneyImageTextIntro build() {
      // This is the only required-field check, so decoding input that lacks tag 1 fails here as
      // well.
      if (journeyId == null) {
        throw Internal.missingRequiredFields(journeyId, "journeyId");
      }
      return new JourneyImageTextIntro(journeyId, itemId, text, image, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_JourneyImageTextIntro extends ProtoAdapter<JourneyImageTextIntro> {
    ProtoAdapter_JourneyImageTextIntro() {
      super(FieldEncoding.LENGTH_DELIMITED, JourneyImageTextIntro.class);
    }

    @Override
    public int encodedSize(JourneyImageTextIntro value) {
      // The sum must match exactly what encode writes, because a parent message uses it as the
      // length prefix when it nests this one; absent optional fields add 0 bytes.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.journeyId)
          + (value.itemId != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.itemId) : 0)
          + (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.text) : 0)
          + (value.image != null ? JourneyImage.ADAPTER.encodedSizeWithTag(4, value.image) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JourneyImageTextIntro value) throws IOException {
      // Fields are written in ascending tag order, and the preserved unknown bytes are appended
      // unchanged at the end.
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.journeyId);
      if (value.itemId != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.itemId);
      if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.text);
      if (value.image != null) JourneyImage.ADAPTER.encodeWithTag(writer, 4, value.image);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JourneyImageTextIntro decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage to close this message's
      // bounds, and nextTag returns -1 once those bounds are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once in the input, the setter keeps the last value read.
          case 1: builder.journeyId(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.itemId(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.image(JourneyImage.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is read using its own wire encoding and stored as-is, so it can
            // be written back later.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public JourneyImageTextIntro redact(JourneyImageTextIntro value) {
      // Redaction recurses into the image and drops the unknown fields, while the scalar fields
      // are kept because none of them is marked as redacted.
      Builder builder = value.newBuilder();
      if (builder.image != null) builder.image = JourneyImage.ADAPTER.redact(builder.image);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
