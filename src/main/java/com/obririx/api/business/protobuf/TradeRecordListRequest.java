/*
 * Carries paging parameters, a page number and a page size, as a Wire protobuf message in which
 * both fields are optional and may be null. The Builder sets either field, and build() never
 * fails. The nested adapter writes only non-null fields and rebuilds the message tag by tag,
 * keeping unrecognised tags as unknown fields so they survive a decode-encode round trip.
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

public final class TradeRecordListRequest extends Message<TradeRecordListRequest, TradeRecordListRequest.Builder> {
    public static final ProtoAdapter<TradeRecordListRequest> ADAPTER = new ProtoAdapter_TradeRecordListRequest();

    private static final long serialVersionUID = 0L;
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
    /**
     * Published constants only: an unset field stays null here and is neither encoded nor shown by
     * toString.
     */
    public static final Integer DEFAULT_PAGENO = 0;
    public static final Integer DEFAULT_PAGESIZE = 0;

    public TradeRecordListRequest(Integer pageNo, Integer pageSize) {
        this(pageNo, pageSize, ByteString.EMPTY);
    }

    /**
     * No validation: any Integer, including null, zero or a negative value, is stored as given.
     */
    public TradeRecordListRequest(Integer pageNo, Integer pageSize, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pageNo = this.pageNo;
        builder.pageSize = this.pageSize;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof TradeRecordListRequest)) {
            return false;
        } else {
            TradeRecordListRequest o = (TradeRecordListRequest)other;
            // Both fields go through Internal.equals, so two nulls compare equal; the
            // unknown-field bytes must match as well.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.pageNo, o.pageNo) && Internal.equals(this.pageSize, o.pageSize);
        }
    }

    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not yet computed. A null field
        // adds 0 to the 37-based mix.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.pageNo != null ? this.pageNo.hashCode() : 0);
            result = result * 37 + (this.pageSize != null ? this.pageSize.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.pageNo != null) {
            builder.append(", pageNo=").append(this.pageNo);
        }

        if (this.pageSize != null) {
            builder.append(", pageSize=").append(this.pageSize);
        }

        // Replaces the leading ", " with the prefix. When both fields are null the buffer is empty
        // and StringBuilder.replace clamps its end to the length, giving TradeRecordListRequest{}.
        return builder.replace(0, 2, "TradeRecordListRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_TradeRecordListRequest extends ProtoAdapter<TradeRecordListRequest> {
        ProtoAdapter_TradeRecordListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, TradeRecordListRequest.class);
        }

        public int encodedSize(TradeRecordListRequest value) {
            // Must match encode byte for byte. With pageNo=2 and pageSize=20, each field is one
            // tag byte plus one varint byte, for 4 bytes in total, while a negative INT32 takes a
            // 10-byte varint.
            return (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.pageNo) : 0) + (value.pageSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.pageSize) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TradeRecordListRequest value) throws IOException {
            if (value.pageNo != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.pageNo);
            }

            if (value.pageSize != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.pageSize);
            }

            writer.writeBytes(value.unknownFields());
        }

        public TradeRecordListRequest decode(ProtoReader reader) throws IOException {
            TradeRecordListRequest.Builder builder = new TradeRecordListRequest.Builder();
            long token = reader.beginMessage();

            while(true) {
                // -1 marks the end of this message, after which endMessage must receive the token
                // from beginMessage.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    // A repeated tag overwrites the earlier value, so the last one wins.
                    case 1:
                        builder.pageNo(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.pageSize(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Unknown tags are stored as raw values so encode can write them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        /**
         * Drops unknown fields but keeps pageNo and pageSize, as neither is marked redacted.
         */
        public TradeRecordListRequest redact(TradeRecordListRequest value) {
            TradeRecordListRequest.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<TradeRecordListRequest, TradeRecordListRequest.Builder> {
        public Integer pageNo;
        public Integer pageSize;

        public TradeRecordListRequest.Builder pageNo(Integer pageNo) {
            this.pageNo = pageNo;
            return this;
        }

        public TradeRecordListRequest.Builder pageSize(Integer pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        /**
         * With no required fields, build always succeeds, even when both values are null.
         */
        public TradeRecordListRequest build() {
            return new TradeRecordListRequest(this.pageNo, this.pageSize, super.buildUnknownFields());
        }
    }
}
