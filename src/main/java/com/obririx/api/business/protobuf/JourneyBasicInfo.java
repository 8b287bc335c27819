/*
 * Immutable protobuf message holding two required strings under tags 1 and 2, together with a
 * nested adapter that sizes, writes, reads and redacts it, and a Builder that assembles instances.
 * Decoding fills a Builder tag by tag and ends in Builder.build, which throws if either string was
 * never set, so every decoded instance carries both values. Tags other than 1 and 2 are kept as
 * raw unknown fields: newBuilder carries them, equals compares them, and encode writes them back
 * after the known fields. Instances cannot change once built; to change one, call newBuilder, edit
 * it and build again.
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

public final class JourneyBasicInfo extends Message<JourneyBasicInfo, JourneyBasicInfo.Builder> {
  /**
   * Every constructor passes this single codec to the superclass; ProtoAdapter_JourneyBasicInfo
   * below does the actual encoding and decoding.
   */
  public static final ProtoAdapter<JourneyBasicInfo> ADAPTER = new ProtoAdapter_JourneyBasicInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class reads these defaults, so a string missing on the wire is never filled
   * with the empty string; build throws instead.
   */
  public static final String DEFAULT_PROPERTYNAME = "";

  public static final String DEFAULT_PROPERTYVALUE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String propertyName;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String propertyValue;

  /**
   * Shorthand for a message that carries no unknown fields.
   */
  public JourneyBasicInfo(String propertyName, String propertyValue) {
    this(propertyName, propertyValue, ByteString.EMPTY);
  }

  public JourneyBasicInfo(String propertyName, String propertyValue, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.propertyName = propertyName;
    this.propertyValue = propertyValue;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.propertyName = propertyName;
    builder.propertyValue = propertyValue;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JourneyBasicInfo)) return false;
    JourneyBasicInfo o = (JourneyBasicInfo) other;
    // Unknown fields count toward equality, so two messages with the same strings but different
    // extra tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && propertyName.equals(o.propertyName)
        && propertyValue.equals(o.propertyValue);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache inherited from Message, and 0 means not yet computed; a result that
    // happens to be 0 is recomputed on each call, which gives the same value because the fields
    // never change.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + propertyName.hashCode();
      result = result * 37 + propertyValue.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", propertyName=").append(propertyName);
    builder.append(", propertyValue=").append(propertyValue);
    // Every part starts with ", ", so replacing the first two characters with the prefix gives,
    // for example, JourneyBasicInfo{propertyName=a, propertyValue=b}.
    return builder.replace(0, 2, "JourneyBasicInfo{").append('}').toString();
  }

  private static final class ProtoAdapter_JourneyBasicInfo extends ProtoAdapter<JourneyBasicInfo> {
    ProtoAdapter_JourneyBasicInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, JourneyBasicInfo.class);
    }

    @Override
    public int encodedSize(JourneyBasicInfo value) {
      // Each string costs a tag byte, a length varint and its UTF-8 bytes, and the raw unknown
      // bytes are added on top; for example, propertyName "ab" costs 1 + 1 + 2 = 4 bytes. This
      // total must match what encode writes, because an enclosing message uses it as the length
      // prefix.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.propertyName)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.propertyValue)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JourneyBasicInfo value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.propertyName);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.propertyValue);
      // The unknown fields are already-encoded bytes appended after the known tags, so decoding
      // and then re-encoding keeps fields this class does not know.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JourneyBasicInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; a repeated tag 1 or 2 overwrites
      // the earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.propertyName(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.propertyValue(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and stored, so encode
            // can reproduce it.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage with the token from beginMessage leaves the reader positioned in the enclosing
      // data.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public JourneyBasicInfo redact(JourneyBasicInfo value) {
      // Neither string is marked for redaction, so redaction only drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<JourneyBasicInfo, Builder> {
    public String propertyName;

    public String propertyValue;

    public Builder() {
    }

    /**
     * The setters return the builder for chaining and accept null; nulls are caught only in build.
     */
    public Builder propertyName(String propertyName) {
      this.propertyName = propertyName;
      return this;
    }

    public Builder propertyValue(String propertyValue) {
      this.propertyValue = propertyValue;
      return this;
    }

    @Override
    public JourneyBasicInfo build() {
      // If either string is still null, build throws an exception naming the missing field or
      // fields rather than creating an incomplete message; this is also how decode reports input
      // that lacks tag 1 or tag 2.
      if (propertyName == null
          || propertyValue == null) {
        throw Internal.missingRequiredFields(propertyName, "propertyName",
            propertyValue, "propertyValue");
      }
      // buildUnknownFields turns whatever addUnknownField or addUnknownFields collected into the
      // bytes the new message keeps.
      return new JourneyBasicInfo(propertyName, propertyValue, super.buildUnknownFields());
    }
  }
}
