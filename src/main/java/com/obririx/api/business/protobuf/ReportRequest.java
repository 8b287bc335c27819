/*
 * Defines a protobuf message that holds one required 64-bit receiver id, along with its builder
 * and the adapter that encodes and decodes it. Decoding runs through the adapter, which fills a
 * Builder tag by tag and then calls build, so a payload without tag 1 fails at that point.
 * Encoding writes the id under tag 1 and then replays any unknown fields kept from decoding.
 * Instances are immutable, and newBuilder copies both the id and the retained unknown bytes, so an
 * edit always produces a new message.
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

public final class ReportRequest extends Message<ReportRequest, ReportRequest.Builder> {
  public static final ProtoAdapter<ReportRequest> ADAPTER = new ProtoAdapter_ReportRequest();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_RECEIVERID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long receiverId;

  public ReportRequest(Long receiverId) {
    this(receiverId, ByteString.EMPTY);
  }

  public ReportRequest(Long receiverId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.receiverId = receiverId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.receiverId = receiverId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReportRequest)) return false;
    ReportRequest o = (ReportRequest) other;
    return unknownFields().equals(o.unknownFields())
        && receiverId.equals(o.receiverId);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed, so a value
    // that really hashes to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + receiverId.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", receiverId=").append(receiverId);
    // Each field is appended with a leading ", ", and replacing the first two characters with the
    // class prefix turns ", receiverId=7" into "ReportRequest{receiverId=7}".
    return builder.replace(0, 2, "ReportRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ReportRequest, Builder> {
    public Long receiverId;

    public Builder() {
    }

    public Builder receiverId(Long receiverId) {
      this.receiverId = receiverId;
      return this;
    }

    @Override
    public ReportRequest build() {
      // Tag 1 is the only required field, so a null id throws the exception built by
      // Internal.missingRequiredFields instead of producing a message.
      if (receiverId == null) {
        throw Internal.missingRequiredFields(receiverId, "receiverId");
      }
      return new ReportRequest(receiverId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ReportRequest extends ProtoAdapter<ReportRequest> {
    ProtoAdapter_ReportRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ReportRequest.class);
    }

    @Override
    public int encodedSize(ReportRequest value) {
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.receiverId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ReportRequest value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.receiverId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ReportRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. A repeated tag 1 overwrites the
      // earlier value, and any other tag is kept as an unknown field so that re-encoding preserves
      // it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.receiverId(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be handed back here to close this message's bounds in the
      // reader.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ReportRequest redact(ReportRequest value) {
      // Redaction keeps receiverId and only drops unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
