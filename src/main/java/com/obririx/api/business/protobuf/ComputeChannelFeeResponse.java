/*
 * Wraps one required string, channelFeeStr, as an immutable Wire protobuf message. Builder.build()
 * refuses a null string, and newBuilder copies an instance, with its unknown fields, back into a
 * Builder. The nested adapter writes the string as tag 1 followed by any unknown fields kept from
 * decoding, and decode rebuilds the message through the same Builder check.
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

public final class ComputeChannelFeeResponse extends Message<ComputeChannelFeeResponse, ComputeChannelFeeResponse.Builder> {
  public static final ProtoAdapter<ComputeChannelFeeResponse> ADAPTER = new ProtoAdapter_ComputeChannelFeeResponse();

  private static final long serialVersionUID = 0L;

  /**
   * build() never applies this default, so an unset string makes build() fail rather than fall
   * back to an empty value.
   */
  public static final String DEFAULT_CHANNELFEESTR = "";

  /**
   * 渠道手续费说明
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String channelFeeStr;

  public ComputeChannelFeeResponse(String channelFeeStr) {
    this(channelFeeStr, ByteString.EMPTY);
  }

  public ComputeChannelFeeResponse(String channelFeeStr, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.channelFeeStr = channelFeeStr;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.channelFeeStr = channelFeeStr;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ComputeChannelFeeResponse)) return false;
    ComputeChannelFeeResponse o = (ComputeChannelFeeResponse) other;
    return unknownFields().equals(o.unknownFields())
        && channelFeeStr.equals(o.channelFeeStr);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The hash is cached in the parent's field, with 0 meaning not yet computed, so a true hash
      // of 0 is recomputed on each call.
      result = result * 37 + channelFeeStr.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", channelFeeStr=").append(channelFeeStr);
    // The leading ", " is replaced, so the value abc prints as
    // "ComputeChannelFeeResponse{channelFeeStr=abc}".
    return builder.replace(0, 2, "ComputeChannelFeeResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ComputeChannelFeeResponse, Builder> {
    public String channelFeeStr;

    public Builder() {
    }

    /**
     * 渠道手续费说明
     */
    public Builder channelFeeStr(String channelFeeStr) {
      this.channelFeeStr = channelFeeStr;
      return this;
    }

    @Override
    public ComputeChannelFeeResponse build() {
      if (channelFeeStr == null) {
        throw Internal.missingRequiredFields(channelFeeStr, "channelFeeStr");
      }
      return new ComputeChannelFeeResponse(channelFeeStr, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ComputeChannelFeeResponse extends ProtoAdapter<ComputeChannelFeeResponse> {
    ProtoAdapter_ComputeChannelFeeResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, ComputeChannelFeeResponse.class);
    }

    @Override
    public int encodedSize(ComputeChannelFeeResponse value) {
      int size = 0;
      // Size example: "abc" takes one tag byte, one length byte and three UTF-8 bytes, 5 in total.
      // Each Chinese character counts as three bytes, not one.
      size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.channelFeeStr);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ComputeChannelFeeResponse value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.channelFeeStr);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ComputeChannelFeeResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1. A repeated tag 1 keeps the last string, and other tags are
      // stored raw as unknown fields.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.channelFeeStr(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws if no tag 1 was decoded, but an empty string present on the wire is
      // accepted.
      return builder.build();
    }

    @Override
    public ComputeChannelFeeResponse redact(ComputeChannelFeeResponse value) {
      // Only unknown fields are removed; the string itself is kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
