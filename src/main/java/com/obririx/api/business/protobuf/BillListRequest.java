/*
 * Holds six optional numbers for a bill-list request (three 32-bit and three 64-bit values) and
 * turns them into protobuf bytes and back with Wire. The message is immutable: callers fill a
 * Builder, build() passes its values and any collected unknown fields to the full constructor, and
 * newBuilder() copies them back out for edits. The nested adapter, exposed as ADAPTER, writes each
 * non-null field under tags 1 to 6, followed by the retained unknown-field bytes. On decode it
 * reads the stream into a Builder in whatever tag order the fields arrive. equals, hashCode and
 * toString all treat a null field as absent.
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

public final class BillListRequest extends Message<BillListRequest, BillListRequest.Builder> {
  public static final ProtoAdapter<BillListRequest> ADAPTER = new ProtoAdapter_BillListRequest();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants is applied by the constructors, the builder or the adapter. An
   * unset field stays null and is left out of the encoding, while an explicit 0 is still written.
   */
  public static final Integer DEFAULT_PAGENO = 0;

  public static final Integer DEFAULT_PAGESIZE = 0;

  public static final Integer DEFAULT_BILLFILTERTYPE = 0;

  public static final Long DEFAULT_STARTDATE = 0L;

  public static final Long DEFAULT_ENDDATE = 0L;

  public static final Long DEFAULT_OFFSETTIME = 0L;

  /**
   * The tag numbers in these annotations must match the numbers used in the adapter's encode,
   * encodedSize and decode switch. If one is changed without the others, values end up among the
   * unknown fields.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pageNo;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pageSize;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer billFilterType;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long startDate;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long endDate;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long offsetTime;

  /**
   * Use this for values that came with no unrecognized wire data; it passes ByteString.EMPTY as
   * the unknown fields.
   */
  public BillListRequest(Integer pageNo, Integer pageSize, Integer billFilterType, Long startDate,
      Long endDate, Long offsetTime) {
    this(pageNo, pageSize, billFilterType, startDate, endDate, offsetTime, ByteString.EMPTY);
  }

  /**
   * Any field may be null, and no range check is made, so negative page numbers or an end value
   * below the start pass through unchanged.
   */
  public BillListRequest(Integer pageNo, Integer pageSize, Integer billFilterType, Long startDate,
      Long endDate, Long offsetTime, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.pageNo = pageNo;
    this.pageSize = pageSize;
    this.billFilterType = billFilterType;
    this.startDate = startDate;
    this.endDate = endDate;
    this.offsetTime = offsetTime;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.pageNo = pageNo;
    builder.pageSize = pageSize;
    builder.billFilterType = billFilterType;
    builder.startDate = startDate;
    builder.endDate = endDate;
    builder.offsetTime = offsetTime;
    // Carrying the unknown fields over lets a decoded message be edited and re-encoded without
    // dropping tags that this class does not handle.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BillListRequest)) return false;
    BillListRequest o = (BillListRequest) other;
    // Unknown fields take part in equality, so two requests with the same six values but different
    // extra tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(pageNo, o.pageNo)
        && Internal.equals(pageSize, o.pageSize)
        && Internal.equals(billFilterType, o.billFilterType)
        && Internal.equals(startDate, o.startDate)
        && Internal.equals(endDate, o.endDate)
        && Internal.equals(offsetTime, o.offsetTime);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose hash really comes out as 0 just recomputes it on each call, which gives the
    // same answer because every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
      result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
      result = result * 37 + (billFilterType != null ? billFilterType.hashCode() : 0);
      result = result * 37 + (startDate != null ? startDate.hashCode() : 0);
      result = result * 37 + (endDate != null ? endDate.hashCode() : 0);
      result = result * 37 + (offsetTime != null ? offsetTime.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (pageNo != null) builder.append(", pageNo=").append(pageNo);
    if (pageSize != null) builder.append(", pageSize=").append(pageSize);
    if (billFilterType != null) builder.append(", billFilterType=").append(billFilterType);
    if (startDate != null) builder.append(", startDate=").append(startDate);
    if (endDate != null) builder.append(", endDate=").append(endDate);
    if (offsetTime != null) builder.append(", offsetTime=").append(offsetTime);
    // Each present field adds a leading ", ", and replace(0, 2, ...) swaps the first one for the
    // class name. With only pageNo=3 set, the text ", pageNo=3" becomes
    // "BillListRequest{pageNo=3}". With every field null the builder is empty, the end index is
    // clamped, and the result is "BillListRequest{}".
    return builder.replace(0, 2, "BillListRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_BillListRequest extends ProtoAdapter<BillListRequest> {
    ProtoAdapter_BillListRequest() {
      // LENGTH_DELIMITED is how the whole message is framed when it is embedded as a field of
      // another message.
      super(FieldEncoding.LENGTH_DELIMITED, BillListRequest.class);
    }

    @Override
    public int encodedSize(BillListRequest value) {
      // This must agree byte for byte with encode. For pageNo=2 and pageSize=20 with no unknown
      // fields, each INT32 field costs one tag byte plus one varint byte, so the size is 2 + 2 =
      // 4. In the protobuf format a negative INT32 is sign-extended to ten varint bytes.
      return (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.pageNo) : 0)
          + (value.pageSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.pageSize) : 0)
          + (value.billFilterType != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.billFilterType) : 0)
          + (value.startDate != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.startDate) : 0)
          + (value.endDate != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.endDate) : 0)
          + (value.offsetTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.offsetTime) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BillListRequest value) throws IOException {
      if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.pageNo);
      if (value.pageSize != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.pageSize);
      if (value.billFilterType != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.billFilterType);
      if (value.startDate != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.startDate);
      if (value.endDate != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.endDate);
      if (value.offsetTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.offsetTime);
      // Unknown fields are appended after the known ones. Re-encoding a decoded message can
      // therefore move them relative to the input, but it keeps their values.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BillListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage, which checks that reading
      // stopped at the end of this message.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. If a tag appears more than once,
      // the later value overwrites the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.pageNo(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.pageSize(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.billFilterType(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.startDate(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.endDate(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.offsetTime(ProtoAdapter.INT64.decode(reader)); break;
          // Tags other than 1 to 6 are read using their raw wire type and kept rather than
          // skipped, so encode can write them back.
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
    public BillListRequest redact(BillListRequest value) {
      // No field here is marked as redacted, so redaction only strips the unknown fields and
      // leaves all six values in place.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Every field starts null and is public, so it can be set directly or through the chained
   * setters. Each build() call makes a new message from the current values.
   */
  public static final class Builder extends Message.Builder<BillListRequest, Builder> {
    public Integer pageNo;

    public Integer pageSize;

    public Integer billFilterType;

    public Long startDate;

    public Long endDate;

    public Long offsetTime;

    public Builder() {
    }

    public Builder pageNo(Integer pageNo) {
      this.pageNo = pageNo;
      return this;
    }

    public Builder pageSize(Integer pageSize) {
      this.pageSize = pageSize;
      return this;
    }

    public Builder billFilterType(Integer billFilterType) {
      this.billFilterType = billFilterType;
      return this;
    }

    public Builder startDate(Long startDate) {
      this.startDate = startDate;
      return this;
    }

    public Builder endDate(Long endDate) {
      this.endDate = endDate;
      return this;
    }

    public Builder offsetTime(Long offsetTime) {
      this.offsetTime = offsetTime;
      return this;
    }

    @Override
    public BillListRequest build() {
      // super.buildUnknownFields() collects the unknown fields that were added during decode or
      // copied in by newBuilder.
      return new BillListRequest(pageNo, pageSize, billFilterType, startDate, endDate, offsetTime, super.buildUnknownFields());
    }
  }
}
