/*
 * Holds an immutable protobuf request with two optional int32 fields, dayNo and itineraryId,
 * created through the nested Builder and serialized by the nested adapter. Either field may be
 * null: encodedSize and encode skip it, equals and hashCode handle it with null-safe checks, and
 * toString leaves it out. Decoding fills a Builder and build() performs no required-field check,
 * so an empty payload yields a message with both fields null.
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

public final class DaySchedulingRequest extends Message<DaySchedulingRequest, DaySchedulingRequest.Builder> {
  public static final ProtoAdapter<DaySchedulingRequest> ADAPTER = new ProtoAdapter_DaySchedulingRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Neither default is applied by build() or decode; an absent field stays null rather than
   * becoming 0.
   */
  public static final Integer DEFAULT_DAYNO = 0;

  public static final Integer DEFAULT_ITINERARYID = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer dayNo;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer itineraryId;

  public DaySchedulingRequest(Integer dayNo, Integer itineraryId) {
    this(dayNo, itineraryId, ByteString.EMPTY);
  }

  public DaySchedulingRequest(Integer dayNo, Integer itineraryId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.dayNo = dayNo;
    this.itineraryId = itineraryId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.dayNo = dayNo;
    builder.itineraryId = itineraryId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DaySchedulingRequest)) return false;
    DaySchedulingRequest o = (DaySchedulingRequest) other;
    // Internal.equals is null-safe, so two messages with both fields null and equal unknown fields
    // compare equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(dayNo, o.dayNo)
        && Internal.equals(itineraryId, o.itineraryId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null field adds 0 before the next multiply by 37, and the combined result is cached in
      // the inherited hashCode field.
      result = result * 37 + (dayNo != null ? dayNo.hashCode() : 0);
      result = result * 37 + (itineraryId != null ? itineraryId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (dayNo != null) builder.append(", dayNo=").append(dayNo);
    if (itineraryId != null) builder.append(", itineraryId=").append(itineraryId);
    // With both fields null the builder is empty; StringBuilder.replace clamps its end index to
    // the length, giving "DaySchedulingRequest{}".
    return builder.replace(0, 2, "DaySchedulingRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DaySchedulingRequest, Builder> {
    public Integer dayNo;

    public Integer itineraryId;

    public Builder() {
    }

    public Builder dayNo(Integer dayNo) {
      this.dayNo = dayNo;
      return this;
    }

    public Builder itineraryId(Integer itineraryId) {
      this.itineraryId = itineraryId;
      return this;
    }

    @Override
    public DaySchedulingRequest build() {
      // No required-field check; null fields pass straight into the message.
      return new DaySchedulingRequest(dayNo, itineraryId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DaySchedulingRequest extends ProtoAdapter<DaySchedulingRequest> {
    ProtoAdapter_DaySchedulingRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, DaySchedulingRequest.class);
    }

    @Override
    public int encodedSize(DaySchedulingRequest value) {
      // An absent field costs 0 bytes: dayNo=5 with itineraryId null and no unknown fields sizes
      // to 2 bytes, one tag byte and one varint byte.
      return (value.dayNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.dayNo) : 0)
          + (value.itineraryId != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.itineraryId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DaySchedulingRequest value) throws IOException {
      // Only null is skipped, so an explicit 0 is still written, matching encodedSize byte for
      // byte.
      if (value.dayNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.dayNo);
      if (value.itineraryId != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.itineraryId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DaySchedulingRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1; a field seen twice keeps its last value, and one never
      // seen stays null.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.dayNo(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.itineraryId(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with the token from beginMessage to close this message's bounds before the builder
      // runs.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DaySchedulingRequest redact(DaySchedulingRequest value) {
      Builder builder = value.newBuilder();
      // Redaction only drops unknown fields; dayNo and itineraryId are kept as they were.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
