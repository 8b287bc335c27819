/*
 * Returns one page of list results: a list of CircleInfoItem messages, an optional flag for
 * whether a next page exists and an optional page number. Unknown protobuf fields are kept as raw
 * bytes. The Builder starts with an empty mutable list, and the constructor stores an immutable
 * copy of whatever list it is given. ADAPTER encodes each item as its own tag-1 entry. On decode
 * it appends entries to the builder's list in wire order, and build() then copies that list.
 * redact also redacts every item through CircleInfoItem.ADAPTER.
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

public final class CircleInfoListResponse extends Message<CircleInfoListResponse, CircleInfoListResponse.Builder> {
    public static final ProtoAdapter<CircleInfoListResponse> ADAPTER = new ProtoAdapter_CircleInfoListResponse();

    private static final long serialVersionUID = 0L;

    public static final Boolean DEFAULT_HASNEXT = false;

    public static final Integer DEFAULT_PAGENO = 0;

    /**
     * 动态列表
     */
    @WireField(
            tag = 1,
            adapter = "com.obririx.api.business.protobuf.CircleInfoItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CircleInfoItem> circleInfoItems;

    /**
     * 是否有下一页
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean hasNext;

    /**
     * 当前页
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer pageNo;

    /**
     * Passes the list on to the full constructor, which copies it.
     */
    public CircleInfoListResponse(List<CircleInfoItem> circleInfoItems, Boolean hasNext,
            Integer pageNo) {
        this(circleInfoItems, hasNext, pageNo, ByteString.EMPTY);
    }

    public CircleInfoListResponse(List<CircleInfoItem> circleInfoItems, Boolean hasNext,
            Integer pageNo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Internal.immutableCopyOf gives the message its own unmodifiable list, so later changes
        // to the caller's or builder's list do not reach this message.
        this.circleInfoItems = Internal.immutableCopyOf("circleInfoItems", circleInfoItems);
        this.hasNext = hasNext;
        this.pageNo = pageNo;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets a mutable copy, so adding items to it leaves this message's list
        // unchanged.
        builder.circleInfoItems = Internal.copyOf("circleInfoItems", circleInfoItems);
        builder.hasNext = hasNext;
        builder.pageNo = pageNo;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CircleInfoListResponse)) return false;
        CircleInfoListResponse o = (CircleInfoListResponse) other;
        // List equality compares element by element in order, so the same items in a different
        // order make two responses unequal.
        return unknownFields().equals(o.unknownFields())
                && circleInfoItems.equals(o.circleInfoItems)
                && Internal.equals(hasNext, o.hasNext)
                && Internal.equals(pageNo, o.pageNo);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The list's hash is mixed in directly, while hasNext and pageNo add 0 when null. Zero
            // marks an empty cache, so a zero result is recomputed.
            result = result * 37 + circleInfoItems.hashCode();
            result = result * 37 + (hasNext != null ? hasNext.hashCode() : 0);
            result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out like a null value. With only pageNo 3 set, the text becomes
        // "CircleInfoListResponse{pageNo=3}".
        if (!circleInfoItems.isEmpty()) builder.append(", circleInfoItems=").append(circleInfoItems);
        if (hasNext != null) builder.append(", hasNext=").append(hasNext);
        if (pageNo != null) builder.append(", pageNo=").append(pageNo);
        return builder.replace(0, 2, "CircleInfoListResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CircleInfoListResponse, Builder> {
        public List<CircleInfoItem> circleInfoItems;

        public Boolean hasNext;

        public Integer pageNo;

        public Builder() {
            // Starting with an empty mutable list lets decode append items one by one without a
            // null check.
            circleInfoItems = Internal.newMutableList();
        }

        /**
         * 动态列表
         */
        public Builder circleInfoItems(List<CircleInfoItem> circleInfoItems) {
            // The given list passes through Internal.checkElementsNotNull and is then held by
            // reference, not copied, until build() copies it.
            Internal.checkElementsNotNull(circleInfoItems);
            this.circleInfoItems = circleInfoItems;
            return this;
        }

        /**
         * 是否有下一页
         */
        public Builder hasNext(Boolean hasNext) {
            this.hasNext = hasNext;
            return this;
        }

        /**
         * 当前页
         */
        public Builder pageNo(Integer pageNo) {
            this.pageNo = pageNo;
            return this;
        }

        @Override
        public CircleInfoListResponse build() {
            // No field is required, so build accepts an empty list and null values.
            return new CircleInfoListResponse(circleInfoItems, hasNext, pageNo, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CircleInfoListResponse extends ProtoAdapter<CircleInfoListResponse> {
        ProtoAdapter_CircleInfoListResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, CircleInfoListResponse.class);
        }

        @Override
        public int encodedSize(CircleInfoListResponse value) {
            // The repeated adapter sizes each item as a tag-1 key plus a length prefix plus the
            // item's bytes. An empty list adds nothing. The total must match what encode writes.
            return CircleInfoItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.circleInfoItems)
                    + (value.hasNext != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.hasNext) : 0)
                    + (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageNo) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CircleInfoListResponse value) throws IOException {
            // Each item is written as a separate tag-1 field, in list order, before the two
            // optional values.
            CircleInfoItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.circleInfoItems);
            if (value.hasNext != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.hasNext);
            if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageNo);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CircleInfoListResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        // Each tag-1 entry is one item appended to the list, so items keep their
                        // wire order even when other tags appear between them.
                        builder.circleInfoItems.add(CircleInfoItem.ADAPTER.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.hasNext(ProtoAdapter.BOOL.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.pageNo(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    default: {
                        // Unknown tags are kept as raw values, so they survive a decode and
                        // re-encode.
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
        public CircleInfoListResponse redact(CircleInfoListResponse value) {
            Builder builder = value.newBuilder();
            // Each item is replaced by its redacted form from CircleInfoItem.ADAPTER before the
            // unknown fields are dropped.
            Internal.redactElements(builder.circleInfoItems, CircleInfoItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
