/*
 * Immutable wire message for publishing a circle post: an intro text, a repeated list of images,
 * an address, a journey id, the publishing client type and a POI id, under tags 1 to 6. Instances
 * come from the constructors, from the nested Builder, or from the private adapter's decode, which
 * feeds each tag into a Builder and calls build once the message ends. The adapter's encodedSize
 * and encode walk the same fields in the same tag order and both skip null scalars, so the size
 * reported matches the bytes written. Unrecognised tags and unknown enum values are kept as
 * unknown fields and written back after the known ones.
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

/**
 * 圈子信息发布请求
 */
public final class CircleInfoPublishRequest extends Message<CircleInfoPublishRequest, CircleInfoPublishRequest.Builder> {
  /**
   * Shared codec passed to the superclass by each constructor and used for all encoding, decoding
   * and redaction of this type.
   */
  public static final ProtoAdapter<CircleInfoPublishRequest> ADAPTER = new ProtoAdapter_CircleInfoPublishRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Schema defaults; the constructors assign fields directly and never substitute these, so an
   * unset field stays null rather than taking one of these values.
   */
  public static final String DEFAULT_INTRO = "";

  public static final Long DEFAULT_JOURNEYID = 0L;

  public static final String DEFAULT_ADDRESS = "";

  /**
   * IOS is the constant whose wire value is 1.
   */
  public static final ClientType DEFAULT_CLIENTTYPE = ClientType.IOS;

  public static final String DEFAULT_POIID = "";

