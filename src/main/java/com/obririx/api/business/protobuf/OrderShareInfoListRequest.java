/*
 * Carries an optional keyword and optional int32 page number and page size as a protobuf message,
 * using tags 1, 2 and 3. Values are gathered through Builder, turned into bytes and back by the
 * static ADAPTER, and copied into a new Builder by newBuilder. A null field is left out of the
 * encoding and is still null after decoding. Instances are immutable, and equality covers all
 * three fields plus the kept unknown bytes.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class OrderShareInfoListRequest
    extends Message<OrderShareInfoListRequest, OrderShareInfoListRequest.Builder> {

  public static final ProtoAdapter<OrderShareInfoListRequest> ADAPTER =
      new ProtoAdapter_OrderShareInfoListRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_KEYWORD = "";

  public static final Integer DEFAULT_PAGENO = 0;

  public static final Integer DEFAULT_PAGESIZE = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String keyword;

  /**
   * 当前的页码
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pageNo;

  /**
   * 每页条数
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pageSize;

  public OrderShareInfoListRequest(String keyword, Integer pageNo, Integer pageSize) {
    this(keyword, pageNo, pageSize, ByteString.EMPTY);
  }

  /**
   * Any Integer, including null, zero or a negative number, is stored as given. unknownFields
   * keeps the bytes for tags other than 1 to 3 so that they survive re-encoding.
   */
  public OrderShareInfoListRequest(String keyword, Integer pageNo, Integer pageSize, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.keyword = keyword;
    this.pageNo = pageNo;
    this.pageSize = pageSize;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.keyword = keyword;
    builder.pageNo = pageNo;
    builder.pageSize = pageSize;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OrderShareInfoListRequest)) return false;
    OrderShareInfoListRequest o = (OrderShareInfoListRequest) other;
    // All three fields use Internal.equals, so null matches only null. Instances whose unknown
    // bytes differ are unequal even when every known field matches.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(keyword, o.keyword)
        && Internal.equals(pageNo, o.pageNo)
        && Internal.equals(pageSize, o.pageSize);
  }

  @Override
  public int hashCode() {
    // Nulls add 0 to the running result * 37 sum. The result is cached in the inherited hashCode
    // field, where 0 means it has not been computed yet.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (keyword != null ? keyword.hashCode() : 0);
      result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
      result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (keyword != null) builder.append(", keyword=").append(keyword);
    if (pageNo != null) builder.append(", pageNo=").append(pageNo);
    if (pageSize != null) builder.append(", pageSize=").append(pageSize);
    // If all three fields are null, nothing was appended and replace on the empty buffer yields
    // OrderShareInfoListRequest{}. Otherwise the first ", " is replaced, so pageNo 1 and pageSize
    // 20 give OrderShareInfoListRequest{pageNo=1, pageSize=20}.
    return builder.replace(0, 2, "OrderShareInfoListRequest{").append('}').toString();
  }

  public static final class Builder
      extends Message.Builder<OrderShareInfoListRequest, Builder> {
    public String keyword;

    /**
     * 当前的页码
     */
    public Integer pageNo;

    /**
     * 每页条数
     */
    public Integer pageSize;

    public Builder() {
    }

    public Builder keyword(String keyword) {
      this.keyword = keyword;
      return this;
    }

    /**
     * 当前的页码
     */
    public Builder pageNo(Integer pageNo) {
      this.pageNo = pageNo;
      return this;
    }

    /**
     * 每页条数
     */
    public Builder pageSize(Integer pageSize) {
      this.pageSize = pageSize;
      return this;
    }

    @Override
    public OrderShareInfoListRequest build() {
      return new OrderShareInfoListRequest(keyword, pageNo, pageSize, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OrderShareInfoListRequest extends ProtoAdapter<OrderShareInfoListRequest> {
    ProtoAdapter_OrderShareInfoListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, OrderShareInfoListRequest.class);
    }

    @Override
    public int encodedSize(OrderShareInfoListRequest value) {
      // INT32 uses plain varints, so a non-negative value costs one key byte plus 1 to 5 value
      // bytes, while a negative value is sign-extended to 10 bytes. pageNo 2 counts 1 + 1 = 2, and
      // pageNo -1 counts 1 + 10 = 11.
      return (value.keyword != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.keyword) : 0)
          + (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.pageNo) : 0)
          + (value.pageSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageSize) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OrderShareInfoListRequest value) throws IOException {
      if (value.keyword != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.keyword);
      if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.pageNo);
      if (value.pageSize != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageSize);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OrderShareInfoListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1. A repeated tag overwrites the earlier value, and unknown
      // tags are kept on the builder, not dropped.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.keyword(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.pageNo(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.pageSize(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() has no required fields to check, so an empty message decodes to an instance whose
      // three fields are all null.
      return builder.build();
    }

    @Override
    public OrderShareInfoListRequest redact(OrderShareInfoListRequest value) {
      // Drops only the unknown fields; the keyword and paging values are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
