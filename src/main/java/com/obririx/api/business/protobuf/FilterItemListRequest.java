/*
 * Holds a two-field protobuf request, an enum condition type at tag 1 and a 64-bit destination id
 * at tag 2, and converts it to and from the wire format through the nested Wire adapter. Instances
 * are immutable. Changes go through newBuilder, which copies the fields and unknown bytes into a
 * Builder whose build creates a new message. Decoding fills a Builder tag by tag and keeps
 * unrecognised tags and unrecognised enum numbers as unknown fields, so encode writes them back
 * after the known fields.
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

public final class FilterItemListRequest extends Message<FilterItemListRequest, FilterItemListRequest.Builder> {
    public static final ProtoAdapter<FilterItemListRequest> ADAPTER = new ProtoAdapter_FilterItemListRequest();

    /**
     * Neither the constructors nor the Builder substitute these defaults, so a field that is never
     * set stays null and is left out when encoding; a reader wanting the default has to apply it
     * itself.
     */
    public static final FilterConditionType DEFAULT_TYPE = FilterConditionType.FILTER_CONDITION_TYPE_JOURNEY;

    public static final Long DEFAULT_DESTINATIONID = 0L;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.obririx.api.business.protobuf.FilterConditionType#ADAPTER"
    )
    public final FilterConditionType type;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long destinationId;

    public FilterItemListRequest(FilterConditionType type, Long destinationId) {
        this(type, destinationId, ByteString.EMPTY);
    }

    /**
     * Unknown fields are kept as raw bytes and take part in equals, hashCode and encoding.
     */
    public FilterItemListRequest(FilterConditionType type, Long destinationId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.destinationId = destinationId;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = type;
        builder.destinationId = destinationId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FilterItemListRequest)) return false;
        FilterItemListRequest o = (FilterItemListRequest) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(type, o.type)
                && Internal.equals(destinationId, o.destinationId);
    }

    /**
     * Caches the result in the inherited hashCode field, with 0 meaning not yet computed; a
     * combined value that is itself 0 is simply recomputed on each call. Each field folds in as
     * result*37 plus its hash, or 0 when null.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (destinationId != null ? destinationId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (type != null) builder.append(", type=").append(type);
        if (destinationId != null) builder.append(", destinationId=").append(destinationId);
        // Each present field is prefixed with ", ", and replacing the first two characters swaps
        // that leading separator for the class name, giving FilterItemListRequest{type=...,
        // destinationId=7}; with both fields null the empty builder becomes
        // FilterItemListRequest{}.
        return builder.replace(0, 2, "FilterItemListRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_FilterItemListRequest extends ProtoAdapter<FilterItemListRequest> {
        ProtoAdapter_FilterItemListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, FilterItemListRequest.class);
        }

        /**
         * Applies the same null checks as encode so the reported size matches the bytes actually
         * written.
         */
        public int encodedSize(FilterItemListRequest value) {
            return (value.type != null ? FilterConditionType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
                    + (value.destinationId != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.destinationId) : 0)
                    + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, FilterItemListRequest value) throws IOException {
            if (value.type != null) FilterConditionType.ADAPTER.encodeWithTag(writer, 1, value.type);
            if (value.destinationId != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.destinationId);
            writer.writeBytes(value.unknownFields());
        }

        public FilterItemListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes; for a repeated tag the later
            // value overwrites the earlier one in the Builder.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.type(FilterConditionType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number this code does not know is kept as a varint unknown
                            // field, so type stays null but the number survives re-encoding.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: {
                        builder.destinationId(ProtoAdapter.INT64.decode(reader));
                        break;
                    }
                    default: {
                        // Any other tag is read with its raw encoding and kept verbatim instead of
                        // failing.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the length-delimited scope opened by beginMessage, using its token.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Only unknown fields are dropped; both known fields are copied unchanged.
         */
        public FilterItemListRequest redact(FilterItemListRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<FilterItemListRequest, Builder> {
        public FilterConditionType type;

        public Long destinationId;

        public Builder() {
        }

        public Builder type(FilterConditionType type) {
            this.type = type;
            return this;
        }

        public Builder destinationId(Long destinationId) {
            this.destinationId = destinationId;
            return this;
        }

        @Override
        public FilterItemListRequest build() {
            return new FilterItemListRequest(type, destinationId, super.buildUnknownFields());
        }
    }
}
