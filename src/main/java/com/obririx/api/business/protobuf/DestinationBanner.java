/*
 * Defines an immutable Wire protobuf message pairing a destination's numeric id, name and intro
 * text with a list of image strings. None of its fields are required, so the nested Builder's
 * build checks nothing, and an empty input decodes to all-null scalars with an empty list. The
 * private adapter sizes, encodes, decodes and redacts instances. Unrecognized tags are preserved
 * as unknown fields and written back after the known ones.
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

public final class DestinationBanner extends Message<DestinationBanner, DestinationBanner.Builder> {
  public static final ProtoAdapter<DestinationBanner> ADAPTER = new ProtoAdapter_DestinationBanner();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_DESTINATIONID = 0;

  public static final String DEFAULT_DESTINATIONNAME = "";

  public static final String DEFAULT_INTRO = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer destinationId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String destinationName;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String intro;

  /**
   * Repeated field: each tag 4 occurrence on the wire contributes one string.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> images;

  public DestinationBanner(Integer destinationId, String destinationName, String intro,
      List<String> images) {
    // Convenience constructor for messages with no preserved unknown fields.
    this(destinationId, destinationName, intro, images, ByteString.EMPTY);
  }

  public DestinationBanner(Integer destinationId, String destinationName, String intro,
      List<String> images, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.destinationId = destinationId;
    this.destinationName = destinationName;
    this.intro = intro;
    // Copying here means later edits to the caller's or a builder's list cannot change this
    // message.
    this.images = Internal.immutableCopyOf("images", images);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.destinationId = destinationId;
    builder.destinationName = destinationName;
    builder.intro = intro;
    // Gives the builder its own mutable list, so builder edits leave this instance untouched.
    builder.images = Internal.copyOf("images", images);
    // Carries preserved unknown tags over so a rebuilt message re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DestinationBanner)) return false;
    DestinationBanner o = (DestinationBanner) other;
    // Unknown fields count toward equality; every scalar is optional and is compared null-safely.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(destinationId, o.destinationId)
        && Internal.equals(destinationName, o.destinationName)
        && Internal.equals(intro, o.intro)
        && images.equals(o.images);
  }

  @Override
  public int hashCode() {
    // The inherited field caches the result, with 0 meaning not yet computed, so a real hash of 0
    // is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (destinationId != null ? destinationId.hashCode() : 0);
      result = result * 37 + (destinationName != null ? destinationName.hashCode() : 0);
      result = result * 37 + (intro != null ? intro.hashCode() : 0);
      result = result * 37 + images.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Pieces start with ", " and the first two characters are replaced at the end; with only intro
    // "x" set the result is "DestinationBanner{intro=x}", and with nothing set replace on the
    // empty buffer just inserts the prefix, giving "DestinationBanner{}".
    if (destinationId != null) builder.append(", destinationId=").append(destinationId);
    if (destinationName != null) builder.append(", destinationName=").append(destinationName);
    if (intro != null) builder.append(", intro=").append(intro);
    if (!images.isEmpty()) builder.append(", images=").append(images);
    return builder.replace(0, 2, "DestinationBanner{").append('}').toString();
  }

  private static final class ProtoAdapter_DestinationBanner extends ProtoAdapter<DestinationBanner> {
    ProtoAdapter_DestinationBanner() {
      super(FieldEncoding.LENGTH_DELIMITED, DestinationBanner.class);
    }

    @Override
    public int encodedSize(DestinationBanner value) {
      // Must mirror encode: each scalar counts only when non-null, images add each string's tagged
      // size, and unknown bytes are added last.
      return (value.destinationId != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.destinationId) : 0)
          + (value.destinationName != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.destinationName) : 0)
          + (value.intro != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.intro) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.images)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DestinationBanner value) throws IOException {
      if (value.destinationId != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.destinationId);
      if (value.destinationName != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.destinationName);
      if (value.intro != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.intro);
      // Each string is written as its own tag 4 entry, so an empty list writes nothing.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.images);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DestinationBanner decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token brackets this message's body; nextTag returns -1 once it ends.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A scalar tag seen twice overwrites, so the last value on the wire wins.
          case 1: builder.destinationId(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.destinationName(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.intro(ProtoAdapter.STRING.decode(reader)); break;
          // Appends in wire order, so image order is preserved.
          case 4: builder.images.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are read by their own wire encoding and kept raw for re-encoding.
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
    public DestinationBanner redact(DestinationBanner value) {
      // Redaction only drops unknown fields; the images and every scalar are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<DestinationBanner, Builder> {
    public Integer destinationId;

    public String destinationName;

    public String intro;

    public List<String> images;

    public Builder() {
      // Starts with an empty mutable list so decode can append images one at a time.
      images = Internal.newMutableList();
    }

    public Builder destinationId(Integer destinationId) {
      this.destinationId = destinationId;
      return this;
    }

    public Builder destinationName(String destinationName) {
      this.destinationName = destinationName;
      return this;
    }

    public Builder intro(String intro) {
      this.intro = intro;
      return this;
    }

    public Builder images(List<String> images) {
      // Rejects null elements; the list is stored without copying until build.
      Internal.checkElementsNotNull(images);
      this.images = images;
      return this;
    }

    @Override
    public DestinationBanner build() {
      // No required-field check here; the constructor copies images, so the builder can be reused
      // afterwards.
      return new DestinationBanner(destinationId, destinationName, intro, images, super.buildUnknownFields());
    }
  }
}
