/*
 * Protobuf request message carrying one optional int32, destUserId, using the same builder,
 * equality and adapter pattern as the other messages here. The constructor stores the value and
 * any unknown bytes, and newBuilder and build convert between the immutable form and the mutable
 * Builder. The adapter writes destUserId under tag 1 when it is non-null. Any other tag is kept as
 * unknown data and written back out on encode.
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

public final class ConsultOrderDetailLastRequest extends Message<ConsultOrderDetailLastRequest, ConsultOrderDetailLastRequest.Builder> {
  public static final ProtoAdapter<ConsultOrderDetailLastRequest> ADAPTER = new ProtoAdapter_ConsultOrderDetailLastRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Proto default for destUserId; a missing tag 1 decodes to null, not to this 0.
   */
  public static final Integer DEFAULT_DESTUSERID = 0;

  /**
   * 目标用户编码
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer destUserId;

  public ConsultOrderDetailLastRequest(Integer destUserId) {
    this(destUserId, ByteString.EMPTY);
  }

  public ConsultOrderDetailLastRequest(Integer destUserId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Null means the field is absent and is not encoded; an explicit 0 is still written.
    this.destUserId = destUserId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.destUserId = destUserId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConsultOrderDetailLastRequest)) return false;
    ConsultOrderDetailLastRequest o = (ConsultOrderDetailLastRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(destUserId, o.destUserId);
  }

  @Override
  public int hashCode() {
    // Computed once and cached in the inherited field. When the formula itself yields 0, the cache
    // never sticks and the sum is redone on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (destUserId != null ? destUserId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (destUserId != null) builder.append(", destUserId=").append(destUserId);
    // With destUserId null the buffer is empty, and replace still produces
    // ConsultOrderDetailLastRequest{}.
    return builder.replace(0, 2, "ConsultOrderDetailLastRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConsultOrderDetailLastRequest, Builder> {
    public Integer destUserId;

    public Builder() {
    }

    /**
     * 目标用户编码
     */
    public Builder destUserId(Integer destUserId) {
      this.destUserId = destUserId;
      return this;
    }

    @Override
    public ConsultOrderDetailLastRequest build() {
      return new ConsultOrderDetailLastRequest(destUserId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ConsultOrderDetailLastRequest extends ProtoAdapter<ConsultOrderDetailLastRequest> {
    ProtoAdapter_ConsultOrderDetailLastRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ConsultOrderDetailLastRequest.class);
    }

    @Override
    public int encodedSize(ConsultOrderDetailLastRequest value) {
      // Example: destUserId 150 needs one key byte (field 1, varint) plus a two-byte varint, so 3
      // in total. A negative int32 is sign-extended to a 10-byte varint.
      return (value.destUserId != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.destUserId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConsultOrderDetailLastRequest value) throws IOException {
      if (value.destUserId != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.destUserId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConsultOrderDetailLastRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag signals -1 at the message's end; a second tag 1 replaces the
      // first.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.destUserId(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unknown tags are read with the raw adapter for their wire type and stored, so encode
            // can write them back unchanged.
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
    public ConsultOrderDetailLastRequest redact(ConsultOrderDetailLastRequest value) {
      Builder builder = value.newBuilder();
      // No field is marked redacted, so redaction only drops the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
