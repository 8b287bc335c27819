/*
 * Describes one journey entry as an immutable Wire protobuf message with four fields: an int32
 * journeyType, an optional name, a required imgUrl and an optional actionUrl. ADAPTER.decode reads
 * tags 1 to 4 into a Builder and calls build, which rejects a missing imgUrl. encode writes the
 * present fields in tag order, followed by any unknown fields kept from decoding. newBuilder and
 * build let callers copy and change a message, and equals and hashCode cover all four fields plus
 * the unknown fields.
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

public final class JourneyTypeInfo extends Message<JourneyTypeInfo, JourneyTypeInfo.Builder> {
  public static final ProtoAdapter<JourneyTypeInfo> ADAPTER = new ProtoAdapter_JourneyTypeInfo();

  private static final long serialVersionUID = 0L;

  /**
   * journeyType is stored as a plain Integer, not a JourneyType. Any int32 therefore passes
   * through unchecked, including this default of 0 and any number that JourneyType.fromValue does
   * not map.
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

  public JourneyTypeInfo(Integer journeyType, String name, String imgUrl, String actionUrl) {
    this(journeyType, name, imgUrl, actionUrl, ByteString.EMPTY);
  }

  public JourneyTypeInfo(Integer journeyType, String name, String imgUrl, String actionUrl,
      ByteString unknownFields) {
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

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JourneyTypeInfo)) return false;
    JourneyTypeInfo o = (JourneyTypeInfo) other;
    // imgUrl is compared with plain equals because build never produces a null imgUrl. The
    // optional fields go through the null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(journeyType, o.journeyType)
        && Internal.equals(name, o.name)
        && imgUrl.equals(o.imgUrl)
        && Internal.equals(actionUrl, o.actionUrl);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field's hash, or 0 for a null optional field. The
      // fixed field order means equal messages hash alike, and the total is cached in the
      // inherited hashCode field.
      result = result * 37 + (journeyType != null ? journeyType.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + imgUrl.hashCode();
      result = result * 37 + (actionUrl != null ? actionUrl.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<JourneyTypeInfo, Builder> {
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
    public JourneyTypeInfo build() {
      // Only imgUrl is enforced here. journeyType, name and actionUrl may stay null, and decode
      // leaves them null when their tags are absent.
      if (imgUrl == null) {
        throw Internal.missingRequiredFields(imgUrl, "imgUrl");
      }
      return new JourneyTypeInfo(journeyType, name, imgUrl, actionUrl, super.buildUnknownFields());
    }
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (journeyType != null) builder.append(", journeyType=").append(journeyType);
    if (name != null) builder.append(", name=").append(name);
    // imgUrl is appended without a null test because it is required. With only imgUrl "a.png" set,
    // the result is "JourneyTypeInfo{imgUrl=a.png}".
    builder.append(", imgUrl=").append(imgUrl);
    if (actionUrl != null) builder.append(", actionUrl=").append(actionUrl);
    return builder.replace(0, 2, "JourneyTypeInfo{").append('}').toString();
  }

  private static final class ProtoAdapter_JourneyTypeInfo extends ProtoAdapter<JourneyTypeInfo> {
    ProtoAdapter_JourneyTypeInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, JourneyTypeInfo.class);
    }

    @Override
    public int encodedSize(JourneyTypeInfo value) {
      // This sum must match what encode writes. With journeyType 3 and imgUrl "a.png" only, tag 1
      // costs 1 + 1 = 2 bytes and tag 3 costs 1 + 1 + 5 = 7 bytes, 9 in all. A negative
      // journeyType takes 10 varint bytes plus its tag byte.
      return (value.journeyType != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.journeyType) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.imgUrl)
          + (value.actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.actionUrl) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JourneyTypeInfo value) throws IOException {
      if (value.journeyType != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.journeyType);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.imgUrl);
      if (value.actionUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.actionUrl);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JourneyTypeInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a field is repeated in the input, it keeps its last value, because each case simply
          // calls the setter again.
          case 1: builder.journeyType(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.imgUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.actionUrl(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unknown tag is read with the raw adapter for its wire type and stored in the
            // builder, so a later encode writes it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage must be paired with the token from beginMessage, so the reader returns to the
      // enclosing message's limit.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public JourneyTypeInfo redact(JourneyTypeInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
