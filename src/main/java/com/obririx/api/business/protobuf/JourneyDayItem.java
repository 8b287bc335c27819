/*
 * An immutable protobuf message, built on the Wire library, holding one required string field,
 * day, plus any unrecognised fields kept as raw bytes. The Builder and ADAPTER.decode both create
 * instances through build(), which throws when day is null. ADAPTER writes tag 1 and then the
 * unknown bytes, and redact returns a copy with the unknown bytes removed.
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

public final class JourneyDayItem extends Message<JourneyDayItem, JourneyDayItem.Builder> {
  public static final ProtoAdapter<JourneyDayItem> ADAPTER = new ProtoAdapter_JourneyDayItem();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors never substitute this value, so a null day is only caught by build().
   */
  public static final String DEFAULT_DAY = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String day;

  public JourneyDayItem(String day) {
    this(day, ByteString.EMPTY);
  }

  public JourneyDayItem(String day, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.day = day;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.day = day;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JourneyDayItem)) return false;
    JourneyDayItem o = (JourneyDayItem) other;
    // Day is compared without a null check because build() refuses a null day.
    return unknownFields().equals(o.unknownFields())
        && day.equals(o.day);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, where 0 means "not computed". Here it is the
    // unknown-field hash times 37 plus the day's hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + day.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", day=").append(day);
    // ", day=3" becomes "JourneyDayItem{day=3}" after the leading ", " is replaced.
    return builder.replace(0, 2, "JourneyDayItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<JourneyDayItem, Builder> {
    public String day;

    public Builder() {
    }

    public Builder day(String day) {
      this.day = day;
      return this;
    }

    @Override
    public JourneyDayItem build() {
      // This is the only check for the required field. Decode relies on it to reject input that
      // has no tag 1.
      if (day == null) {
        throw Internal.missingRequiredFields(day, "day");
      }
      return new JourneyDayItem(day, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_JourneyDayItem extends ProtoAdapter<JourneyDayItem> {
    ProtoAdapter_JourneyDayItem() {
      super(FieldEncoding.LENGTH_DELIMITED, JourneyDayItem.class);
    }

    @Override
    public int encodedSize(JourneyDayItem value) {
      // The size is the tagged string plus the raw unknown bytes, which is exactly what encode
      // writes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.day)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JourneyDayItem value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.day);
      // Unknown bytes go out unchanged after the known field.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JourneyDayItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1. If tag 1 appears more than once, the last value
      // wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.day(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is decoded by its wire encoding and stored, so encoding the message
            // again keeps it.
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
    public JourneyDayItem redact(JourneyDayItem value) {
      Builder builder = value.newBuilder();
      // Day carries no redaction marking here, so only the unknown fields are removed and day is
      // kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
