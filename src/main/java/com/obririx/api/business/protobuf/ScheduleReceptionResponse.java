/*
 * Represents a response pairing an optional nested ScheduleReceiver with an optional remark
 * string, as an immutable protobuf message with its own codec. Builder gathers both values and
 * build() freezes them along with any unrecognised fields, and newBuilder() reverses that.
 * Encoding, sizing, decoding and redaction of the nested receiver are handed to
 * ScheduleReceiver.ADAPTER, so this adapter only frames it under tag 1 and handles the remark
 * itself.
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

public final class ScheduleReceptionResponse extends Message<ScheduleReceptionResponse, ScheduleReceptionResponse.Builder> {
  public static final ProtoAdapter<ScheduleReceptionResponse> ADAPTER = new ProtoAdapter_ScheduleReceptionResponse();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_REMARK = "";

  /**
   * Null means absent; when present, the receiver is written through its adapter under tag 1.
   */
  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.ScheduleReceiver#ADAPTER"
  )
  public final ScheduleReceiver receiver;

  /**
   * Only null counts as absent: an empty remark is still written, as a 1-byte key and a 0 length
   * byte.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String remark;

  public ScheduleReceptionResponse(ScheduleReceiver receiver, String remark) {
    this(receiver, remark, ByteString.EMPTY);
  }

  public ScheduleReceptionResponse(ScheduleReceiver receiver, String remark, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.receiver = receiver;
    this.remark = remark;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.receiver = receiver;
    builder.remark = remark;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ScheduleReceptionResponse)) return false;
    ScheduleReceptionResponse o = (ScheduleReceptionResponse) other;
    // unknownFields takes part in equality, so two responses with the same receiver and remark but
    // different retained unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(receiver, o.receiver)
        && Internal.equals(remark, o.remark);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (receiver != null ? receiver.hashCode() : 0);
      result = result * 37 + (remark != null ? remark.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (receiver != null) builder.append(", receiver=").append(receiver);
    if (remark != null) builder.append(", remark=").append(remark);
    // With only remark "ok" set this yields ScheduleReceptionResponse{remark=ok}; the receiver,
    // when present, is printed through its own toString.
    return builder.replace(0, 2, "ScheduleReceptionResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ScheduleReceptionResponse, Builder> {
    public ScheduleReceiver receiver;

    public String remark;

    public Builder() {
    }

    public Builder receiver(ScheduleReceiver receiver) {
      this.receiver = receiver;
      return this;
    }

    public Builder remark(String remark) {
      this.remark = remark;
      return this;
    }

    @Override
    public ScheduleReceptionResponse build() {
      return new ScheduleReceptionResponse(receiver, remark, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ScheduleReceptionResponse extends ProtoAdapter<ScheduleReceptionResponse> {
    ProtoAdapter_ScheduleReceptionResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, ScheduleReceptionResponse.class);
    }

    @Override
    public int encodedSize(ScheduleReceptionResponse value) {
      // Must equal the bytes that encode writes. For example, a remark "ok" counts 1 key byte, 1
      // length byte and 2 UTF-8 bytes, 4 in all.
      return (value.receiver != null ? ScheduleReceiver.ADAPTER.encodedSizeWithTag(1, value.receiver) : 0)
          + (value.remark != null ? STRING.encodedSizeWithTag(2, value.remark) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ScheduleReceptionResponse value) throws IOException {
      if (value.receiver != null) ScheduleReceiver.ADAPTER.encodeWithTag(writer, 1, value.receiver);
      if (value.remark != null) STRING.encodeWithTag(writer, 2, value.remark);
      // Known fields go out in tag order and retained unknown bytes last; decode accepts any
      // order.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ScheduleReceptionResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A second tag-1 entry replaces the receiver decoded earlier instead of merging into it,
          // because the setter overwrites.
          case 1: builder.receiver(ScheduleReceiver.ADAPTER.decode(reader)); break;
          case 2: builder.remark(STRING.decode(reader)); break;
          default: {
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
    public ScheduleReceptionResponse redact(ScheduleReceptionResponse value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the nested receiver through its adapter, then drops unknown
      // fields; remark is kept as it is.
      if (builder.receiver != null) builder.receiver = ScheduleReceiver.ADAPTER.redact(builder.receiver);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
