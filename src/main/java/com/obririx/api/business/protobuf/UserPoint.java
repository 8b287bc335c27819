/*
 * Immutable protocol-buffer message for a user point record: an optional integer id, a required
 * title, point and createTime, plus unrecognised wire fields. build() refuses a record missing any
 * of the three required fields. The adapter decodes through that same Builder, so bytes lacking
 * one of them fail to decode. Encoding writes the known fields in tag order 1 to 4, then the
 * unknown bytes.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class UserPoint extends Message<UserPoint, UserPoint.Builder> {
  public static final ProtoAdapter<UserPoint> ADAPTER = new ProtoAdapter_UserPoint();

  private static final long serialVersionUID = 0L;

  /**
   * None of these defaults is applied: an unset id stays null and is left out of the encoded
   * bytes.
   */
  public static final Integer DEFAULT_ID = 0;

  public static final String DEFAULT_TITLE = "";

  public static final Integer DEFAULT_POINT = 0;

  public static final String DEFAULT_CREATETIME = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String title;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer point;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String createTime;

  /**
   * Neither constructor checks the required fields; only Builder.build() does.
   */
  public UserPoint(Integer id, String title, Integer point, String createTime) {
    this(id, title, point, createTime, ByteString.EMPTY);
  }

  public UserPoint(Integer id, String title, Integer point, String createTime,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.title = title;
    this.point = point;
    this.createTime = createTime;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.title = title;
    builder.point = point;
    builder.createTime = createTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserPoint)) return false;
    UserPoint o = (UserPoint) other;
    // The id is optional and compared null-safely, while title, point and createTime are compared
    // with equals directly, relying on build() having required them.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && title.equals(o.title)
        && point.equals(o.point)
        && createTime.equals(o.createTime);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The hash is cached in the inherited field, where 0 means not yet computed, and each field
      // is folded in as result*37 + hash in tag order, with a null id adding 0.
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + title.hashCode();
      result = result * 37 + point.hashCode();
      result = result * 37 + createTime.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    // The three required fields are always printed and the id only when set. For example, id null,
    // title "Bonus", point 5 and createTime "t" give "UserPoint{title=Bonus, point=5,
    // createTime=t}".
    builder.append(", title=").append(title);
    builder.append(", point=").append(point);
    builder.append(", createTime=").append(createTime);
    return builder.replace(0, 2, "UserPoint{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserPoint, Builder> {
    public Integer id;

    public String title;

    public Integer point;

    public String createTime;

    public Builder() {
    }

    public Builder id(Integer id) {
      this.id = id;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder point(Integer point) {
      this.point = point;
      return this;
    }

    public Builder createTime(String createTime) {
      this.createTime = createTime;
      return this;
    }

    @Override
    public UserPoint build() {
      // For example, with the title set but point and createTime null, the exception names point
      // and createTime. The id may stay null.
      if (title == null
          || point == null
          || createTime == null) {
        throw Internal.missingRequiredFields(title, "title",
            point, "point",
            createTime, "createTime");
      }
      return new UserPoint(id, title, point, createTime, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserPoint extends ProtoAdapter<UserPoint> {
    ProtoAdapter_UserPoint() {
      super(FieldEncoding.LENGTH_DELIMITED, UserPoint.class);
    }

    @Override
    public int encodedSize(UserPoint value) {
      // This must equal the bytes encode() writes: the id only when set, the three required fields
      // always, and the raw unknown bytes.
      return (value.id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.id) : 0)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.title)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.point)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.createTime)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserPoint value) throws IOException {
      if (value.id != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.point);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.createTime);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserPoint decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each value goes through the builder's setters, so a repeated tag keeps its last value,
          // and build() after the loop enforces the required fields.
          case 1: builder.id(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.point(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.createTime(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognised tag is kept as an unknown field with its wire type, so it is written
            // back after tag 4 on encode.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UserPoint redact(UserPoint value) {
      // Only the unknown fields are removed. All four declared fields pass through unchanged, so
      // the copy still satisfies build().
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
