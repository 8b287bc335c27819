/*
 * Holds one page of order-share items as an immutable Wire protobuf message with a repeated item
 * list (tag 1), a hasNext flag (tag 2) and a page number (tag 3). Instances are built through the
 * constructors or the nested Builder. The private adapter turns them into bytes and back: decode
 * fills a Builder tag by tag, then calls build. Unrecognised tags are kept as unknown fields, so a
 * decode followed by an encode keeps them. The list is always non-null, while either scalar may be
 * null, meaning absent.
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

public final class OrderShareInfoListResponse extends Message<OrderShareInfoListResponse, OrderShareInfoListResponse.Builder> {
    public static final ProtoAdapter<OrderShareInfoListResponse> ADAPTER = new ProtoAdapter_OrderShareInfoListResponse();

    private static final long serialVersionUID = 0L;

    /**
     * The constructor does not apply these defaults; a hasNext or pageNo that was never set stays
     * null.
     */
    public static final Boolean DEFAULT_HASNEXT = false;

    public static final Integer DEFAULT_PAGENO = 0;

    /**
     * Each tag-1 occurrence on the wire is one item, and an empty list writes no bytes at all.
     */
    @WireField(
            tag = 1,
            adapter = "com.obririx.api.business.protobuf.OrderShareInfoItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<OrderShareInfoItem> orderShareInfoItemList;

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

    /**
     * Convenience form for messages created in code, which carry no unknown fields.
     */
    public OrderShareInfoListResponse(List<OrderShareInfoItem> orderShareInfoItemList, Boolean hasNext, Integer pageNo) {
        this(orderShareInfoItemList, hasNext, pageNo, ByteString.EMPTY);
    }

    public OrderShareInfoListResponse(List<OrderShareInfoItem> orderShareInfoItemList, Boolean hasNext, Integer pageNo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Copies into an immutable list, so later changes to the caller's or a Builder's list
        // never reach this message; a null list or a null element is rejected with an exception.
        this.orderShareInfoItemList = Internal.immutableCopyOf("orderShareInfoItemList", orderShareInfoItemList);
        this.hasNext = hasNext;
        this.pageNo = pageNo;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Gives the Builder a mutable copy, so its edits (such as the in-place redaction in the
        // adapter) never touch this message's immutable list.
        builder.orderShareInfoItemList = Internal.copyOf("orderShareInfoItemList", orderShareInfoItemList);
        builder.hasNext = hasNext;
        builder.pageNo = pageNo;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof OrderShareInfoListResponse)) return false;
        OrderShareInfoListResponse o = (OrderShareInfoListResponse) other;
        // Unknown fields count toward equality, and the list is compared directly because the
        // constructor guarantees it is non-null.
        return unknownFields().equals(o.unknownFields())
                && orderShareInfoItemList.equals(o.orderShareInfoItemList)
                && Internal.equals(hasNext, o.hasNext)
                && Internal.equals(pageNo, o.pageNo);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // mix that happens to come out as 0 is simply recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + orderShareInfoItemList.hashCode();
            result = result * 37 + (hasNext != null ? hasNext.hashCode() : 0);
            result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list and null scalars are left out of the text.
        if (!orderShareInfoItemList.isEmpty()) builder.append(", orderShareInfoItemList=").append(orderShareInfoItemList);
        if (hasNext != null) builder.append(", hasNext=").append(hasNext);
        if (pageNo != null) builder.append(", pageNo=").append(pageNo);
        // Each present part begins with ", ", so the first two characters are overwritten with the
        // prefix; for example, only pageNo=3 gives ", pageNo=3" and then
        // "OrderShareInfoListResponse{pageNo=3}", while nothing set gives
        // "OrderShareInfoListResponse{}".
        return builder.replace(0, 2, "OrderShareInfoListResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<OrderShareInfoListResponse, Builder> {
        public List<OrderShareInfoItem> orderShareInfoItemList;

        public Boolean hasNext;

        public Integer pageNo;

        public Builder() {
            // Starts with an empty mutable list, which lets decode append items straight into it.
            orderShareInfoItemList = Internal.newMutableList();
        }

        public Builder orderShareInfoItemList(List<OrderShareInfoItem> orderShareInfoItemList) {
            // Rejects null elements up front, but stores the caller's list itself; the copy
            // happens later, in build.
            Internal.checkElementsNotNull(orderShareInfoItemList);
            this.orderShareInfoItemList = orderShareInfoItemList;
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
        public OrderShareInfoListResponse build() {
            // Scalars left unset reach the message as null, and the constructor copies the list
            // again.
            return new OrderShareInfoListResponse(orderShareInfoItemList, hasNext, pageNo, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_OrderShareInfoListResponse extends ProtoAdapter<OrderShareInfoListResponse> {
        ProtoAdapter_OrderShareInfoListResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, OrderShareInfoListResponse.class);
        }

        @Override
        public int encodedSize(OrderShareInfoListResponse value) {
            // Must add up exactly as encode writes: the repeated adapter gives 0 for an empty
            // list, null scalars add nothing, and the raw unknown bytes are counted as they are.
            return OrderShareInfoItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.orderShareInfoItemList)
                    + (value.hasNext != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.hasNext) : 0)
                    + (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageNo) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, OrderShareInfoListResponse value) throws IOException {
            OrderShareInfoItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.orderShareInfoItemList);
            if (value.hasNext != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.hasNext);
            if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageNo);
            // Unknown fields are written back after the known ones, byte for byte as they were
            // read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public OrderShareInfoListResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the current message's bytes are used up.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Items are appended one per occurrence, whereas a repeated tag 2 or 3 keeps
                    // only the last value read.
                    case 1: builder.orderShareInfoItemList.add(OrderShareInfoItem.ADAPTER.decode(reader)); break;
                    case 2: builder.hasNext(ProtoAdapter.BOOL.decode(reader)); break;
                    case 3: builder.pageNo(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read raw according to its wire encoding and kept,
                        // so it is not lost on re-encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage must be handed back here to close this nested read.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public OrderShareInfoListResponse redact(OrderShareInfoListResponse value) {
            Builder builder = value.newBuilder();
            // Replaces each item in the Builder's mutable copy with its own redacted form; hasNext
            // and pageNo are kept, and unknown fields are dropped.
            Internal.redactElements(builder.orderShareInfoItemList, OrderShareInfoItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
