/*
 * Wraps a repeated list of FilterItem messages at tag 1 and converts it to and from the wire
 * format through the nested Wire adapter. The constructor stores an immutable copy of the list,
 * while newBuilder hands out a mutable copy, so editing a Builder never alters an existing
 * message. Decoding appends one element per tag-1 occurrence and keeps other tags as unknown
 * fields for re-encoding.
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

public final class FilterItemListResponse extends Message<FilterItemListResponse, FilterItemListResponse.Builder>{
    public static final ProtoAdapter<FilterItemListResponse> ADAPTER = new ProtoAdapter_FilterItemListResponse();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.obririx.api.business.protobuf.FilterItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<FilterItem> items;

    public FilterItemListResponse(List<FilterItem> items) {
        this(items, ByteString.EMPTY);
    }

    public FilterItemListResponse(List<FilterItem> items, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Copying here detaches the message from the caller's or Builder's list, so later edits to
        // that list do not change this instance.
        this.items = Internal.immutableCopyOf("items", items);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.items = Internal.copyOf("items", items);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FilterItemListResponse)) return false;
        FilterItemListResponse o = (FilterItemListResponse) other;
        return unknownFields().equals(o.unknownFields())
                && items.equals(o.items);
    }

    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The list's own hashCode combines element hashes in order, so the same items in a
            // different order give a different hash and are not equal.
            result = result * 37 + items.hashCode();
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list prints as FilterItemListResponse{}.
        if (!items.isEmpty()) builder.append(", items=").append(items);
        return builder.replace(0, 2, "FilterItemListResponse{").append('}').toString();
    }

    private static final class ProtoAdapter_FilterItemListResponse extends ProtoAdapter<FilterItemListResponse> {
        ProtoAdapter_FilterItemListResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, FilterItemListResponse.class);
        }

        public int encodedSize(FilterItemListResponse value) {
            // The repeated adapter writes each element as its own tag-1 record, so an empty list
            // contributes zero bytes.
            return FilterItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.items)
                    + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, FilterItemListResponse value) throws IOException {
            FilterItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items);
            writer.writeBytes(value.unknownFields());
        }

        public FilterItemListResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        // Elements accumulate in wire order; two tag-1 records decode to a
                        // two-element list.
                        builder.items.add(FilterItem.ADAPTER.decode(reader));
                        break;
                    }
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

        public FilterItemListResponse redact(FilterItemListResponse value) {
            Builder builder = value.newBuilder();
            // Unlike the scalar messages, each nested item is also redacted through FilterItem's
            // adapter before unknown fields are cleared.
            Internal.redactElements(builder.items, FilterItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<FilterItemListResponse, Builder> {
        public List<FilterItem> items;

        public Builder() {
            items = Internal.newMutableList();
        }

        /**
         * Stores the given list by reference after checking that none of its elements is null;
         * build then copies it.
         */
        public Builder items(List<FilterItem> items) {
            Internal.checkElementsNotNull(items);
            this.items = items;
            return this;
        }

        @Override
        public FilterItemListResponse build() {
            return new FilterItemListResponse(items, super.buildUnknownFields());
        }
    }
}
