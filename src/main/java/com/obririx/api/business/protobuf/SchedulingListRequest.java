/*
 * Carries a paging request: an optional page number and an optional page size, each a nullable
 * int32 where null means not sent. Nothing here checks ranges, so zero, negative or very large
 * values are built, encoded and decoded as given. ADAPTER.decode fills a Builder and calls
 * build(). encode writes tag 1, then tag 2, then any retained unknown fields.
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

public final class SchedulingListRequest extends Message<SchedulingListRequest, SchedulingListRequest.Builder> {
  public static final ProtoAdapter<SchedulingListRequest> ADAPTER = new ProtoAdapter_SchedulingListRequest();

  private static final long serialVersionUID = 0L;

  /**
   * This is the protobuf default for an absent page number; build() and decode leave an absent
   * field null rather than filling this in.
   */
  public static final Integer DEFAULT_PAGENO = 0;

  public static final Integer DEFAULT_PAGESIZE = 0;

  /**
   * 显示第几页
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 1
  )
  public final Integer pageNo;

  /**
   * 每页包含多少条行程排程
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 2
  )
  public final Integer pageSize;

  public SchedulingListRequest(Integer pageNo, Integer pageSize) {
    this(pageNo, pageSize, ByteString.EMPTY);
  }

  public SchedulingListRequest(Integer pageNo, Integer pageSize, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.pageNo = pageNo;
    this.pageSize = pageSize;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.pageNo = pageNo;
    builder.pageSize = pageSize;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SchedulingListRequest)) return false;
    SchedulingListRequest o = (SchedulingListRequest) other;
    // Unknown fields count toward equality, and two null page numbers compare equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(pageNo, o.pageNo)
        && Internal.equals(pageSize, o.pageSize);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Cached after the first nonzero result; pageNo 2 with pageSize null gives (u*37+2)*37+0, u
    // being the unknown-field hash.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
      result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With both fields null the result is SchedulingListRequest{}; pageNo 1 and pageSize 20 give
    // SchedulingListRequest{pageNo=1, pageSize=20}.
    if (pageNo != null) builder.append(", pageNo=").append(pageNo);
    if (pageSize != null) builder.append(", pageSize=").append(pageSize);
    return builder.replace(0, 2, "SchedulingListRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SchedulingListRequest, Builder> {
    public Integer pageNo;

    public Integer pageSize;

    public Builder() {
    }

    /**
     * 显示第几页
     */
    public Builder pageNo(Integer pageNo) {
      this.pageNo = pageNo;
      return this;
    }

    /**
     * 每页包含多少条行程排程
     */
    public Builder pageSize(Integer pageSize) {
      this.pageSize = pageSize;
      return this;
    }

    @Override
    public SchedulingListRequest build() {
      // Nothing is required, so a request with neither field set builds without error.
      return new SchedulingListRequest(pageNo, pageSize, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SchedulingListRequest extends ProtoAdapter<SchedulingListRequest> {
    ProtoAdapter_SchedulingListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SchedulingListRequest.class);
    }

    @Override
    public int encodedSize(SchedulingListRequest value) {
      // Only null is skipped, so pageNo 0 still costs 2 bytes and pageSize 300 costs 3 (a tag plus
      // a two-byte varint). A negative int32 such as -1 costs 11, because it is sign-extended to a
      // ten-byte varint.
      return (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.pageNo) : 0)
          + (value.pageSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.pageSize) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SchedulingListRequest value) throws IOException {
      if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.pageNo);
      if (value.pageSize != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.pageSize);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SchedulingListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage bounds the loop to this message's bytes, nextTag gives -1 at that bound, and
      // endMessage must follow with the same token.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats, the later value overwrites the earlier one, so the last occurrence
          // wins.
          case 1: builder.pageNo(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.pageSize(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are kept by wire type so that encode writes them back.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SchedulingListRequest redact(SchedulingListRequest value) {
      Builder builder = value.newBuilder();
      // Neither page field is redacted; only unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
