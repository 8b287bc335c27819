/*
 * Defines the immutable protobuf message that asks for one page of orders, together with its
 * binary adapter and mutable builder. A request holds an optional page number, page size,
 * state-request type and sort type, plus a repeated list of integer order states. A scalar that is
 * not set stays null; no code in this file reads the DEFAULT_ constants. Decoding runs from the
 * reader through ProtoAdapter_OrderListRequest.decode into a Builder, whose build() calls the full
 * constructor. Encoding reads the message fields directly, and unrecognised tags or enum numbers
 * are kept as unknown-field bytes so that re-encoding writes them back.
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

public final class OrderListRequest extends Message<OrderListRequest, OrderListRequest.Builder> {
    /**
     * Each constructor hands this shared codec to the Message superclass.
     */
    public static final ProtoAdapter<OrderListRequest> ADAPTER = new ProtoAdapter_OrderListRequest();

    public static final Integer DEFAULT_PAGENO = 0;

    public static final Integer DEFAULT_PAGESIZE = 0;

    public static final OrderStateRequestType DEFAULT_REQUESTTYPE = OrderStateRequestType.ALL;

    public static final Integer DEFAULT_SORTTYPE = 0;

    private static final long serialVersionUID = 0L;
    /**
     * The tags in these annotations must match the cases in decode and the tags passed in encode
     * and encodedSize; changing only one of them breaks the wire format.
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
            adapter = "com.obririx.api.business.protobuf.OrderStateRequestType#ADAPTER"
    )
    public final OrderStateRequestType requestType;
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer sortType;
    /**
     * Repeated integers at tag 40. toString and encode use this list with no null check, unlike
     * the four scalars, which are skipped when null.
     */
    @WireField(
            tag = 40,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REPEATED
    )
    public final List<Integer> orderState;

    public OrderListRequest(Integer pageNo, Integer pageSize, OrderStateRequestType requestType,
                            Integer sortType, List<Integer> orderState) {
        this(pageNo, pageSize, requestType, sortType, orderState, ByteString.EMPTY);
    }

    public OrderListRequest(Integer pageNo, Integer pageSize, OrderStateRequestType requestType,
                            Integer sortType, List<Integer> orderState, ByteString unknownFields) {
        // Unknown bytes go to the superclass so that unknownFields() can return them to equals,
        // hashCode, encodedSize and encode.
        super(ADAPTER, unknownFields);
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.requestType = requestType;
        this.sortType = sortType;
        this.orderState = Internal.immutableCopyOf("orderState", orderState);
    }

    @Override
    public Builder newBuilder() {
        // Seeds a fresh Builder with every field and the unknown bytes, so a change-and-rebuild
        // keeps everything not touched; redact depends on this full starting point.
        Builder builder = new Builder();
        builder.pageNo = pageNo;
        builder.pageSize = pageSize;
        builder.requestType = requestType;
        builder.sortType = sortType;
        builder.orderState = Internal.copyOf("orderState", orderState);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof OrderListRequest)) return false;
        OrderListRequest o = (OrderListRequest) other;
        // Unknown bytes count toward equality, so two requests with the same known fields but
        // different unrecognised data are unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(pageNo, o.pageNo)
                && Internal.equals(pageSize, o.pageSize)
                && Internal.equals(requestType, o.requestType)
                && Internal.equals(sortType, o.sortType)
                && orderState.equals(o.orderState);
    }

    @Override
    public int hashCode() {
        // hashCode is a cached field from Message, and 0 means not yet computed, so a message
        // whose real hash is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field folds in as result * 37 + its hash, with null counting as 0; a running
            // result r with pageNo 5 becomes r * 37 + 5, because an Integer hashes to its own
            // value.
            result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
            result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
            result = result * 37 + (requestType != null ? requestType.hashCode() : 0);
            result = result * 37 + (sortType != null ? sortType.hashCode() : 0);
            result = result * 37 + orderState.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ", and the first two characters are
        // then replaced by the class prefix. pageNo 2 and pageSize 20 give
        // "OrderListRequest{pageNo=2, pageSize=20}", and with nothing set the empty buffer becomes
        // "OrderListRequest{}".
        StringBuilder builder = new StringBuilder();
        if (pageNo != null) builder.append(", pageNo=").append(pageNo);
        if (pageSize != null) builder.append(", pageSize=").append(pageSize);
        if (requestType != null) builder.append(", requestType=").append(requestType);
        if (sortType != null) builder.append(", sortType=").append(sortType);
        if (!orderState.isEmpty()) builder.append(", orderState=").append(orderState);
        return builder.replace(0, 2, "OrderListRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_OrderListRequest extends ProtoAdapter<OrderListRequest> {
        ProtoAdapter_OrderListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, OrderListRequest.class);
        }

        @Override
        public int encodedSize(OrderListRequest value) {
            // Must add up exactly the bytes that encode writes, using the same tags and the same
            // null checks, plus the raw unknown bytes; a mismatch would corrupt any length prefix
            // computed from it.
            return (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.pageNo) : 0)
                    + (value.pageSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.pageSize) : 0)
                    + (value.requestType != null ? OrderStateRequestType.ADAPTER.encodedSizeWithTag(3, value.requestType) : 0)
                    + (value.sortType != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.sortType) : 0)
                    + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(40, value.orderState)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, OrderListRequest value) throws IOException {
            if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.pageNo);
            if (value.pageSize != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.pageSize);
            if (value.requestType != null)
                OrderStateRequestType.ADAPTER.encodeWithTag(writer, 3, value.requestType);
            if (value.sortType != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.sortType);
            // Written after the scalars. The unknown bytes always follow last, so data kept by
            // decode is emitted again unchanged.
            ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 40, value.orderState);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public OrderListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage, and nextTag returns
            // -1 once this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.pageNo(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.pageSize(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        // An enum number unknown to OrderStateRequestType raises
                        // EnumConstantNotFoundException. The raw number is then stored as a VARINT
                        // unknown field, so requestType stays unset but the value survives
                        // re-encoding.
                        try {
                            builder.requestType(OrderStateRequestType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 4:
                        builder.sortType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 40:
                        // Each tag-40 entry appends to the builder list, so values build up in
                        // wire order. The scalar cases overwrite instead, so the last occurrence
                        // of tags 1 to 4 wins.
                        builder.orderState.add(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // stored as an unknown field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public OrderListRequest redact(OrderListRequest value) {
            // No field here is marked for redaction, so redacting only drops the unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<OrderListRequest, Builder> {
        /**
         * The builder fields are public, so callers can set them directly and bypass the setters
         * and the element check in orderState(List).
         */
        public Integer pageNo;

        public Integer pageSize;

        public OrderStateRequestType requestType;

        public Integer sortType;

        public List<Integer> orderState;

        public Builder() {
            // Starts with a mutable list so that decode can append orderState values one at a
            // time.
            orderState = Internal.newMutableList();
        }

        public Builder pageNo(Integer pageNo) {
            this.pageNo = pageNo;
            return this;
        }

        public Builder pageSize(Integer pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder requestType(OrderStateRequestType requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder sortType(Integer sortType) {
            this.sortType = sortType;
            return this;
        }

        public Builder orderState(List<Integer> orderState) {
            // Null elements are rejected here, but the caller's list itself is stored, so any
            // change the caller makes to it before build() is seen by build().
            Internal.checkElementsNotNull(orderState);
            this.orderState = orderState;
            return this;
        }

        @Override
        public OrderListRequest build() {
            // buildUnknownFields returns the bytes gathered by addUnknownField during decode, or
            // the bytes seeded by newBuilder.
            return new OrderListRequest(pageNo, pageSize, requestType, sortType, orderState,
                    super.buildUnknownFields());
        }
    }
}
