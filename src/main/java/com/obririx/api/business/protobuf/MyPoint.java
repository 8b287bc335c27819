/*
 * Wraps one nullable int32 total as a Wire protobuf message at tag 1. Builder sets the value, and
 * build pairs it with any unknown fields. The nested ProtoAdapter encodes the tag-1 field followed
 * by the unknown bytes, and decodes by filling a Builder until the message ends. A null totalPoint
 * means unset and is skipped in size, encoding, toString and the hash.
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

public final class MyPoint extends Message<MyPoint, MyPoint.Builder> {
  public static final ProtoAdapter<MyPoint> ADAPTER = new ProtoAdapter_MyPoint();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_TOTALPOINT = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer totalPoint;

  public MyPoint(Integer totalPoint) {
    this(totalPoint, ByteString.EMPTY);
  }

  /**
   * Used by build and decode; unknownFields holds bytes for tags other than 1, so encode writes
   * them back out.
   */
  public MyPoint(Integer totalPoint, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.totalPoint = totalPoint;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.totalPoint = totalPoint;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MyPoint)) return false;
    MyPoint o = (MyPoint) other;
    // Unknown bytes count toward equality, so messages with equal totals but different
    // unrecognised data compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(totalPoint, o.totalPoint);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A cached zero means not computed yet; the fields are final, so a computed hash never
    // changes.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (totalPoint != null ? totalPoint.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (totalPoint != null) builder.append(", totalPoint=").append(totalPoint);
    // With totalPoint=7 this yields "MyPoint{totalPoint=7}"; with null the builder is empty,
    // replace clamps its end, and the result is "MyPoint{}".
    return builder.replace(0, 2, "MyPoint{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MyPoint, Builder> {
    public Integer totalPoint;

    public Builder() {
    }

    /**
     * 总积分
     */
    public Builder totalPoint(Integer totalPoint) {
      this.totalPoint = totalPoint;
      return this;
    }

    @Override
    public MyPoint build() {
      return new MyPoint(totalPoint, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MyPoint extends ProtoAdapter<MyPoint> {
    ProtoAdapter_MyPoint() {
      super(FieldEncoding.LENGTH_DELIMITED, MyPoint.class);
    }

    @Override
    public int encodedSize(MyPoint value) {
      // Must match encode: totalPoint=7 costs 2 bytes, a tag byte and one varint byte, plus the
      // unknown bytes.
      return (value.totalPoint != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.totalPoint) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MyPoint value) throws IOException {
      if (value.totalPoint != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.totalPoint);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MyPoint decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // If tag 1 appears more than once, the last value wins; -1 ends the loop at the end of the
      // message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.totalPoint(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Other tags are kept as unknown fields, read with the raw adapter of their wire type.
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
    public MyPoint redact(MyPoint value) {
      Builder builder = value.newBuilder();
      // No field of this message is redacted; only the unknown fields are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
