/*
 * Defines the immutable protobuf message that answers an order-list request: a repeated list of
 * Order messages, an optional hasNext flag and an optional page number, together with its adapter
 * and builder. Decoding runs through ProtoAdapter_OrderListResponse into a Builder, whose build()
 * calls the full constructor. Encoding and size calculation read the message fields directly. Each
 * Order element is handled by Order.ADAPTER, both on the wire and during redaction, and
 * unrecognised tags are kept as unknown-field bytes that are written back after the known fields.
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
import java.util.List;

public final class OrderListResponse extends Message<OrderListResponse, OrderListResponse.Builder> {
    /**
     * Each constructor passes this codec to the Message superclass.
     */
    public static final ProtoAdapter<OrderListResponse> ADAPTER = new ProtoAdapter_OrderListResponse();

    public static final Boolean DEFAULT_HASNEXT = false;

    public static final Integer DEFAULT_PAGENO = 0;

    private static final long serialVersionUID = 0L;
    /**
     * Repeated field. toString, equals, hashCode and encode use it with no null check, whereas
     * hasNext and pageNo may be null and are skipped when absent.
     */
    @WireField(
            tag = 1,
            adapter = "com.obririx.api.business.protobuf.Order#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Order> orderList;
    /**
     * A null hasNext is not encoded at all, so decode leaves it null rather than false; no code in
     * this file applies DEFAULT_HASNEXT.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean hasNext;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer pageNo;

    public OrderListResponse(List<Order> orderList, Boolean hasNext, Integer pageNo) {
        this(orderList, hasNext, pageNo, ByteString.EMPTY);
    }

    public OrderListResponse(List<Order> orderList, Boolean hasNext, Integer pageNo,
                             ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.orderList = Internal.immutableCopyOf("orderList", orderList);
        this.hasNext = hasNext;
        this.pageNo = pageNo;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.orderList = Internal.copyOf("orderList", orderList);
        builder.hasNext = hasNext;
        builder.pageNo = pageNo;
        // Unknown bytes carry over into the builder, which is why redact must clear them
        // afterwards.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof OrderListResponse)) return false;
        OrderListResponse o = (OrderListResponse) other;
        // Unknown bytes count toward equality, and orderList is compared with List.equals, so the
        // order of the elements matters.
        return unknownFields().equals(o.unknownFields())
                && orderList.equals(o.orderList)
                && Internal.equals(hasNext, o.hasNext)
                && Internal.equals(pageNo, o.pageNo);
    }

    @Override
    public int hashCode() {
        // Cached in the hashCode field from Message, with 0 meaning not yet computed. Fields fold
        // in as result * 37 + hash, with null as 0; a true hasNext adds 1231 and a false one adds
        // 1237.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + orderList.hashCode();
            result = result * 37 + (hasNext != null ? hasNext.hashCode() : 0);
            result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // The leading ", " of the first appended field is replaced by the class prefix, so hasNext
        // true and pageNo 3 give "OrderListResponse{hasNext=true, pageNo=3}".
        StringBuilder builder = new StringBuilder();
        if (!orderList.isEmpty()) builder.append(", orderList=").append(orderList);
        if (hasNext != null) builder.append(", hasNext=").append(hasNext);
        if (pageNo != null) builder.append(", pageNo=").append(pageNo);
        return builder.replace(0, 2, "OrderListResponse{").append('}').toString();
    }

    private static final class ProtoAdapter_OrderListResponse extends ProtoAdapter<OrderListResponse> {
        ProtoAdapter_OrderListResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, OrderListResponse.class);
        }

        @Override
        public int encodedSize(OrderListResponse value) {
            // Sums the same pieces that encode writes: every Order in the list at tag 1, the two
            // scalars only when non-null, and then the raw unknown bytes.
            return Order.ADAPTER.asRepeated().encodedSizeWithTag(1, value.orderList)
                    + (value.hasNext != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.hasNext) : 0)
                    + (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageNo) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, OrderListResponse value) throws IOException {
            Order.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.orderList);
            if (value.hasNext != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.hasNext);
            if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageNo);
            // Unknown bytes go last, after all known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public OrderListResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be passed back to endMessage, and nextTag returns -1 at the end of
            // this message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // Each tag-1 entry decodes one whole Order and appends it, so orders keep
                        // their wire order. Repeated tags 2 or 3 overwrite instead, leaving the
                        // last value.
                        builder.orderList.add(Order.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.hasNext(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 3:
                        builder.pageNo(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Any other tag is read raw according to its wire encoding and kept as an
                        // unknown field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public OrderListResponse redact(OrderListResponse value) {
            Builder builder = value.newBuilder();
            // Before the unknown fields are cleared, each Order in the copied list goes through
            // Order.ADAPTER's redaction, so redaction reaches the nested messages as well.
            Internal.redactElements(builder.orderList, Order.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<OrderListResponse, Builder> {
        public List<Order> orderList;

        public Boolean hasNext;

        public Integer pageNo;

        public Builder() {
            // Starts with a mutable list so that decode can append each Order as it is read.
            orderList = Internal.newMutableList();
        }

        public Builder orderList(List<Order> orderList) {
            // Rejects null elements but keeps the caller's list itself, so later changes through
            // the caller's reference are seen by build().
            Internal.checkElementsNotNull(orderList);
            this.orderList = orderList;
            return this;
        }

        public Builder hasNext(Boolean hasNext) {
            this.hasNext = hasNext;
            return this;
        }

        public Builder pageNo(Integer pageNo) {
            this.pageNo = pageNo;
            return this;
        }

        @Override
        public OrderListResponse build() {
            // The unknown fields come from the addUnknownField calls in decode or from newBuilder.
            return new OrderListResponse(orderList, hasNext, pageNo, super.buildUnknownFields());
        }
    }
}
