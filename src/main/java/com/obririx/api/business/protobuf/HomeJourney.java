/*
 * Holds one immutable Wire protobuf message with thirteen tagged fields, of which tags 1 to 3
 * (journeyId, name, imgUrl) are required and the rest optional. Instances are built through
 * Builder, whose build() rejects a missing required field, or through the constructors, which do
 * not check. The nested adapter turns messages into bytes and back. Decoding fills a Builder and
 * ends in build(), so decoded input gets the same required-field check. Tags the code does not
 * recognise are kept as unknown fields and written out again, so a decode followed by an encode
 * keeps them.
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

public final class HomeJourney extends Message<HomeJourney, HomeJourney.Builder> {
  /**
   * Shared singleton passed to the superclass constructor and used for all encoding and decoding
   * of this type.
   */
  public static final ProtoAdapter<HomeJourney> ADAPTER = new ProtoAdapter_HomeJourney();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_JOURNEYID = 0L;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_IMGURL = "";

  public static final String DEFAULT_ACTIONURL = "";

  public static final String DEFAULT_PRICESTR = "";

  public static final JourneyType DEFAULT_TYPE = JourneyType.JOURNEY_TYPE_LONG;

  public static final String DEFAULT_TYPENAME = "";

  public static final String DEFAULT_ADDRESS = "";

  public static final String DEFAULT_COMMENTCOUNTSTR = "";

  public static final String DEFAULT_GUIDEAVATAR = "";

  public static final Long DEFAULT_GUIDEID = 0L;

  public static final Float DEFAULT_COMMENTSTAR = 0F;

  public static final String DEFAULT_CORNERMARKURL = "";

  /**
   * 主键
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long journeyId;

  /**
   * 名称
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String name;

  /**
   * 背景图地址
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String imgUrl;

  /**
   * 跳转链接
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String actionUrl;

  /**
   * 价格字符串
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String priceStr;

  /**
   * 类型
   */
  @WireField(
      tag = 6,
      adapter = "com.obririx.api.business.protobuf.JourneyType#ADAPTER"
  )
  public final JourneyType type;

  /**
   * 类型名称
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String typeName;

  /**
   * 地址
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String address;

  /**
   * 评论数量字符串
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String commentCountStr;

  /**
   * 向导头像
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String guideAvatar;

  /**
   * 向导Id
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long guideId;

  /**
   * 评论分数
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float commentStar;

  /**
   * 角标地址
   */
  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cornerMarkUrl;

  /**
   * Starts with no unknown fields. Callers must pass non-null journeyId, name and imgUrl, because
   * this path does not check them, and equals and hashCode call methods on those three fields
   * directly.
   */
  public HomeJourney(Long journeyId, String name, String imgUrl, String actionUrl, String priceStr,
      JourneyType type, String typeName, String address, String commentCountStr,
      String guideAvatar, Long guideId, Float commentStar, String cornerMarkUrl) {
    this(journeyId, name, imgUrl, actionUrl, priceStr, type, typeName, address, commentCountStr, guideAvatar, guideId, commentStar, cornerMarkUrl, ByteString.EMPTY);
  }

  public HomeJourney(Long journeyId, String name, String imgUrl, String actionUrl, String priceStr,
      JourneyType type, String typeName, String address, String commentCountStr,
      String guideAvatar, Long guideId, Float commentStar, String cornerMarkUrl,
      ByteString unknownFields) {
    // The superclass keeps the adapter and the raw unknown-field bytes, and those bytes are
    // appended again when the message is re-encoded.
    super(ADAPTER, unknownFields);
    this.journeyId = journeyId;
    this.name = name;
    this.imgUrl = imgUrl;
    this.actionUrl = actionUrl;
    this.priceStr = priceStr;
    this.type = type;
    this.typeName = typeName;
    this.address = address;
    this.commentCountStr = commentCountStr;
    this.guideAvatar = guideAvatar;
    this.guideId = guideId;
    this.commentStar = commentStar;
    this.cornerMarkUrl = cornerMarkUrl;
  }

  @Override
  public Builder newBuilder() {
    // Copies every known field and the unknown fields, so building the copy unchanged gives a
    // message equal to this one.
    Builder builder = new Builder();
    builder.journeyId = journeyId;
    builder.name = name;
    builder.imgUrl = imgUrl;
    builder.actionUrl = actionUrl;
    builder.priceStr = priceStr;
    builder.type = type;
    builder.typeName = typeName;
    builder.address = address;
    builder.commentCountStr = commentCountStr;
    builder.guideAvatar = guideAvatar;
    builder.guideId = guideId;
    builder.commentStar = commentStar;
    builder.cornerMarkUrl = cornerMarkUrl;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HomeJourney)) return false;
    HomeJourney o = (HomeJourney) other;
    // Unknown fields are compared first, so two messages that differ only in an unrecognised tag
    // are not equal. The required fields use plain equals and assume non-null values. Optional
    // fields go through Internal.equals, which treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && journeyId.equals(o.journeyId)
        && name.equals(o.name)
        && imgUrl.equals(o.imgUrl)
        && Internal.equals(actionUrl, o.actionUrl)
        && Internal.equals(priceStr, o.priceStr)
        && Internal.equals(type, o.type)
        && Internal.equals(typeName, o.typeName)
        && Internal.equals(address, o.address)
        && Internal.equals(commentCountStr, o.commentCountStr)
        && Internal.equals(guideAvatar, o.guideAvatar)
        && Internal.equals(guideId, o.guideId)
        && Internal.equals(commentStar, o.commentStar)
        && Internal.equals(cornerMarkUrl, o.cornerMarkUrl);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really is 0 recomputes it on every call. Each step is result * 37 +
    // fieldHash, with 0 for a null optional field. For example, an unknown-field hash of 1
    // followed by a journeyId hash of 5 gives 1 * 37 + 5 = 42 before name is added.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + journeyId.hashCode();
      result = result * 37 + name.hashCode();
      result = result * 37 + imgUrl.hashCode();
      result = result * 37 + (actionUrl != null ? actionUrl.hashCode() : 0);
      result = result * 37 + (priceStr != null ? priceStr.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (typeName != null ? typeName.hashCode() : 0);
      result = result * 37 + (address != null ? address.hashCode() : 0);
      result = result * 37 + (commentCountStr != null ? commentCountStr.hashCode() : 0);
      result = result * 37 + (guideAvatar != null ? guideAvatar.hashCode() : 0);
      result = result * 37 + (guideId != null ? guideId.hashCode() : 0);
      result = result * 37 + (commentStar != null ? commentStar.hashCode() : 0);
      result = result * 37 + (cornerMarkUrl != null ? cornerMarkUrl.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each field is appended as ", key=value". Null optional fields are left out, while the three
    // required fields are always printed.
    StringBuilder builder = new StringBuilder();
    builder.append(", journeyId=").append(journeyId);
    builder.append(", name=").append(name);
    builder.append(", imgUrl=").append(imgUrl);
    if (actionUrl != null) builder.append(", actionUrl=").append(actionUrl);
    if (priceStr != null) builder.append(", priceStr=").append(priceStr);
    if (type != null) builder.append(", type=").append(type);
    if (typeName != null) builder.append(", typeName=").append(typeName);
    if (address != null) builder.append(", address=").append(address);
    if (commentCountStr != null) builder.append(", commentCountStr=").append(commentCountStr);
    if (guideAvatar != null) builder.append(", guideAvatar=").append(guideAvatar);
    if (guideId != null) builder.append(", guideId=").append(guideId);
    if (commentStar != null) builder.append(", commentStar=").append(commentStar);
    if (cornerMarkUrl != null) builder.append(", cornerMarkUrl=").append(cornerMarkUrl);
    // Replaces the first two characters, the leading ", ", with the type name and a brace. For
    // example, journeyId 5, name "a" and imgUrl "b" print as HomeJourney{journeyId=5, name=a,
    // imgUrl=b}.
    return builder.replace(0, 2, "HomeJourney{").append('}').toString();
  }

  private static final class ProtoAdapter_HomeJourney extends ProtoAdapter<HomeJourney> {
    ProtoAdapter_HomeJourney() {
      // LENGTH_DELIMITED because the message, when nested in another, is written as a
      // length-prefixed byte block.
      super(FieldEncoding.LENGTH_DELIMITED, HomeJourney.class);
    }

    @Override
    public int encodedSize(HomeJourney value) {
      // Must match encode byte for byte: the same tags, the same null checks and the raw
      // unknown-field size. A writer uses this number as the length prefix, and a mismatch would
      // corrupt the output.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.journeyId)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.imgUrl)
          + (value.actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.actionUrl) : 0)
          + (value.priceStr != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.priceStr) : 0)
          + (value.type != null ? JourneyType.ADAPTER.encodedSizeWithTag(6, value.type) : 0)
          + (value.typeName != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.typeName) : 0)
          + (value.address != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.address) : 0)
          + (value.commentCountStr != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.commentCountStr) : 0)
          + (value.guideAvatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.guideAvatar) : 0)
          + (value.guideId != null ? ProtoAdapter.INT64.encodedSizeWithTag(11, value.guideId) : 0)
          + (value.commentStar != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(12, value.commentStar) : 0)
          + (value.cornerMarkUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.cornerMarkUrl) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HomeJourney value) throws IOException {
      // Fields are written in ascending tag order. The required tags 1 to 3 have no null guard,
      // and the optional ones are written only when they are non-null.
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.journeyId);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.imgUrl);
      if (value.actionUrl != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.actionUrl);
      }
      if (value.priceStr != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.priceStr);
      }
      if (value.type != null) {
        JourneyType.ADAPTER.encodeWithTag(writer, 6, value.type);
      }
      if (value.typeName != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.typeName);
      }
      if (value.address != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.address);
      }
      if (value.commentCountStr != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.commentCountStr);
      }
      if (value.guideAvatar != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 10, value.guideAvatar);
      }
      if (value.guideId != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 11, value.guideId);
      }
      if (value.commentStar != null) {
        ProtoAdapter.FLOAT.encodeWithTag(writer, 12, value.commentStar);
      }
      if (value.cornerMarkUrl != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 13, value.cornerMarkUrl);
      }
      // Unknown fields are appended last and verbatim, after all known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HomeJourney decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage so the reader checks that this
      // nested message was consumed to its stated end.
      long token = reader.beginMessage();
      // nextTag returns -1 when the message ends. A tag that appears twice keeps its last value,
      // because each setter simply overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.journeyId(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.imgUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.actionUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.priceStr(ProtoAdapter.STRING.decode(reader)); break;
          case 6: {
            try {
              builder.type(JourneyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number that JourneyType does not know is not dropped. It is stored as an
              // unknown varint under tag 6, so type stays null and re-encoding still writes the
              // original number.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: builder.typeName(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.address(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.commentCountStr(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.guideAvatar(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.guideId(ProtoAdapter.INT64.decode(reader)); break;
          case 12: builder.commentStar(ProtoAdapter.FLOAT.decode(reader)); break;
          case 13: builder.cornerMarkUrl(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read in its raw wire form (varint, fixed32, fixed64 or
            // length-delimited) and kept as an unknown field for round-tripping.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // If the input lacked tag 1, 2 or 3, build() throws here, so decoding such a payload fails
      // instead of giving a partial message.
      return builder.build();
    }

    @Override
    public HomeJourney redact(HomeJourney value) {
      // Drops only the unknown fields and keeps every known field, since nothing in this message
      // is treated as redactable.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable collector whose public fields start as null. Setters return this so calls can be
   * chained, and build() turns the collected values into an immutable HomeJourney.
   */
  public static final class Builder extends Message.Builder<HomeJourney, Builder> {
    public Long journeyId;

    public String name;

    public String imgUrl;

    public String actionUrl;

    public String priceStr;

    public JourneyType type;

    public String typeName;

    public String address;

    public String commentCountStr;

    public String guideAvatar;

    public Long guideId;

    public Float commentStar;

    public String cornerMarkUrl;

    public Builder() {
    }

    /**
     * 主键
     */
    public Builder journeyId(Long journeyId) {
      // No validation is done, and passing null clears a previously set value.
      this.journeyId = journeyId;
      return this;
    }

    /**
     * 名称
     */
    public Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * 背景图地址
     */
    public Builder imgUrl(String imgUrl) {
      this.imgUrl = imgUrl;
      return this;
    }

    /**
     * 跳转链接
     */
    public Builder actionUrl(String actionUrl) {
      this.actionUrl = actionUrl;
      return this;
    }

    /**
     * 价格字符串
     */
    public Builder priceStr(String priceStr) {
      this.priceStr = priceStr;
      return this;
    }

    /**
     * 类型
     */
    public Builder type(JourneyType type) {
      // A null type means the field is absent and is not written by encode. DEFAULT_TYPE is not
      // substituted for it anywhere in this code.
      this.type = type;
      return this;
    }

    /**
     * 类型名称
     */
    public Builder typeName(String typeName) {
      this.typeName = typeName;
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
     * 评论数量字符串
     */
    public Builder commentCountStr(String commentCountStr) {
      this.commentCountStr = commentCountStr;
      return this;
    }

    /**
     * 向导头像
     */
    public Builder guideAvatar(String guideAvatar) {
      this.guideAvatar = guideAvatar;
      return this;
    }

    /**
     * 向导Id
     */
    public Builder guideId(Long guideId) {
      this.guideId = guideId;
      return this;
    }

    /**
     * 评论分数
     */
    public Builder commentStar(Float commentStar) {
      // Encoded as a 32-bit float under tag 12. Decoding sets it only when that tag is present, so
      // an absent score stays null rather than becoming 0.
      this.commentStar = commentStar;
      return this;
    }

    /**
     * 角标地址
     */
    public Builder cornerMarkUrl(String cornerMarkUrl) {
      this.cornerMarkUrl = cornerMarkUrl;
      return this;
    }

    @Override
    public HomeJourney build() {
      // Only the three required fields are checked, and optional fields may stay null.
      if (journeyId == null
          || name == null
          || imgUrl == null) {
        // Builds the exception from name and value pairs, naming only those that are null. For
        // example, setting just journeyId gives an error naming name and imgUrl.
        throw Internal.missingRequiredFields(journeyId, "journeyId",
            name, "name",
            imgUrl, "imgUrl");
      }
      // buildUnknownFields gathers everything added through addUnknownField or addUnknownFields,
      // including what decode and newBuilder put there.
      return new HomeJourney(journeyId, name, imgUrl, actionUrl, priceStr, type, typeName, address, commentCountStr, guideAvatar, guideId, commentStar, cornerMarkUrl, super.buildUnknownFields());
    }
  }
}
