/*
 * CarImage is an immutable protobuf message describing one picture of a car: a required
 * CarImageType at tag 1, plus an optional url, width and height at tags 2 to 4. Builder gathers
 * values, and build refuses to make an instance without imageType. ADAPTER sizes, encodes, decodes
 * and redacts CarImages, and decode fills a Builder before calling build. Car stores these as its
 * repeated tag-6 field and calls ADAPTER for each element.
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

public final class CarImage extends Message<CarImage, CarImage.Builder> {
  public static final ProtoAdapter<CarImage> ADAPTER = new ProtoAdapter_CarImage();

  private static final long serialVersionUID = 0L;

  /**
   * INNER_IMG is the enum constant whose wire number is 0. Nothing in this class uses
   * DEFAULT_IMAGETYPE to fill in a missing imageType.
   */
  public static final CarImageType DEFAULT_IMAGETYPE = CarImageType.INNER_IMG;

  public static final String DEFAULT_URL = "";

  public static final Integer DEFAULT_WIDTH = 0;

  public static final Integer DEFAULT_HEIGHT = 0;

  /**
   * REQUIRED: build throws when this is unset. For that reason encode, encodedSize, toString,
   * equals and hashCode read it without a null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.CarImageType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final CarImageType imageType;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer width;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer height;

  public CarImage(CarImageType imageType, String url, Integer width, Integer height) {
    this(imageType, url, width, height, ByteString.EMPTY);
  }

  public CarImage(CarImageType imageType, String url, Integer width, Integer height,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.imageType = imageType;
    this.url = url;
    this.width = width;
    this.height = height;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.imageType = imageType;
    builder.url = url;
    builder.width = width;
    builder.height = height;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CarImage)) return false;
    CarImage o = (CarImage) other;
    return unknownFields().equals(o.unknownFields())
        && imageType.equals(o.imageType)
        && Internal.equals(url, o.url)
        && Internal.equals(width, o.width)
        && Internal.equals(height, o.height);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + imageType.hashCode();
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (width != null ? width.hashCode() : 0);
      result = result * 37 + (height != null ? height.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Unlike the optional fields, imageType is always appended, so the output always has at least
    // "CarImage{imageType=...}".
    builder.append(", imageType=").append(imageType);
    if (url != null) builder.append(", url=").append(url);
    if (width != null) builder.append(", width=").append(width);
    if (height != null) builder.append(", height=").append(height);
    return builder.replace(0, 2, "CarImage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CarImage, Builder> {
    public CarImageType imageType;

    public String url;

    public Integer width;

    public Integer height;

    public Builder() {
    }

    public Builder imageType(CarImageType imageType) {
      this.imageType = imageType;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder width(Integer width) {
      this.width = width;
      return this;
    }

    public Builder height(Integer height) {
      this.height = height;
      return this;
    }

    @Override
    public CarImage build() {
      // Enforces the required field. This also runs at the end of decode, so bytes that carry no
      // valid tag 1 fail with an exception instead of yielding a CarImage.
      if (imageType == null) {
        throw Internal.missingRequiredFields(imageType, "imageType");
      }
      return new CarImage(imageType, url, width, height, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CarImage extends ProtoAdapter<CarImage> {
    ProtoAdapter_CarImage() {
      super(FieldEncoding.LENGTH_DELIMITED, CarImage.class);
    }

    @Override
    public int encodedSize(CarImage value) {
      // imageType is always counted, even INNER_IMG with number 0, which costs a tag byte plus a
      // one-byte varint, because encode always writes it.
      return CarImageType.ADAPTER.encodedSizeWithTag(1, value.imageType)
          + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.url) : 0)
          + (value.width != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.width) : 0)
          + (value.height != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.height) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CarImage value) throws IOException {
      CarImageType.ADAPTER.encodeWithTag(writer, 1, value.imageType);
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url);
      if (value.width != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.width);
      if (value.height != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.height);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CarImage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // Wire numbers that CarImageType does not define raise EnumConstantNotFoundException.
            // The raw number is then kept as an unknown VARINT field under tag 1; for example, 5
            // is stored as 5L. imageType stays unset in that case, so build still throws unless a
            // valid tag 1 also appears.
            try {
              builder.imageType(CarImageType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.width(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.height(ProtoAdapter.INT32.decode(reader)); break;
          // Any other tag is read raw for its wire type and kept, and encode appends it after the
          // known fields.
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
    public CarImage redact(CarImage value) {
      // CarImage has no nested messages, so redaction only drops unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
