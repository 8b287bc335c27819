/*
 * Defines a message pairing an order state type with an order count, and its protobuf binary form.
 * Both fields are optional and may be null, so build() never rejects a message. The nested adapter
 * writes only the non-null fields. On decoding, an enum number that OrderStateRequestType does not
 * recognise is kept as an unknown varint instead of failing the whole message. Other unknown tags
 * are preserved in the same way and written back on encode.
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

/**
 * 订单数量实体
 */
public final class OrderCount extends Message<OrderCount, OrderCount.Builder> {
  /**
   * Shared adapter handed to the base class by the constructor, through which all encoding and
   * decoding of this type passes.
   */
  public static final ProtoAdapter<OrderCount> ADAPTER = new ProtoAdapter_OrderCount();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by this class: a message decoded without tag 1 has a null orderStateRequestType,
   * not ALL.
   */
  public static final OrderStateRequestType DEFAULT_ORDERSTATEREQUESTTYPE = OrderStateRequestType.ALL;

  public static final Integer DEFAULT_ORDERCOUNT = 0;

  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.OrderStateRequestType#ADAPTER"
  )
  public final OrderStateRequestType orderStateRequestType;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer orderCount;

  public OrderCount(OrderStateRequestType orderStateRequestType, Integer orderCount) {
    // No unknown fields, so the encoded form contains at most tags 1 and 2.
    this(orderStateRequestType, orderCount, ByteString.EMPTY);
  }

  public OrderCount(OrderStateRequestType orderStateRequestType, Integer orderCount,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.orderStateRequestType = orderStateRequestType;
    this.orderCount = orderCount;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.orderStateRequestType = orderStateRequestType;
    builder.orderCount = orderCount;
    // Preserves unknown bytes, including an unrecognised enum number captured while decoding.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OrderCount)) return false;
    OrderCount o = (OrderCount) other;
    // Both fields may be null, so both use null-safe comparison; the unknown bytes also have to
    // match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(orderStateRequestType, o.orderStateRequestType)
        && Internal.equals(orderCount, o.orderCount);
  }

  @Override
  public int hashCode() {
    // Cached in the base class field, recomputed while it is 0; null fields add 0 before the
    // multiply-by-37 step.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (orderStateRequestType != null ? orderStateRequestType.hashCode() : 0);
      result = result * 37 + (orderCount != null ? orderCount.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (orderStateRequestType != null) builder.append(", orderStateRequestType=").append(orderStateRequestType);
    if (orderCount != null) builder.append(", orderCount=").append(orderCount);
    // If both fields are null the builder is empty and replace(0, 2, ...) just inserts the prefix,
    // giving "OrderCount{}". With both fields set, the leading separator is overwritten as usual.
    return builder.replace(0, 2, "OrderCount{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OrderCount, Builder> {
    public OrderStateRequestType orderStateRequestType;

    public Integer orderCount;

    public Builder() {
    }

    public Builder orderStateRequestType(OrderStateRequestType orderStateRequestType) {
      this.orderStateRequestType = orderStateRequestType;
      return this;
    }

    public Builder orderCount(Integer orderCount) {
      this.orderCount = orderCount;
      return this;
    }

    @Override
    public OrderCount build() {
      // There is no required-field check here, so an empty builder yields a message with both
      // fields null.
      return new OrderCount(orderStateRequestType, orderCount, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OrderCount extends ProtoAdapter<OrderCount> {
    ProtoAdapter_OrderCount() {
      super(FieldEncoding.LENGTH_DELIMITED, OrderCount.class);
    }

    @Override
    public int encodedSize(OrderCount value) {
      // Each field counts only when non-null, matching the conditions in encode(); the unknown
      // bytes are always added.
      return (value.orderStateRequestType != null ? OrderStateRequestType.ADAPTER.encodedSizeWithTag(1, value.orderStateRequestType) : 0)
          + (value.orderCount != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.orderCount) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OrderCount value) throws IOException {
      // The enum adapter writes the constant's number as a varint under tag 1.
      if (value.orderStateRequestType != null) OrderStateRequestType.ADAPTER.encodeWithTag(writer, 1, value.orderStateRequestType);
      if (value.orderCount != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.orderCount);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OrderCount decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // The enum adapter throws when the number on the wire has no matching constant, and
            // the catch below handles that case.
            try {
              builder.orderStateRequestType(OrderStateRequestType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The unrecognised number is stored as an unknown varint under tag 1, so re-encoding
              // writes it back; the known field stays null or keeps an earlier value.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag 2 overwrites the earlier count.
          case 2: builder.orderCount(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept as unknown
            // bytes.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Always succeeds because no field is required.
      return builder.build();
    }

    @Override
    public OrderCount redact(OrderCount value) {
      // Drops the unknown fields, including any unrecognised enum number saved during decode; both
      // known fields are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
