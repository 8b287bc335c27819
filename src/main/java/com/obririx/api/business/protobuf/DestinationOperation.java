/*
 * Immutable Wire protobuf message holding an image URL, an optional name, an optional nested Video
 * and an optional action URL under tags 1 to 4. Values are assembled through Builder, whose
 * build() rejects a missing imgUrl. The nested adapter decodes bytes into a Builder and encodes a
 * message back in tag order, keeping unrecognised tags as unknown fields so a decode-then-encode
 * round trip carries them through. newBuilder() copies the fields back into a Builder, which is
 * how redact() and callers derive modified copies.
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

public final class DestinationOperation extends Message<DestinationOperation, DestinationOperation.Builder> {
  /**
   * Shared codec for this type; the video field hands its own sizing and writing to Video.ADAPTER.
   */
  public static final ProtoAdapter<DestinationOperation> ADAPTER = new ProtoAdapter_DestinationOperation();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied by build(): an absent optional field stays null rather than
   * becoming the empty string.
   */
  public static final String DEFAULT_IMGURL = "";

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_ACTIONURL = "";

  /**
   * 图片地址
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String imgUrl;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  @WireField(
      tag = 3,
      adapter = "com.obririx.api.business.protobuf.Video#ADAPTER"
  )
  public final Video video;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String actionUrl;

  /**
   * Convenience constructor with no unknown fields; it performs no required-field check, unlike
   * Builder.build().
   */
  public DestinationOperation(String imgUrl, String name, Video video, String actionUrl) {
    this(imgUrl, name, video, actionUrl, ByteString.EMPTY);
  }

  public DestinationOperation(String imgUrl, String name, Video video, String actionUrl,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.imgUrl = imgUrl;
    this.name = name;
    this.video = video;
    this.actionUrl = actionUrl;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.imgUrl = imgUrl;
    builder.name = name;
    builder.video = video;
    builder.actionUrl = actionUrl;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DestinationOperation)) return false;
    DestinationOperation o = (DestinationOperation) other;
    // Required imgUrl is compared with equals directly, while optional fields go through
    // Internal.equals so two nulls match.
    return unknownFields().equals(o.unknownFields())
        && imgUrl.equals(o.imgUrl)
        && Internal.equals(name, o.name)
        && Internal.equals(video, o.video)
        && Internal.equals(actionUrl, o.actionUrl);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose computed hash is 0 is recomputed on every call; each field is folded in as
    // result*37+h, with 0 for a null optional field.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + imgUrl.hashCode();
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (video != null ? video.hashCode() : 0);
      result = result * 37 + (actionUrl != null ? actionUrl.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with a comma and space, and imgUrl is always appended first, so the
    // replace below swaps that leading pair for the class name; imgUrl "a" alone gives
    // "DestinationOperation{imgUrl=a}".
    builder.append(", imgUrl=").append(imgUrl);
    if (name != null) builder.append(", name=").append(name);
    if (video != null) builder.append(", video=").append(video);
    if (actionUrl != null) builder.append(", actionUrl=").append(actionUrl);
    return builder.replace(0, 2, "DestinationOperation{").append('}').toString();
  }

  private static final class ProtoAdapter_DestinationOperation extends ProtoAdapter<DestinationOperation> {
    ProtoAdapter_DestinationOperation() {
      super(FieldEncoding.LENGTH_DELIMITED, DestinationOperation.class);
    }

    @Override
    public int encodedSize(DestinationOperation value) {
      int size = 0;
      // The required imgUrl is counted unconditionally, while null optional fields add nothing;
      // the total must match exactly what encode() writes, because a length-delimited message is
      // prefixed with this size when nested.
      size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.imgUrl);
      size += value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0;
      size += value.video != null ? Video.ADAPTER.encodedSizeWithTag(3, value.video) : 0;
      size += value.actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.actionUrl) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, DestinationOperation value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.imgUrl);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (value.video != null) Video.ADAPTER.encodeWithTag(writer, 3, value.video);
      if (value.actionUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.actionUrl);
      // Unknown fields are appended raw after the known ones, so their original tags survive
      // re-encoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DestinationOperation decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; a tag repeated in the input
      // overwrites the earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.imgUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.video(Video.ADAPTER.decode(reader)); break;
          case 4: builder.actionUrl(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept as an unknown
            // field instead of being discarded.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws if tag 1 never appeared, so input without imgUrl fails to decode.
      return builder.build();
    }

    @Override
    public DestinationOperation redact(DestinationOperation value) {
      Builder builder = value.newBuilder();
      // Only the nested Video is redacted recursively; unknown fields are dropped afterwards.
      if (builder.video != null) builder.video = Video.ADAPTER.redact(builder.video);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable, public-field counterpart of the message; setters return this for chaining, and
   * nothing is validated until build().
   */
  public static final class Builder extends Message.Builder<DestinationOperation, Builder> {
    public String imgUrl;

    public String name;

    public Video video;

    public String actionUrl;

    public Builder() {
    }

    /**
     * 图片地址
     */
    public Builder imgUrl(String imgUrl) {
      this.imgUrl = imgUrl;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder video(Video video) {
      this.video = video;
      return this;
    }

    public Builder actionUrl(String actionUrl) {
      this.actionUrl = actionUrl;
      return this;
    }

    @Override
    public DestinationOperation build() {
      if (imgUrl == null) {
        throw Internal.missingRequiredFields(imgUrl, "imgUrl");
      }
      return new DestinationOperation(imgUrl, name, video, actionUrl, super.buildUnknownFields());
    }
  }
}
