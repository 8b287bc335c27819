/*
 * Immutable protobuf message that pairs a nested Order with a tips string. Builder collects the
 * fields and any raw unknown fields, build() freezes them into a message, and newBuilder() copies
 * them back out for edits. The adapter's encodedSize and encode walk the same fields in tag order
 * and skip nulls. decode feeds tags into a Builder, so unrecognized tags survive a round trip.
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

public final class ConsultOrder extends Message<ConsultOrder, ConsultOrder.Builder> {
  /**
   * One shared adapter handles this message's serialization, size calculation and redaction.
   */
  public static final ProtoAdapter<ConsultOrder> ADAPTER = new ProtoAdapter_ConsultOrder();

  private static final long serialVersionUID = 0L;

  /**
   * Proto default for tips; decode leaves tips null when tag 2 is absent instead of filling in
   * this value.
   */
  public static final String DEFAULT_TIPS = "";

  /**
   * 订单
   */
  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.Order#ADAPTER"
  )
  public final Order order;

  /**
   * 提示语
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tips;

  public ConsultOrder(Order order, String tips) {
    this(order, tips, ByteString.EMPTY);
  }

  public ConsultOrder(Order order, String tips, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.order = order;
    this.tips = tips;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.order = order;
    builder.tips = tips;
    // Carrying the unknown fields over keeps fields this class cannot read intact through a
    // rebuild.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConsultOrder)) return false;
    ConsultOrder o = (ConsultOrder) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(order, o.order)
        && Internal.equals(tips, o.tips);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field. A computed value of 0 looks the same as
    // "not cached yet", so in that case it is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (order != null ? order.hashCode() : 0);
      result = result * 37 + (tips != null ? tips.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (order != null) builder.append(", order=").append(order);
    if (tips != null) builder.append(", tips=").append(tips);
    // Each present field adds a leading ", ", and replacing the first two characters swaps that
    // for the prefix. For example, tips "hi" alone gives ConsultOrder{tips=hi}, and with no fields
    // the empty buffer yields ConsultOrder{}.
    return builder.replace(0, 2, "ConsultOrder{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConsultOrder, Builder> {
    public Order order;

    public String tips;

    public Builder() {
    }

    /**
     * 订单
     */
    public Builder order(Order order) {
      this.order = order;
      return this;
    }

    /**
     * 提示语
     */
    public Builder tips(String tips) {
      this.tips = tips;
      return this;
    }

    @Override
    public ConsultOrder build() {
      return new ConsultOrder(order, tips, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ConsultOrder extends ProtoAdapter<ConsultOrder> {
    ProtoAdapter_ConsultOrder() {
      super(FieldEncoding.LENGTH_DELIMITED, ConsultOrder.class);
    }

    @Override
    public int encodedSize(ConsultOrder value) {
      // Must agree byte for byte with encode. For example, tips "hi" costs 1 key byte, 1 length
      // byte and 2 data bytes, so 4.
      return (value.order != null ? Order.ADAPTER.encodedSizeWithTag(1, value.order) : 0)
          + (value.tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.tips) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConsultOrder value) throws IOException {
      if (value.order != null) Order.ADAPTER.encodeWithTag(writer, 1, value.order);
      if (value.tips != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tips);
      // Unknown fields go last, as raw bytes that already carry their own tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConsultOrder decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; a repeated tag overwrites the
      // earlier value in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.order(Order.ADAPTER.decode(reader)); break;
          case 2: builder.tips(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must be paired with the token from beginMessage, so the reader returns to the enclosing
      // message's bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ConsultOrder redact(ConsultOrder value) {
      Builder builder = value.newBuilder();
      // The nested order is redacted by its own adapter; tips passes through unchanged.
      if (builder.order != null) builder.order = Order.ADAPTER.redact(builder.order);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
