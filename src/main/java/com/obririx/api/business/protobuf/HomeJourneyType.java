/*
 * Immutable protobuf message holding an integer type code and three strings, of which imgUrl (tag
 * 3) is the only required one. Instances come from the constructors, from Builder.build(), which
 * rejects a missing imgUrl, or from the nested adapter's decode, which fills a Builder tag by tag
 * and then calls build(). The shared ADAPTER writes each non-null field with its tag, followed by
 * any unknown fields kept from decoding, and encodedSize mirrors encode field by field. newBuilder
 * copies every field and the unknown bytes back into a Builder, so a modified copy can be built.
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

public final class HomeJourneyType extends Message<HomeJourneyType, HomeJourneyType.Builder> {
  /**
   * Passed to the superclass by the constructor and used for all encoding, decoding and redaction
   * of this type.
   */
  public static final ProtoAdapter<HomeJourneyType> ADAPTER = new ProtoAdapter_HomeJourneyType();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied by the builder or the adapter in this class: an unset field
   * stays null and is skipped when encoding.
   */
  public static final Integer DEFAULT_JOURNEYTYPE = 0;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_IMGURL = "";

  public static final String DEFAULT_ACTIONURL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer journeyType;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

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

  public HomeJourneyType(Integer journeyType, String name, String imgUrl, String actionUrl) {
    // Delegates with no unknown fields, so encoding writes only the four known fields.
    this(journeyType, name, imgUrl, actionUrl, ByteString.EMPTY);
  }

  public HomeJourneyType(Integer journeyType, String name, String imgUrl, String actionUrl, ByteString unknownFields) {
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
    // Carrying over unknown fields lets a rebuilt message re-encode the same extra bytes it was
    // decoded with.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HomeJourneyType)) return false;
    HomeJourneyType o = (HomeJourneyType) other;
    // Unknown fields take part in equality, so messages with equal known fields but different
    // preserved bytes are unequal; imgUrl is compared without a null check, relying on the
    // non-null value that build() enforces.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(journeyType, o.journeyType)
        && Internal.equals(name, o.name)
        && imgUrl.equals(o.imgUrl)
        && Internal.equals(actionUrl, o.actionUrl);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not yet computed, so a hash that
    // works out to exactly 0 is recomputed on every call.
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

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (journeyType != null) builder.append(", journeyType=").append(journeyType);
    if (name != null) builder.append(", name=").append(name);
    builder.append(", imgUrl=").append(imgUrl);
    if (actionUrl != null) builder.append(", actionUrl=").append(actionUrl);
    // Every appended part begins with ", " and imgUrl is always appended, so replacing the first
    // two characters turns ", journeyType=5, imgUrl=a" into "HomeJourneyType{journeyType=5,
    // imgUrl=a}".
    return builder.replace(0, 2, "HomeJourneyType{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<HomeJourneyType, Builder> {
    public Integer journeyType;

    public String name;

    public String imgUrl;

    public String actionUrl;

    public Builder() {
    }

    public Builder journeyType(Integer journeyType) {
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

    @Override
    public HomeJourneyType build() {
      if (imgUrl == null) {
        // Only imgUrl is checked; the other three fields may be left null.
        throw Internal.missingRequiredFields(imgUrl, "imgUrl");
      }
      return new HomeJourneyType(journeyType, name, imgUrl, actionUrl, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HomeJourneyType extends ProtoAdapter<HomeJourneyType> {
    ProtoAdapter_HomeJourneyType() {
      super(FieldEncoding.LENGTH_DELIMITED, HomeJourneyType.class);
    }

    @Override
    public int encodedSize(HomeJourneyType value) {
      // Must total exactly what encode writes: optional fields count only when non-null, imgUrl
      // always counts, and the preserved unknown bytes are added at their raw size.
      return (value.journeyType != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.journeyType) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.imgUrl)
          + (value.actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.actionUrl) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HomeJourneyType value) throws IOException {
      if (value.journeyType != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.journeyType);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.imgUrl);
      if (value.actionUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.actionUrl);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HomeJourneyType decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a tag seen twice overwrites the builder's
      // earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.journeyType(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.imgUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.actionUrl(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire encoding and kept, so
            // they survive a decode and re-encode round trip.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if the input carried no tag 3, because build() requires imgUrl.
      return builder.build();
    }

    @Override
    public HomeJourneyType redact(HomeJourneyType value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are dropped; all four known fields are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
