/*
 * Holds one optional order number as a protobuf message that is read and written through the Wire
 * library. The static ADAPTER turns instances into bytes and back: encode writes field 1 and then
 * any kept unknown bytes, and decode rebuilds a value through Builder. newBuilder copies an
 * instance back into a Builder so that changed copies can be made.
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

public final class OrderShareInfoDetailRequest
    extends Message<OrderShareInfoDetailRequest, OrderShareInfoDetailRequest.Builder> {

  public static final ProtoAdapter<OrderShareInfoDetailRequest> ADAPTER =
      new ProtoAdapter_OrderShareInfoDetailRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ORDERNO = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String orderNo;

  public OrderShareInfoDetailRequest(String orderNo) {
    this(orderNo, ByteString.EMPTY);
  }

  /**
   * Every other construction path ends here. unknownFields holds the bytes for tags this message
   * does not define, so a decode followed by an encode keeps them; ByteString.EMPTY means there
   * are none.
   */
  public OrderShareInfoDetailRequest(String orderNo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.orderNo = orderNo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.orderNo = orderNo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OrderShareInfoDetailRequest)) return false;
    OrderShareInfoDetailRequest o = (OrderShareInfoDetailRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(orderNo, o.orderNo);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means it has not been computed yet. A
    // value whose hash really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (orderNo != null ? orderNo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (orderNo != null) builder.append(", orderNo=").append(orderNo);
    // Each field is appended with a leading ", " and the first two characters are then replaced by
    // the class name and brace, so orderNo "A1" gives OrderShareInfoDetailRequest{orderNo=A1}.
    // With a null orderNo the buffer is empty, replace clamps its end to 0, and the result is
    // OrderShareInfoDetailRequest{}.
    return builder.replace(0, 2, "OrderShareInfoDetailRequest{").append('}').toString();
  }

  public static final class Builder
      extends Message.Builder<OrderShareInfoDetailRequest, Builder> {
    public String orderNo;

    public Builder() {
    }

    public Builder orderNo(String orderNo) {
      this.orderNo = orderNo;
      return this;
    }

    @Override
    public OrderShareInfoDetailRequest build() {
      return new OrderShareInfoDetailRequest(orderNo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OrderShareInfoDetailRequest extends ProtoAdapter<OrderShareInfoDetailRequest> {
    ProtoAdapter_OrderShareInfoDetailRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, OrderShareInfoDetailRequest.class);
    }

    @Override
    public int encodedSize(OrderShareInfoDetailRequest value) {
      // Must match what encode writes. A null orderNo adds nothing; otherwise the field costs one
      // key byte for tag 1, a length varint and the UTF-8 bytes, so "A1" counts 1 + 1 + 2 = 4,
      // plus the raw unknown bytes.
      return (value.orderNo != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.orderNo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OrderShareInfoDetailRequest value) throws IOException {
      if (value.orderNo != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orderNo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OrderShareInfoDetailRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1. A repeated tag 1 overwrites the earlier value, and any
      // other tag is kept as an unknown field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.orderNo(ProtoAdapter.STRING.decode(reader)); break;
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
    public OrderShareInfoDetailRequest redact(OrderShareInfoDetailRequest value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
