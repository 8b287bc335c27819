/*
 * Represents a request carrying one optional int32 schedule identifier as an immutable protobuf
 * message, and converts it to and from the protobuf wire format. Values are collected in Builder
 * and frozen by build(), while newBuilder() copies a message back into a builder so a modified
 * copy can be made. The private adapter published as ADAPTER sizes, writes and reads the bytes. A
 * null scheduleId means the field is absent, so it is neither encoded nor shown by toString.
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

public final class ScheduleReceptionRequest extends Message<ScheduleReceptionRequest, ScheduleReceptionRequest.Builder> {
  public static final ProtoAdapter<ScheduleReceptionRequest> ADAPTER = new ProtoAdapter_ScheduleReceptionRequest();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_SCHEDULEID = 0;

  /**
   * 任务排期ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer scheduleId;

  public ScheduleReceptionRequest(Integer scheduleId) {
    this(scheduleId, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the bytes of tags that decode did not recognise; keeping them lets a
   * decode-then-encode round trip carry those fields through.
   */
  public ScheduleReceptionRequest(Integer scheduleId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.scheduleId = scheduleId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.scheduleId = scheduleId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ScheduleReceptionRequest)) return false;
    ScheduleReceptionRequest o = (ScheduleReceptionRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(scheduleId, o.scheduleId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class's hashCode field. A result that happens to be 0 cannot
    // be told from the unset value, so it is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (scheduleId != null ? scheduleId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (scheduleId != null) builder.append(", scheduleId=").append(scheduleId);
    // Each present field adds a leading ", " and replace(0, 2, ...) turns the first one into the
    // prefix. For example, scheduleId 7 gives ScheduleReceptionRequest{scheduleId=7}, and with
    // nothing set the empty buffer gives ScheduleReceptionRequest{}.
    return builder.replace(0, 2, "ScheduleReceptionRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ScheduleReceptionRequest, Builder> {
    public Integer scheduleId;

    public Builder() {
    }

    /**
     * 任务排期ID
     */
    public Builder scheduleId(Integer scheduleId) {
      this.scheduleId = scheduleId;
      return this;
    }

    @Override
    public ScheduleReceptionRequest build() {
      return new ScheduleReceptionRequest(scheduleId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ScheduleReceptionRequest extends ProtoAdapter<ScheduleReceptionRequest> {
    ProtoAdapter_ScheduleReceptionRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ScheduleReceptionRequest.class);
    }

    @Override
    public int encodedSize(ScheduleReceptionRequest value) {
      // Must match what encode writes. For example, scheduleId 300 needs 1 byte for the tag-1 key
      // plus a 2-byte varint, 3 in all, while a negative value is sign-extended to a 10-byte
      // varint, 11 in all.
      return (value.scheduleId != null ? INT32.encodedSizeWithTag(1, value.scheduleId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ScheduleReceptionRequest value) throws IOException {
      if (value.scheduleId != null) INT32.encodeWithTag(writer, 1, value.scheduleId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ScheduleReceptionRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. A repeated tag 1 overwrites the
      // builder, so the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.scheduleId(INT32.decode(reader)); break;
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
    public ScheduleReceptionRequest redact(ScheduleReceptionRequest value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are stripped; scheduleId is kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
