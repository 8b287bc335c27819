/*
 * Protobuf message for one piece of content: a required ContentType plus optional text, image URL,
 * image width and image height. Builder gathers the fields, and build() rejects a missing type, so
 * decoding a payload without a usable tag 1 fails at the end of decode. The adapter's encode
 * writes type first, then each non-null optional field in tag order, then the unknown bytes.
 * encodedSize mirrors exactly that sequence.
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

public final class ContentItem extends Message<ContentItem, ContentItem.Builder> {
  public static final ProtoAdapter<ContentItem> ADAPTER = new ProtoAdapter_ContentItem();

  private static final long serialVersionUID = 0L;

  /**
   * Proto default for type. decode does not fall back to it; build() rejects a null type instead.
   */
  public static final ContentType DEFAULT_TYPE = ContentType.PICTURE;

  public static final String DEFAULT_TEXT = "";

  public static final String DEFAULT_IMGURL = "";

  /**
   * Defaults for the image sizes; absent tags 4 and 5 decode as null, not 0.
   */
  public static final Integer DEFAULT_IMGWIDTH = 0;

  public static final Integer DEFAULT_IMGHEIGHT = 0;

  /**
   * 内容类型。
   */
  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.ContentType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ContentType type;

  /**
   * 文本内容。
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text;

  /**
   * 图片地址。
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String imgUrl;

  /**
   * 图片宽度。
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer imgWidth;

  /**
   * 图片高度。
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer imgHeight;

  public ContentItem(ContentType type, String text, String imgUrl, Integer imgWidth,
      Integer imgHeight) {
    this(type, text, imgUrl, imgWidth, imgHeight, ByteString.EMPTY);
  }

  public ContentItem(ContentType type, String text, String imgUrl, Integer imgWidth,
      Integer imgHeight, ByteString unknownFields) {
    // This constructor does not check type; only Builder.build() enforces the required field.
    super(ADAPTER, unknownFields);
    this.type = type;
    this.text = text;
    this.imgUrl = imgUrl;
    this.imgWidth = imgWidth;
    this.imgHeight = imgHeight;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.text = text;
    builder.imgUrl = imgUrl;
    builder.imgWidth = imgWidth;
    builder.imgHeight = imgHeight;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ContentItem)) return false;
    ContentItem o = (ContentItem) other;
    // type is dereferenced directly because build() guarantees it is set. The optional fields go
    // through Internal.equals, which accepts nulls.
    return unknownFields().equals(o.unknownFields())
        && type.equals(o.type)
        && Internal.equals(text, o.text)
        && Internal.equals(imgUrl, o.imgUrl)
        && Internal.equals(imgWidth, o.imgWidth)
        && Internal.equals(imgHeight, o.imgHeight);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + type.hashCode();
      result = result * 37 + (text != null ? text.hashCode() : 0);
      result = result * 37 + (imgUrl != null ? imgUrl.hashCode() : 0);
      result = result * 37 + (imgWidth != null ? imgWidth.hashCode() : 0);
      result = result * 37 + (imgHeight != null ? imgHeight.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // type is appended unconditionally, giving for example ContentItem{type=TEXT, text=hi}.
    builder.append(", type=").append(type);
    if (text != null) builder.append(", text=").append(text);
    if (imgUrl != null) builder.append(", imgUrl=").append(imgUrl);
    if (imgWidth != null) builder.append(", imgWidth=").append(imgWidth);
    if (imgHeight != null) builder.append(", imgHeight=").append(imgHeight);
    return builder.replace(0, 2, "ContentItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ContentItem, Builder> {
    public ContentType type;

    public String text;

    public String imgUrl;

    public Integer imgWidth;

    public Integer imgHeight;

    public Builder() {
    }

    /**
     * 内容类型。
     */
    public Builder type(ContentType type) {
      this.type = type;
      return this;
    }

    /**
     * 文本内容。
     */
    public Builder text(String text) {
      this.text = text;
      return this;
    }

    /**
     * 图片地址。
     */
    public Builder imgUrl(String imgUrl) {
      this.imgUrl = imgUrl;
      return this;
    }

    /**
     * 图片宽度。
     */
    public Builder imgWidth(Integer imgWidth) {
      this.imgWidth = imgWidth;
      return this;
    }

    /**
     * 图片高度。
     */
    public Builder imgHeight(Integer imgHeight) {
      this.imgHeight = imgHeight;
      return this;
    }

    @Override
    public ContentItem build() {
      // Required-field check: with type null, this throws the exception built by
      // Internal.missingRequiredFields, naming "type", instead of returning an incomplete message.
      if (type == null) {
        throw Internal.missingRequiredFields(type, "type");
      }
      return new ContentItem(type, text, imgUrl, imgWidth, imgHeight, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ContentItem extends ProtoAdapter<ContentItem> {
    ProtoAdapter_ContentItem() {
      super(FieldEncoding.LENGTH_DELIMITED, ContentItem.class);
    }

    @Override
    public int encodedSize(ContentItem value) {
      // type contributes unconditionally because it is required, and each optional field adds its
      // tagged size only when non-null. Example: type TEXT plus imgWidth 100 costs 2 + 2 bytes,
      // plus any unknown bytes.
      return ContentType.ADAPTER.encodedSizeWithTag(1, value.type)
          + (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.text) : 0)
          + (value.imgUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.imgUrl) : 0)
          + (value.imgWidth != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.imgWidth) : 0)
          + (value.imgHeight != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.imgHeight) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ContentItem value) throws IOException {
      // Field order here matches tag order and the size computed above. Reordering would change
      // the bytes but not the decoded result.
      ContentType.ADAPTER.encodeWithTag(writer, 1, value.type);
      if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text);
      if (value.imgUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.imgUrl);
      if (value.imgWidth != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.imgWidth);
      if (value.imgHeight != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.imgHeight);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ContentItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // An enum number that ContentType does not map is kept as an unknown varint under tag
            // 1 instead of failing the decode, so it is re-emitted on encode. type stays unset,
            // though, so build() at the end still rejects the message unless an earlier tag 1 was
            // valid.
            try {
              builder.type(ContentType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.imgUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.imgWidth(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.imgHeight(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognized tags are consumed with the raw adapter for their wire type, which keeps
            // the reader aligned, and saved for re-encoding.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested-message scope opened above before building; building may then throw if
      // type was never decoded.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ContentItem redact(ContentItem value) {
      Builder builder = value.newBuilder();
      // No field is redacted; only unknown fields are dropped, and build() runs the type check
      // again.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
