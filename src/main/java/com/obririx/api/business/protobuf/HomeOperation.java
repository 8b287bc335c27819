/*
 * Immutable protobuf message carrying a required image URL (tag 1), an optional name, an optional
 * nested Video message (tag 3) and an optional action URL. Builder.build() and the adapter's
 * decode both end in the same required-field check, so a decoded instance always has imgUrl set.
 * Encoding writes imgUrl unconditionally, then each non-null optional field, delegating the nested
 * message to Video.ADAPTER, then any unknown fields kept from decoding. Redaction also passes
 * through Video.ADAPTER, so the nested message is redacted by its own rules.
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

public final class HomeOperation extends Message<HomeOperation, HomeOperation.Builder> {
  /**
   * Given to the superclass and used to encode, decode and redact this type; the nested video is
   * handled by Video.ADAPTER.
   */
  public static final ProtoAdapter<HomeOperation> ADAPTER = new ProtoAdapter_HomeOperation();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by the builder or the adapter in this class: an unset string stays null and is
   * left out of the encoding.
   */
  public static final String DEFAULT_IMGURL = "";

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_ACTIONURL = "";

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

  public HomeOperation(String imgUrl, String name, Video video, String actionUrl) {
    // Uses empty unknown fields, so only the four declared fields are encoded.
    this(imgUrl, name, video, actionUrl, ByteString.EMPTY);
  }

  public HomeOperation(String imgUrl, String name, Video video, String actionUrl, ByteString unknownFields) {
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
    // Copying the unknown bytes keeps them when a modified copy is built and encoded again.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HomeOperation)) return false;
    HomeOperation o = (HomeOperation) other;
    // Unknown fields are compared first; imgUrl is compared directly without a null check because
    // build() never lets it be null, and the nested video relies on Video's own equals.
    return unknownFields().equals(o.unknownFields())
        && imgUrl.equals(o.imgUrl)
        && Internal.equals(name, o.name)
        && Internal.equals(video, o.video)
        && Internal.equals(actionUrl, o.actionUrl);
  }

  @Override
  public int hashCode() {
    // A stored 0 means the hash has not been computed yet; the nested video adds its own hashCode
    // into the chain.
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
    builder.append(", imgUrl=").append(imgUrl);
    if (name != null) builder.append(", name=").append(name);
    if (video != null) builder.append(", video=").append(video);
    if (actionUrl != null) builder.append(", actionUrl=").append(actionUrl);
    // imgUrl is always appended first, so the leading ", " always exists and replacing it gives
    // e.g. "HomeOperation{imgUrl=a, name=b}".
    return builder.replace(0, 2, "HomeOperation{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<HomeOperation, Builder> {
    public String imgUrl;

    public String name;

    public Video video;

    public String actionUrl;

    public Builder() {
    }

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
    public HomeOperation build() {
      if (imgUrl == null) {
        // Rejects a builder without imgUrl; name, video and actionUrl may stay null.
        throw Internal.missingRequiredFields(imgUrl, "imgUrl");
      }
      return new HomeOperation(imgUrl, name, video, actionUrl, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HomeOperation extends ProtoAdapter<HomeOperation> {
    ProtoAdapter_HomeOperation() {
      super(FieldEncoding.LENGTH_DELIMITED, HomeOperation.class);
    }

    @Override
    public int encodedSize(HomeOperation value) {
      // Kept in step with encode: the nested video is sized with its tag and length prefix by
      // Video.ADAPTER, and unknown bytes count at their raw size.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.imgUrl)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + (value.video != null ? Video.ADAPTER.encodedSizeWithTag(3, value.video) : 0)
          + (value.actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.actionUrl) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HomeOperation value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.imgUrl);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      // The nested message is written length-delimited under tag 3 by its own adapter.
      if (value.video != null) Video.ADAPTER.encodeWithTag(writer, 3, value.video);
      if (value.actionUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.actionUrl);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HomeOperation decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reading stops when nextTag returns -1; if a tag repeats, the later value replaces the
      // earlier one in the builder, including the nested video.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.imgUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.video(Video.ADAPTER.decode(reader)); break;
          case 4: builder.actionUrl(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are decoded with the raw adapter for their wire encoding and stored, so
            // re-encoding keeps them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Fails when tag 1 was missing from the input, since build() requires imgUrl.
      return builder.build();
    }

    @Override
    public HomeOperation redact(HomeOperation value) {
      Builder builder = value.newBuilder();
      // The nested video is redacted through its own adapter; a null video stays null.
      if (builder.video != null) builder.video = Video.ADAPTER.redact(builder.video);
      // Unknown fields are dropped, while imgUrl, name and actionUrl are kept unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
