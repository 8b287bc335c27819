/*
 * Defines a protobuf message that pairs a required 32-bit scheduling id with a required nested
 * DayScheduling message, along with its builder and adapter. The adapter's decode reads tags into
 * a Builder and then calls build, so both fields must appear or decoding fails. Encode writes tag
 * 1, then tag 2 through DayScheduling.ADAPTER, then any unknown fields kept from decoding. The
 * nested message is held by reference, and redaction walks into it through its own adapter.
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

public final class SaveDaySchedulingRequest extends Message<SaveDaySchedulingRequest, SaveDaySchedulingRequest.Builder> {
  public static final ProtoAdapter<SaveDaySchedulingRequest> ADAPTER = new ProtoAdapter_SaveDaySchedulingRequest();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_SCHEDULINGID = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer schedulingId;

  @WireField(
      tag = 2,
      adapter = "com.obririx.api.business.protobuf.DayScheduling#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final DayScheduling dayScheduling;

  public SaveDaySchedulingRequest(Integer schedulingId, DayScheduling dayScheduling) {
    this(schedulingId, dayScheduling, ByteString.EMPTY);
  }

  public SaveDaySchedulingRequest(Integer schedulingId, DayScheduling dayScheduling, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.schedulingId = schedulingId;
    this.dayScheduling = dayScheduling;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.schedulingId = schedulingId;
    builder.dayScheduling = dayScheduling;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SaveDaySchedulingRequest)) return false;
    SaveDaySchedulingRequest o = (SaveDaySchedulingRequest) other;
    // Both required fields are compared by value, including the nested DayScheduling, and unknown
    // fields must match too, so two messages that differ only in unrecognised tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && schedulingId.equals(o.schedulingId)
        && dayScheduling.equals(o.dayScheduling);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed, and
    // each field is folded in as result * 37 + fieldHash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + schedulingId.hashCode();
      result = result * 37 + dayScheduling.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", schedulingId=").append(schedulingId);
    builder.append(", dayScheduling=").append(dayScheduling);
    // The leading ", " of the first field is replaced by the prefix, giving for example
    // "SaveDaySchedulingRequest{schedulingId=5, dayScheduling=...}".
    return builder.replace(0, 2, "SaveDaySchedulingRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SaveDaySchedulingRequest, Builder> {
    public Integer schedulingId;

    public DayScheduling dayScheduling;

    public Builder() {
    }

    public Builder schedulingId(Integer schedulingId) {
      this.schedulingId = schedulingId;
      return this;
    }

    public Builder dayScheduling(DayScheduling dayScheduling) {
      this.dayScheduling = dayScheduling;
      return this;
    }

    @Override
    public SaveDaySchedulingRequest build() {
      // If either field is missing, the build fails with the exception from
      // Internal.missingRequiredFields, which is passed each field's value together with its name.
      if (schedulingId == null
          || dayScheduling == null) {
        throw Internal.missingRequiredFields(schedulingId, "schedulingId",
            dayScheduling, "dayScheduling");
      }
      return new SaveDaySchedulingRequest(schedulingId, dayScheduling, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SaveDaySchedulingRequest extends ProtoAdapter<SaveDaySchedulingRequest> {
    ProtoAdapter_SaveDaySchedulingRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SaveDaySchedulingRequest.class);
    }

    @Override
    public int encodedSize(SaveDaySchedulingRequest value) {
      // The size is the sum of each tagged field's encoded size plus the raw unknown bytes, which
      // matches exactly what encode writes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.schedulingId)
          + DayScheduling.ADAPTER.encodedSizeWithTag(2, value.dayScheduling)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SaveDaySchedulingRequest value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.schedulingId);
      DayScheduling.ADAPTER.encodeWithTag(writer, 2, value.dayScheduling);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SaveDaySchedulingRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag reports -1 at the end of this message. A second tag 2 replaces
      // the earlier DayScheduling rather than merging with it, and unknown tags are stored with
      // their wire encoding for later re-encoding.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.schedulingId(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.dayScheduling(DayScheduling.ADAPTER.decode(reader)); break;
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
    public SaveDaySchedulingRequest redact(SaveDaySchedulingRequest value) {
      Builder builder = value.newBuilder();
      // The nested message is redacted with its own adapter before unknown fields are dropped, and
      // schedulingId passes through unchanged.
      builder.dayScheduling = DayScheduling.ADAPTER.redact(builder.dayScheduling);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
