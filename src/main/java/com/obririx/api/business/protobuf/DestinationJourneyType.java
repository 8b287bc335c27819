/*
 * Defines an immutable protocol-buffer message pairing an optional JourneyType with an optional
 * name, a required image URL and an optional action URL. The nested Builder collects values and
 * refuses to build without imgUrl. The private adapter encodes the fields in tag order followed by
 * preserved unknown bytes, and decodes by feeding tags into a Builder, keeping unrecognised tags
 * and unrecognised enum numbers as unknown fields so they survive a round trip.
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

public final class DestinationJourneyType extends Message<DestinationJourneyType, DestinationJourneyType.Builder> {
  public static final ProtoAdapter<DestinationJourneyType> ADAPTER = new ProtoAdapter_DestinationJourneyType();

  private static final long serialVersionUID = 0L;

  /**
   * Schema default values that this class never substitutes itself; an absent field stays null
   * after decoding.
   */
  public static final JourneyType DEFAULT_JOURNEYTYPE = JourneyType.JOURNEY_TYPE_LONG;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_IMGURL = "";

  public static final String DEFAULT_ACTIONURL = "";

  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.JourneyType#ADAPTER"
  )
  public final JourneyType journeyType;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  /**
   * The only required field: build() rejects null, and equals, hashCode and toString read it
   * without a null check.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String imgUrl;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String actionUrl;

  public DestinationJourneyType(JourneyType journeyType, String name, String imgUrl,
      String actionUrl) {
    this(journeyType, name, imgUrl, actionUrl, ByteString.EMPTY);
  }

  /**
   * Assigns the values directly without checking that imgUrl is non-null; that check lives only in
   * Builder.build().
   */
  public DestinationJourneyType(JourneyType journeyType, String name, String imgUrl,
      String actionUrl, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.journeyType = journeyType;
    this.name = name;
    this.imgUrl = imgUrl;
    this.actionUrl = actionUrl;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.journeyType = journeyType;
    builder.name = name;
    builder.imgUrl = imgUrl;
    builder.actionUrl = actionUrl;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Preserved unknown bytes count toward equality along with the four fields, and imgUrl is
   * compared directly because it is required.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DestinationJourneyType)) return false;
    DestinationJourneyType o = (DestinationJourneyType) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(journeyType, o.journeyType)
        && Internal.equals(name, o.name)
        && imgUrl.equals(o.imgUrl)
        && Internal.equals(actionUrl, o.actionUrl);
  }

  /**
   * Cached after the first computation, with 0 meaning not yet computed: the hash starts from the
   * unknown bytes, and each field multiplies the running value by 37 and adds its own hash, or 0
   * when null.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (journeyType != null ? journeyType.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + imgUrl.hashCode();
      result = result * 37 + (actionUrl != null ? actionUrl.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * journeyType may be absent, but imgUrl is always appended, so the text always begins with ", ",
   * which replace(0, 2, ...) swaps for the class name.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (journeyType != null) builder.append(", journeyType=").append(journeyType);
    if (name != null) builder.append(", name=").append(name);
    builder.append(", imgUrl=").append(imgUrl);
    if (actionUrl != null) builder.append(", actionUrl=").append(actionUrl);
    return builder.replace(0, 2, "DestinationJourneyType{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DestinationJourneyType, Builder> {
    public JourneyType journeyType;

    public String name;

    public String imgUrl;

    public String actionUrl;

    public Builder() {
    }

    public Builder journeyType(JourneyType journeyType) {
      this.journeyType = journeyType;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder imgUrl(String imgUrl) {
      this.imgUrl = imgUrl;
      return this;
    }

    public Builder actionUrl(String actionUrl) {
      this.actionUrl = actionUrl;
      return this;
    }

    /**
     * Only imgUrl is checked; every other field may be left null.
     */
    @Override
    public DestinationJourneyType build() {
      if (imgUrl == null) {
        throw Internal.missingRequiredFields(imgUrl, "imgUrl");
      }
      return new DestinationJourneyType(journeyType, name, imgUrl, actionUrl, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DestinationJourneyType extends ProtoAdapter<DestinationJourneyType> {
    ProtoAdapter_DestinationJourneyType() {
      super(FieldEncoding.LENGTH_DELIMITED, DestinationJourneyType.class);
    }

    /**
     * Must match what encode writes exactly: null optional fields add nothing, and imgUrl and the
     * unknown bytes are always counted.
     */
    @Override
    public int encodedSize(DestinationJourneyType value) {
      return (value.journeyType != null ? JourneyType.ADAPTER.encodedSizeWithTag(1, value.journeyType) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.imgUrl)
          + (value.actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.actionUrl) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DestinationJourneyType value) throws IOException {
      if (value.journeyType != null) JourneyType.ADAPTER.encodeWithTag(writer, 1, value.journeyType);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.imgUrl);
      if (value.actionUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.actionUrl);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * A later occurrence of a tag overwrites an earlier one. After the loop, build() throws if tag
     * 3 never appeared.
     */
    @Override
    public DestinationJourneyType decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A number that no JourneyType constant matches is saved as an unknown varint under tag
          // 1 rather than failing, and journeyType stays null.
          case 1: {
            try {
              builder.journeyType(JourneyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.imgUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.actionUrl(ProtoAdapter.STRING.decode(reader)); break;
          // Unrecognised tags are read by their wire type and kept verbatim for re-encoding.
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

    /**
     * Clears only the unknown fields and keeps all four known fields, then rebuilds, which repeats
     * the imgUrl check.
     */
    @Override
    public DestinationJourneyType redact(DestinationJourneyType value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
