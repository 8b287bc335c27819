/*
 * Holds a protobuf request carrying a required version string at tag 1 and a required int32
 * channel at tag 2, built through Builder and serialized by the nested adapter. Decoding fills a
 * Builder tag by tag and finishes in build, which rejects input lacking either field. Unknown tags
 * pass through decode, newBuilder and encode as raw bytes, and redact keeps both fields while
 * dropping only those bytes.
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

/**
 * 升级检查
 */
public final class VersionCheckReq extends Message<VersionCheckReq, VersionCheckReq.Builder> {
  public static final ProtoAdapter<VersionCheckReq> ADAPTER = new ProtoAdapter_VersionCheckReq();

  public static final String DEFAULT_VERSIONNUMBER = "";

  /**
   * A boxed Integer like the field. build rejects a null channel and does not fall back to this
   * value.
   */
  public static final Integer DEFAULT_CHANNEL = 0;

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String versionNumber;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer channel;

  public VersionCheckReq(String versionNumber, Integer channel) {
    this(versionNumber, channel, ByteString.EMPTY);
  }

  /**
   * Precondition: both arguments are non-null, because equals, hashCode and the adapter use the
   * fields without null checks; Builder.build is where that check happens.
   */
  public VersionCheckReq(String versionNumber, Integer channel, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionNumber = versionNumber;
    this.channel = channel;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionNumber = versionNumber;
    builder.channel = channel;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VersionCheckReq)) return false;
    VersionCheckReq o = (VersionCheckReq) other;
    // channel is compared with Integer.equals, so values match by number, not by object identity.
    return unknownFields().equals(o.unknownFields())
        && versionNumber.equals(o.versionNumber)
        && channel.equals(o.channel);
  }

  @Override
  public int hashCode() {
    // Same caching as the other messages, where 0 means not computed. Integer.hashCode is the int
    // itself, so a channel of 3 adds 3 after the multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + versionNumber.hashCode();
      result = result * 37 + channel.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", versionNumber=").append(versionNumber);
    builder.append(", channel=").append(channel);
    return builder.replace(0, 2, "VersionCheckReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VersionCheckReq, Builder> {
    public String versionNumber;

    public Integer channel;

    public Builder() {
    }

    public Builder versionNumber(String versionNumber) {
      this.versionNumber = versionNumber;
      return this;
    }

    public Builder channel(Integer channel) {
      this.channel = channel;
      return this;
    }

    @Override
    public VersionCheckReq build() {
      // A null in either field throws the exception from Internal.missingRequiredFields, naming
      // what is missing; decode depends on this to reject incomplete input.
      if (versionNumber == null || channel == null) {
        throw Internal.missingRequiredFields(versionNumber, "versionNumber", channel, "channel");
      }
      return new VersionCheckReq(versionNumber, channel, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VersionCheckReq extends ProtoAdapter<VersionCheckReq> {
    ProtoAdapter_VersionCheckReq() {
      super(FieldEncoding.LENGTH_DELIMITED, VersionCheckReq.class);
    }

    @Override
    public int encodedSize(VersionCheckReq value) {
      // INT32 writes a negative channel as a 10-byte varint, so channel 3 costs 2 bytes with its
      // key and channel -1 costs 11. A 5-character ASCII versionNumber costs 1 + 1 + 5 = 7.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.versionNumber)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.channel)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VersionCheckReq value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.versionNumber);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.channel);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VersionCheckReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag yields -1 once the span opened by beginMessage is exhausted; endMessage must then
      // run before build.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.versionNumber(ProtoAdapter.STRING.decode(reader)); break;
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 2: builder.channel(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // An unrecognized tag is decoded with the raw adapter for its wire type and stored, so
            // encode can write it back after the known fields.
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
    public VersionCheckReq redact(VersionCheckReq value) {
      // Both required fields are copied unchanged, so build succeeds whenever the input message
      // was valid.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
