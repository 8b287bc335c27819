/*
 * Defines an immutable Wire protobuf message that holds an optional scheduling id, receiver id and
 * remark. Every field is optional, so the Builder's build never rejects input, encode and
 * encodedSize skip null fields, and decode leaves absent ones null. Tags that decode does not
 * recognize are stored as raw unknown fields and written back after the known fields on encode.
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

public final class SaveScheduleReceptionRequest extends Message<SaveScheduleReceptionRequest, SaveScheduleReceptionRequest.Builder> {
  public static final ProtoAdapter<SaveScheduleReceptionRequest> ADAPTER = new ProtoAdapter_SaveScheduleReceptionRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Schema defaults; nothing in this class applies them, so an unset field reads as null, not 0 or
   * an empty string.
   */
  public static final Integer DEFAULT_SCHEDULINGID = 0;

  public static final Long DEFAULT_RECEIVERID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer schedulingId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long receiverId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String remark;

  public static final String DEFAULT_REMARK = "";

  public SaveScheduleReceptionRequest(Integer schedulingId, Long receiverId, String remark) {
    this(schedulingId, receiverId, remark, ByteString.EMPTY);
  }

  public SaveScheduleReceptionRequest(Integer schedulingId, Long receiverId, String remark, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.schedulingId = schedulingId;
    this.receiverId = receiverId;
    this.remark = remark;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.schedulingId = schedulingId;
    builder.receiverId = receiverId;
    builder.remark = remark;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SaveScheduleReceptionRequest)) return false;
    SaveScheduleReceptionRequest o = (SaveScheduleReceptionRequest) other;
    // Any of the three fields may be null, so each goes through Internal.equals; the unknown-field
    // bytes must match as well.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(schedulingId, o.schedulingId)
        && Internal.equals(receiverId, o.receiverId)
        && Internal.equals(remark, o.remark);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed; each null field
    // adds 0 after the multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (schedulingId != null ? schedulingId.hashCode() : 0);
      result = result * 37 + (receiverId != null ? receiverId.hashCode() : 0);
      result = result * 37 + (remark != null ? remark.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field adds a ", "-prefixed part, and replace swaps the first two characters for
    // the prefix. When every field is null the builder is empty, replace clamps its end to the
    // length 0, and the result is "SaveScheduleReceptionRequest{}".
    if (schedulingId != null) builder.append(", schedulingId=").append(schedulingId);
    if (receiverId != null) builder.append(", receiverId=").append(receiverId);
    if (remark != null) builder.append(", remark=").append(remark);
    return builder.replace(0, 2, "SaveScheduleReceptionRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SaveScheduleReceptionRequest, Builder> {
    public Integer schedulingId;

    public Long receiverId;

    public String remark;

    public Builder() {
    }

    public Builder schedulingId(Integer schedulingId) {
      this.schedulingId = schedulingId;
      return this;
    }

    public Builder receiverId(Long receiverId) {
      this.receiverId = receiverId;
      return this;
    }

    public Builder remark(String remark) {
      this.remark = remark;
      return this;
    }

    @Override
    public SaveScheduleReceptionRequest build() {
      // With no required fields, build succeeds even when every field is null.
      return new SaveScheduleReceptionRequest(schedulingId, receiverId, remark, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SaveScheduleReceptionRequest extends ProtoAdapter<SaveScheduleReceptionRequest> {
    ProtoAdapter_SaveScheduleReceptionRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SaveScheduleReceptionRequest.class);
    }

    @Override
    public int encodedSize(SaveScheduleReceptionRequest value) {
      // Sizes must match encode: a null field adds nothing, so a message with no fields set and no
      // unknown fields has size 0.
      return (value.schedulingId != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.schedulingId) : 0)
          + (value.receiverId != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.receiverId) : 0)
          + (value.remark != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.remark) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SaveScheduleReceptionRequest value) throws IOException {
      // Fields go out in tag order 1 to 3, nulls skipped, followed by the unknown-field bytes.
      if (value.schedulingId != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.schedulingId);
      if (value.receiverId != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.receiverId);
      if (value.remark != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.remark);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SaveScheduleReceptionRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Reads until nextTag returns -1; a tag seen twice overwrites the earlier value through its
      // setter.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.schedulingId(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.receiverId(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.remark(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are decoded with the raw adapter for their wire encoding and kept
            // as unknown fields.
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
    public SaveScheduleReceptionRequest redact(SaveScheduleReceptionRequest value) {
      // Clears only the unknown fields; the three known values are copied unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
