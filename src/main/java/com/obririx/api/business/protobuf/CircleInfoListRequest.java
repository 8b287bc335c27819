/*
 * Carries a paged list query with three optional values: a 64-bit user ID, a page number and a
 * page size. Each is null when not set, and unknown protobuf fields are kept as raw bytes. A
 * Builder collects the values, and build() accepts any combination, including none. ADAPTER writes
 * only the non-null values and reads them back, so an unset value round-trips as null. Nothing in
 * the class substitutes the DEFAULT_ constants for missing values.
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
 * 获取朋友圈列表
 */
public final class CircleInfoListRequest extends Message<CircleInfoListRequest, CircleInfoListRequest.Builder> {
    public static final ProtoAdapter<CircleInfoListRequest> ADAPTER = new ProtoAdapter_CircleInfoListRequest();

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_USERID = 0L;

    public static final Integer DEFAULT_PAGENO = 0;

    public static final Integer DEFAULT_PAGESIZE = 0;

    /**
     * 用户ID
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long userId;

    /**
     * 分页：第几页
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer pageNo;

    /**
     * 分页: 分页大小
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer pageSize;

    /**
     * No validation happens here: null, negative page numbers and a zero page size are all stored
     * as given.
     */
    public CircleInfoListRequest(Long userId, Integer pageNo, Integer pageSize) {
        this(userId, pageNo, pageSize, ByteString.EMPTY);
    }

    public CircleInfoListRequest(Long userId, Integer pageNo, Integer pageSize, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.userId = userId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    /**
     * Copies the three values and the unknown fields into a new Builder, so a caller can, for
     * example, set pageNo to the next page and build a fresh request.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.userId = userId;
        builder.pageNo = pageNo;
        builder.pageSize = pageSize;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CircleInfoListRequest)) return false;
        CircleInfoListRequest o = (CircleInfoListRequest) other;
        // Internal.equals is used because any value may be null. Two requests with all values null
        // and the same unknown fields are equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(userId, o.userId)
                && Internal.equals(pageNo, o.pageNo)
                && Internal.equals(pageSize, o.pageSize);
    }

    @Override
    public int hashCode() {
        // Zero means not yet cached, so a hash that computes to zero is recomputed each time. A
        // null value adds 0: for unknown-field hash h, userId null, pageNo 2 and pageSize 20, the
        // result is ((h*37+0)*37+2)*37+20.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (userId != null ? userId.hashCode() : 0);
            result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
            result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Null values are left out. With userId 5 and pageSize 10 the text is ", userId=5,
        // pageSize=10", and replace turns it into "CircleInfoListRequest{userId=5, pageSize=10}".
        // With nothing set, replace on the empty builder just inserts the prefix, giving
        // "CircleInfoListRequest{}".
        StringBuilder builder = new StringBuilder();
        if (userId != null) builder.append(", userId=").append(userId);
        if (pageNo != null) builder.append(", pageNo=").append(pageNo);
        if (pageSize != null) builder.append(", pageSize=").append(pageSize);
        return builder.replace(0, 2, "CircleInfoListRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CircleInfoListRequest, Builder> {
        public Long userId;

        public Integer pageNo;

        public Integer pageSize;

        public Builder() {
        }

        /**
         * 用户ID
         */
        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        /**
         * 分页：第几页
         */
        public Builder pageNo(Integer pageNo) {
            this.pageNo = pageNo;
            return this;
        }

        /**
         * 分页: 分页大小
         */
        public Builder pageSize(Integer pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        @Override
        public CircleInfoListRequest build() {
            // No value is required, so build never rejects input; unknown fields gathered during
            // decode are attached here.
            return new CircleInfoListRequest(userId, pageNo, pageSize, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CircleInfoListRequest extends ProtoAdapter<CircleInfoListRequest> {
        ProtoAdapter_CircleInfoListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, CircleInfoListRequest.class);
        }

        @Override
        public int encodedSize(CircleInfoListRequest value) {
            // Null values add no bytes, matching encode. userId 5 costs 1 tag byte plus 1 varint
            // byte, pageNo 2 another 2, and pageSize 300 takes 3, for 7 bytes plus unknown fields.
            return (value.userId != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.userId) : 0)
                    + (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.pageNo) : 0)
                    + (value.pageSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageSize) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CircleInfoListRequest value) throws IOException {
            // Values are written in tag order and only when set, so a request with no values and
            // no unknown fields encodes to zero bytes.
            if (value.userId != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.userId);
            if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.pageNo);
            if (value.pageSize != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageSize);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CircleInfoListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag returns -1. A repeated tag overwrites the earlier value through
            // its setter.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        builder.userId(ProtoAdapter.INT64.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.pageNo(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.pageSize(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    default: {
                        // Any other tag is decoded raw by its wire type and kept, so re-encoding
                        // preserves it.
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
        public CircleInfoListRequest redact(CircleInfoListRequest value) {
            // Keeps all three values and drops only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
