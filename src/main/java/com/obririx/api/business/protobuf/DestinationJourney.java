/*
 * Defines an immutable protocol-buffer message for a journey record, with two required fields (a
 * numeric id and an image URL) and ten optional descriptive fields. Instances are normally made
 * through the nested Builder, whose build() rejects a missing id or imgUrl. The private adapter
 * turns instances into wire bytes and back: encode writes the fields in ascending tag order and
 * then any retained unknown bytes, and decode fills a fresh Builder tag by tag before calling
 * build(). Tags this class does not recognise are carried through unchanged as unknown fields, so
 * a decode followed by an encode keeps them.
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

public final class DestinationJourney extends Message<DestinationJourney, DestinationJourney.Builder> {
  /**
   * Shared codec for this message; the constructor hands it to the Message superclass, which is
   * why it must be initialised before any instance is created.
   */
  public static final ProtoAdapter<DestinationJourney> ADAPTER = new ProtoAdapter_DestinationJourney();

  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT_ constants mirror the schema defaults, but nothing in this class puts them in
   * place of null fields; an absent optional field stays null.
   */
  public static final Long DEFAULT_ID = 0L;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_IMGURL = "";

  public static final String DEFAULT_ACTIONURL = "";

  public static final String DEFAULT_DISPLAYPRICE = "";

  public static final JourneyType DEFAULT_TYPE = JourneyType.JOURNEY_TYPE_LONG;

  public static final String DEFAULT_TYPENAME = "";

  public static final String DEFAULT_ADDRESS = "";

  public static final String DEFAULT_COMMENTCOUNTSTR = "";

  public static final String DEFAULT_GUIDEAVATAR = "";

  public static final Long DEFAULT_GUIDEID = 0L;

  public static final Float DEFAULT_COMMENTSTAR = 0F;

  /**
   * Required: build() throws if it is null, and equals, hashCode, toString and encode all read it
   * without a null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  /**
   * Second required field, with the same non-null guarantee through build() as id.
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

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String displayPrice;

  /**
   * Enum-valued field; a number on the wire with no matching JourneyType constant is never stored
   * here but kept among the unknown fields (see decode).
   */
  @WireField(
      tag = 6,
      adapter = "com.obririx.api.business.protobuf.JourneyType#ADAPTER"
  )
  public final JourneyType type;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String typeName;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String address;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String commentCountStr;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String guideAvatar;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long guideId;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float commentStar;

  /**
   * Convenience form for callers with no unknown fields to carry; it passes ByteString.EMPTY.
   */
  public DestinationJourney(Long id, String name, String imgUrl, String actionUrl,
      String displayPrice, JourneyType type, String typeName, String address, String commentCountStr,
      String guideAvatar, Long guideId, Float commentStar) {
    this(id, name, imgUrl, actionUrl, displayPrice, type, typeName, address, commentCountStr, guideAvatar, guideId, commentStar, ByteString.EMPTY);
  }

  /**
   * Stores the values exactly as given with no required-field check, so callers using this
   * constructor directly must supply non-null id and imgUrl themselves.
   */
  public DestinationJourney(Long id, String name, String imgUrl, String actionUrl,
      String displayPrice, JourneyType type, String typeName, String address, String commentCountStr,
      String guideAvatar, Long guideId, Float commentStar, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
    this.imgUrl = imgUrl;
    this.actionUrl = actionUrl;
    this.displayPrice = displayPrice;
    this.type = type;
    this.typeName = typeName;
    this.address = address;
    this.commentCountStr = commentCountStr;
    this.guideAvatar = guideAvatar;
    this.guideId = guideId;
    this.commentStar = commentStar;
  }

  /**
   * Copies every field and the unknown bytes into a new Builder, so a changed copy can be built
   * without altering this immutable instance.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    builder.imgUrl = imgUrl;
    builder.actionUrl = actionUrl;
    builder.displayPrice = displayPrice;
    builder.type = type;
    builder.typeName = typeName;
    builder.address = address;
    builder.commentCountStr = commentCountStr;
    builder.guideAvatar = guideAvatar;
    builder.guideId = guideId;
    builder.commentStar = commentStar;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown bytes take part in equality, so two messages with the same known fields but different
   * preserved unknown fields are not equal. Internal.equals handles the optional, possibly null
   * fields, while id and imgUrl are compared directly because build() ensures they are set.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DestinationJourney)) return false;
    DestinationJourney o = (DestinationJourney) other;
    return unknownFields().equals(o.unknownFields())
        && id.equals(o.id)
        && Internal.equals(name, o.name)
        && imgUrl.equals(o.imgUrl)
        && Internal.equals(actionUrl, o.actionUrl)
        && Internal.equals(displayPrice, o.displayPrice)
        && Internal.equals(type, o.type)
        && Internal.equals(typeName, o.typeName)
        && Internal.equals(address, o.address)
        && Internal.equals(commentCountStr, o.commentCountStr)
        && Internal.equals(guideAvatar, o.guideAvatar)
        && Internal.equals(guideId, o.guideId)
        && Internal.equals(commentStar, o.commentStar);
  }

  /**
   * Computed lazily and cached in the inherited hashCode field, where 0 means not yet computed.
   * Each step multiplies the running value by 37 and adds the next field's hash, with null
   * counting as 0. A result that happens to be 0 is recomputed on every call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + id.hashCode();
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + imgUrl.hashCode();
      result = result * 37 + (actionUrl != null ? actionUrl.hashCode() : 0);
      result = result * 37 + (displayPrice != null ? displayPrice.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (typeName != null ? typeName.hashCode() : 0);
      result = result * 37 + (address != null ? address.hashCode() : 0);
      result = result * 37 + (commentCountStr != null ? commentCountStr.hashCode() : 0);
      result = result * 37 + (guideAvatar != null ? guideAvatar.hashCode() : 0);
      result = result * 37 + (guideId != null ? guideId.hashCode() : 0);
      result = result * 37 + (commentStar != null ? commentStar.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Every part starts with ", ", and id is always appended first, so replace(0, 2, ...) swaps that
   * leading separator for the class name, giving e.g. DestinationJourney{id=5, imgUrl=x}.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", id=").append(id);
    if (name != null) builder.append(", name=").append(name);
    builder.append(", imgUrl=").append(imgUrl);
    if (actionUrl != null) builder.append(", actionUrl=").append(actionUrl);
    if (displayPrice != null) builder.append(", displayPrice=").append(displayPrice);
    if (type != null) builder.append(", type=").append(type);
    if (typeName != null) builder.append(", typeName=").append(typeName);
    if (address != null) builder.append(", address=").append(address);
    if (commentCountStr != null) builder.append(", commentCountStr=").append(commentCountStr);
    if (guideAvatar != null) builder.append(", guideAvatar=").append(guideAvatar);
    if (guideId != null) builder.append(", guideId=").append(guideId);
    if (commentStar != null) builder.append(", commentStar=").append(commentStar);
    return builder.replace(0, 2, "DestinationJourney{").append('}').toString();
  }

  /**
   * Mutable staging area; the fields are public and the setters return this for chaining. No
   * checks run until build().
   */
  public static final class Builder extends Message.Builder<DestinationJourney, Builder> {
    public Long id;

    public String name;

    public String imgUrl;

    public String actionUrl;

    public String displayPrice;

    public JourneyType type;

    public String typeName;

    public String address;

    public String commentCountStr;

    public String guideAvatar;

    public Long guideId;

    public Float commentStar;

    public Builder() {
    }

    public Builder id(Long id) {
      this.id = id;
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

    public Builder displayPrice(String displayPrice) {
      this.displayPrice = displayPrice;
      return this;
    }

    public Builder type(JourneyType type) {
      this.type = type;
      return this;
    }

    public Builder typeName(String typeName) {
      this.typeName = typeName;
      return this;
    }

    public Builder address(String address) {
      this.address = address;
      return this;
    }

    public Builder commentCountStr(String commentCountStr) {
      this.commentCountStr = commentCountStr;
      return this;
    }

    public Builder guideAvatar(String guideAvatar) {
      this.guideAvatar = guideAvatar;
      return this;
    }

    public Builder guideId(Long guideId) {
      this.guideId = guideId;
      return this;
    }

    public Builder commentStar(Float commentStar) {
      this.commentStar = commentStar;
      return this;
    }

    /**
     * Internal.missingRequiredFields names only the fields that are null. For example, with id set
     * and imgUrl null, the error reports just imgUrl.
     */
    @Override
    public DestinationJourney build() {
      if (id == null
          || imgUrl == null) {
        throw Internal.missingRequiredFields(id, "id",
            imgUrl, "imgUrl");
      }
      return new DestinationJourney(id, name, imgUrl, actionUrl, displayPrice, type, typeName, address, commentCountStr, guideAvatar, guideId, commentStar, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED is the wire type used when this message appears as a field inside another
   * message: it is written as a length prefix followed by the encoded bytes.
   */
  private static final class ProtoAdapter_DestinationJourney extends ProtoAdapter<DestinationJourney> {
    ProtoAdapter_DestinationJourney() {
      super(FieldEncoding.LENGTH_DELIMITED, DestinationJourney.class);
    }

    /**
     * The result must equal the byte count encode produces, because the writer uses it for length
     * prefixes. Each optional field adds 0 when null, and the retained unknown bytes are counted
     * as-is.
     */
    @Override
    public int encodedSize(DestinationJourney value) {
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.id)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.imgUrl)
          + (value.actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.actionUrl) : 0)
          + (value.displayPrice != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.displayPrice) : 0)
          + (value.type != null ? JourneyType.ADAPTER.encodedSizeWithTag(6, value.type) : 0)
          + (value.typeName != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.typeName) : 0)
          + (value.address != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.address) : 0)
          + (value.commentCountStr != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.commentCountStr) : 0)
          + (value.guideAvatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.guideAvatar) : 0)
          + (value.guideId != null ? ProtoAdapter.INT64.encodedSizeWithTag(11, value.guideId) : 0)
          + (value.commentStar != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(12, value.commentStar) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes fields in ascending tag order, skipping null optional ones, and finally appends the
     * raw unknown bytes unchanged.
     */
    @Override
    public void encode(ProtoWriter writer, DestinationJourney value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.imgUrl);
      if (value.actionUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.actionUrl);
      if (value.displayPrice != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.displayPrice);
      if (value.type != null) JourneyType.ADAPTER.encodeWithTag(writer, 6, value.type);
      if (value.typeName != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.typeName);
      if (value.address != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.address);
      if (value.commentCountStr != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.commentCountStr);
      if (value.guideAvatar != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.guideAvatar);
      if (value.guideId != null) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.guideId);
      if (value.commentStar != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 12, value.commentStar);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * A repeated tag overwrites the earlier value, since each case calls a plain setter. A message
     * without tag 1 or 3 makes build() throw after the whole message has been read.
     */
    @Override
    public DestinationJourney decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the end of this message's bytes is reached.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.imgUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.actionUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.displayPrice(ProtoAdapter.STRING.decode(reader)); break;
          // An unrecognised enum number is saved as an unknown varint under tag 6, so re-encoding
          // keeps it while type stays null.
          case 6: {
            try {
              builder.type(JourneyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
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
          // Any other tag is read with the raw adapter for its wire type and kept as an unknown
          // field.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage must follow the loop so the reader leaves this message's bounds before the
      // Builder is validated.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Only the unknown fields are dropped; no field here is marked for redaction, so every known
     * value is kept and build() re-checks the required ones.
     */
    @Override
    public DestinationJourney redact(DestinationJourney value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