  /**
   * 内容介绍
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String intro;

  /**
   * 图片列表
   */
  @WireField(
      tag = 2,
      adapter = "com.obririx.api.business.protobuf.Image#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Image> images;

  /**
   * 地址
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String address;

  /**
   * 日记Id
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long journeyId;

  /**
   * 发布客户端类型
   */
  @WireField(
      tag = 5,
      adapter = "com.obririx.api.business.protobuf.ClientType#ADAPTER"
  )
  public final ClientType clientType;

  /**
   * POI Id
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String poiId;

  public CircleInfoPublishRequest(String intro, List<Image> images, String address, Long journeyId,
      ClientType clientType, String poiId) {
    // Same as the full constructor with no unknown fields.
    this(intro, images, address, journeyId, clientType, poiId, ByteString.EMPTY);
  }

  public CircleInfoPublishRequest(String intro, List<Image> images, String address, Long journeyId,
      ClientType clientType, String poiId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.intro = intro;
    // Stores an unmodifiable copy, so later changes to the caller's or a Builder's list don't
    // reach this message; equals, hashCode, toString and the adapter all use images without a null
    // check.
    this.images = Internal.immutableCopyOf("images", images);
    this.address = address;
    this.journeyId = journeyId;
    this.clientType = clientType;
    this.poiId = poiId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.intro = intro;
    // Gives the builder a mutable copy, so edits to it, such as redact's per-element rewrite,
    // leave this message untouched.
    builder.images = Internal.copyOf("images", images);
    builder.address = address;
    builder.journeyId = journeyId;
    builder.clientType = clientType;
    builder.poiId = poiId;
    // Carries unknown fields over so a message rebuilt from this builder re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CircleInfoPublishRequest)) return false;
    CircleInfoPublishRequest o = (CircleInfoPublishRequest) other;
    // Unknown fields are compared too, so two requests with identical known fields but different
    // preserved unknown bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(intro, o.intro)
        && images.equals(o.images)
        && Internal.equals(address, o.address)
        && Internal.equals(journeyId, o.journeyId)
        && Internal.equals(clientType, o.clientType)
        && Internal.equals(poiId, o.poiId);
  }

  @Override
  public int hashCode() {
    // hashCode is the superclass cache field and 0 means not yet computed, so a hash that truly
    // works out to 0 is recomputed on every call; each step folds in the next field as result * 37
    // + fieldHash, using 0 for a null field.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (intro != null ? intro.hashCode() : 0);
      result = result * 37 + images.hashCode();
      result = result * 37 + (address != null ? address.hashCode() : 0);
      result = result * 37 + (journeyId != null ? journeyId.hashCode() : 0);
      result = result * 37 + (clientType != null ? clientType.hashCode() : 0);
      result = result * 37 + (poiId != null ? poiId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (intro != null) builder.append(", intro=").append(intro);
    if (!images.isEmpty()) builder.append(", images=").append(images);
    if (address != null) builder.append(", address=").append(address);
    if (journeyId != null) builder.append(", journeyId=").append(journeyId);
    if (clientType != null) builder.append(", clientType=").append(clientType);
    if (poiId != null) builder.append(", poiId=").append(poiId);
    // Each present field was appended with a leading comma and space; with only intro = "hi" the
    // buffer is ", intro=hi" and replacing its first two characters gives
    // CircleInfoPublishRequest{intro=hi}. With nothing set the buffer is empty, replace clamps its
    // end to length 0, and the result is CircleInfoPublishRequest{}.
    return builder.replace(0, 2, "CircleInfoPublishRequest{").append('}').toString();
  }

  /**
   * Mutable holder whose public fields can be set directly or through the chainable setters; build
   * copies images into the immutable message, so the builder can be changed or reused afterwards.
   */
  public static final class Builder extends Message.Builder<CircleInfoPublishRequest, Builder> {
    public String intro;

    public List<Image> images;

    public String address;

    public Long journeyId;

    public ClientType clientType;

    public String poiId;

    public Builder() {
      // Starts with an empty mutable list so decode can append repeated images one at a time.
      images = Internal.newMutableList();
    }

    /**
     * 内容介绍
     */
    public Builder intro(String intro) {
      this.intro = intro;
      return this;
    }

    /**
     * 图片列表
     */
    public Builder images(List<Image> images) {
      // Rejects a list containing null elements; the list itself is kept by reference, not copied,
      // until build.
      Internal.checkElementsNotNull(images);
      this.images = images;
      return this;
    }

    /**
     * 地址
     */
    public Builder address(String address) {
      this.address = address;
      return this;
    }

    /**
     * 日记Id
     */
    public Builder journeyId(Long journeyId) {
      this.journeyId = journeyId;
      return this;
    }

    /**
     * 发布客户端类型
     */
    public Builder clientType(ClientType clientType) {
      this.clientType = clientType;
      return this;
    }

    /**
     * POI Id
     */
    public Builder poiId(String poiId) {
      this.poiId = poiId;
      return this;
    }

    @Override
    public CircleInfoPublishRequest build() {
      // buildUnknownFields gathers whatever was added through addUnknownField or addUnknownFields,
      // including entries copied by newBuilder.
      return new CircleInfoPublishRequest(intro, images, address, journeyId, clientType, poiId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CircleInfoPublishRequest extends ProtoAdapter<CircleInfoPublishRequest> {
    ProtoAdapter_CircleInfoPublishRequest() {
      // LENGTH_DELIMITED because a nested message is written as a length-prefixed run of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, CircleInfoPublishRequest.class);
    }

    @Override
    public int encodedSize(CircleInfoPublishRequest value) {
      // Must mirror encode field by field: a null scalar adds 0 bytes just as encode skips it, and
      // the repeated images adapter adds one tagged entry per element, 0 for an empty list.
      return (value.intro != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.intro) : 0)
          + Image.ADAPTER.asRepeated().encodedSizeWithTag(2, value.images)
          + (value.address != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.address) : 0)
          + (value.journeyId != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.journeyId) : 0)
          + (value.clientType != null ? ClientType.ADAPTER.encodedSizeWithTag(5, value.clientType) : 0)
          + (value.poiId != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.poiId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CircleInfoPublishRequest value) throws IOException {
      if (value.intro != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.intro);
      // Written unconditionally; the repeated adapter emits nothing for an empty list.
      Image.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.images);
      if (value.address != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.address);
      if (value.journeyId != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.journeyId);
      if (value.clientType != null) ClientType.ADAPTER.encodeWithTag(writer, 5, value.clientType);
      if (value.poiId != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.poiId);
      // Unknown fields are already tag-encoded, so they are appended as raw bytes after the known
      // fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CircleInfoPublishRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes, and nextTag returns -1 once that
      // region is used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // When a scalar tag appears more than once, each setter call overwrites the previous
          // value, so the last one read wins.
          case 1: builder.intro(ProtoAdapter.STRING.decode(reader)); break;
          // Each occurrence of tag 2 carries one image, appended in wire order.
          case 2: builder.images.add(Image.ADAPTER.decode(reader)); break;
          case 3: builder.address(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.journeyId(ProtoAdapter.INT64.decode(reader)); break;
          case 5: {
            try {
              builder.clientType(ClientType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A varint with no ClientType constant, say 9, throws during decode; it is kept as
              // unknown field 5 so re-encoding does not lose it, and clientType keeps its previous
              // value.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.poiId(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read raw with the adapter for its wire type and kept as an unknown
            // field, so fields this class does not define survive a decode and re-encode.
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
    public CircleInfoPublishRequest redact(CircleInfoPublishRequest value) {
      // Rebuilds from a copy: each image goes through Image.ADAPTER's redact, unknown fields are
      // dropped, and the scalar fields are kept as they are.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.images, Image.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
