/*
 * Carries a paged query for one destination, made of its id, a page number and a page size, as
 * optional protobuf fields 1 to 3 encoded with Wire. Each field may be null, and null means
 * absent: the adapter writes nothing for it on encode and leaves it null on decode. Instances are
 * immutable and are changed by copying into a Builder with newBuilder() and then calling build().
 * Tags the adapter does not know are kept as unknown fields and written back on encode.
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

public final class DestinationDetailRequest extends Message<DestinationDetailRequest, DestinationDetailRequest.Builder> {
  /**
   * Shared codec used by the Message superclass for serialization, parsing and redaction.
   */
  public static final ProtoAdapter<DestinationDetailRequest> ADAPTER = new ProtoAdapter_DestinationDetailRequest();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_DESTINATIONID = 0L;

  public static final Integer DEFAULT_PAGENO = 0;

  public static final Integer DEFAULT_PAGESIZE = 0;

  /**
   * 目的地id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long destinationId;

  /**
   * 页码
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pageNo;

  /**
   * 每页结果数量
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pageSize;

  public DestinationDetailRequest(Long destinationId, Integer pageNo, Integer pageSize) {
    this(destinationId, pageNo, pageSize, ByteString.EMPTY);
  }

  public DestinationDetailRequest(Long destinationId, Integer pageNo, Integer pageSize,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.destinationId = destinationId;
    this.pageNo = pageNo;
    this.pageSize = pageSize;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.destinationId = destinationId;
    builder.pageNo = pageNo;
    builder.pageSize = pageSize;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DestinationDetailRequest)) return false;
    DestinationDetailRequest o = (DestinationDetailRequest) other;
    // Internal.equals treats two nulls as equal, so an absent pageNo matches only another absent
    // pageNo and not an explicit 0.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(destinationId, o.destinationId)
        && Internal.equals(pageNo, o.pageNo)
        && Internal.equals(pageSize, o.pageSize);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null field adds 0 to the running value. Multiplying by 37 at each step makes field order
      // affect the result.
      result = result * 37 + (destinationId != null ? destinationId.hashCode() : 0);
      result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
      result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (destinationId != null) builder.append(", destinationId=").append(destinationId);
    if (pageNo != null) builder.append(", pageNo=").append(pageNo);
    if (pageSize != null) builder.append(", pageSize=").append(pageSize);
    // With only pageNo=2 set, the buffer holds ", pageNo=2" and becomes
    // DestinationDetailRequest{pageNo=2}. With nothing set, the replace on an empty buffer still
    // yields DestinationDetailRequest{}.
    return builder.replace(0, 2, "DestinationDetailRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_DestinationDetailRequest extends ProtoAdapter<DestinationDetailRequest> {
    ProtoAdapter_DestinationDetailRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, DestinationDetailRequest.class);
    }

    @Override
    public int encodedSize(DestinationDetailRequest value) {
      // Null fields add no bytes, mirroring encode. INT64 and INT32 are varints: pageSize 20 costs
      // one tag byte plus one value byte, while a negative INT32 takes ten value bytes.
      return (value.destinationId != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.destinationId) : 0)
          + (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.pageNo) : 0)
          + (value.pageSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageSize) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DestinationDetailRequest value) throws IOException {
      // Only null is skipped, so an explicit 0 is still written and the receiver can tell 0 from
      // absent.
      if (value.destinationId != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.destinationId);
      if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.pageNo);
      if (value.pageSize != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageSize);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DestinationDetailRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Each tag read overwrites the builder field, so if a tag repeats, the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.destinationId(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.pageNo(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.pageSize(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are read raw by wire type and kept, so encoding this message again
            // reproduces them.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // No field is required, so build() cannot fail here; an empty input decodes to all-null
      // fields.
      return builder.build();
    }

    @Override
    public DestinationDetailRequest redact(DestinationDetailRequest value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed. None of the three fields is marked redacted, so the id
      // and paging values survive.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<DestinationDetailRequest, Builder> {
    public Long destinationId;

    public Integer pageNo;

    public Integer pageSize;

    /**
     * No list fields to prepare; all three values start null.
     */
    public Builder() {
    }

    /**
     * 目的地id
     */
    public Builder destinationId(Long destinationId) {
      this.destinationId = destinationId;
      return this;
    }

    /**
     * 页码
     */
    public Builder pageNo(Integer pageNo) {
      this.pageNo = pageNo;
      return this;
    }

    /**
     * 每页结果数量
     */
    public Builder pageSize(Integer pageSize) {
      this.pageSize = pageSize;
      return this;
    }

    @Override
    public DestinationDetailRequest build() {
      // No validation happens here, and any field left unset stays null in the message.
      return new DestinationDetailRequest(destinationId, pageNo, pageSize, super.buildUnknownFields());
    }
  }
}
