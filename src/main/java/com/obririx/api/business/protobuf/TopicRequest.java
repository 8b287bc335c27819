/*
 * Describes a paging request with an optional page number and page size, and converts it to and
 * from protobuf wire bytes. Both fields are INT32 values on tags 1 and 2. Either may be null,
 * meaning not sent, and encode and encodedSize skip a null field. decode fills a Builder tag by
 * tag, keeps unrecognised tags as unknown bytes and builds when the message ends. Unlike the
 * sibling messages, this class creates its adapter in the field initialiser.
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

public final class TopicRequest extends Message<TopicRequest, TopicRequest.Builder> {

    /**
     * The adapter is created in the first static initialiser, so it already exists before any
     * constructor passes it to super.
     */
    public static final ProtoAdapter<TopicRequest> ADAPTER = new ProtoAdapter_TopicRequest();
    public static final Integer DEFAULT_PAGENO = 0;
    public static final Integer DEFAULT_PAGESIZE = 0;
    /**
     * When tag 1 or tag 2 is missing from the input, the field stays null; DEFAULT_PAGENO and
     * DEFAULT_PAGESIZE are not filled in by decode or build().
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
    private static final long serialVersionUID = 0L;

    public TopicRequest(Integer pageNo, Integer pageSize) {
        this(pageNo, pageSize, ByteString.EMPTY);
    }

    /**
     * This constructor receives unknown bytes from decode via build(). The two-argument form
     * passes ByteString.EMPTY, so locally created requests carry none.
     */
    public TopicRequest(Integer pageNo, Integer pageSize, ByteString unknownFields) {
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
        } else if (!(other instanceof TopicRequest)) {
            return false;
        } else {
            TopicRequest o = (TopicRequest)other;
            // Internal.equals treats two nulls as equal, so requests that both omit pageSize still
            // compare equal when pageNo and unknown fields match.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.pageNo, o.pageNo) && Internal.equals(this.pageSize, o.pageSize);
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited field after the first call. A computed value of 0
        // cannot be told apart from "not cached" and is recomputed each time.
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

        // With both fields null nothing is appended, replace clamps to the empty length, and the
        // result is "TopicRequest{}". pageNo 1 and pageSize 20 give "TopicRequest{pageNo=1,
        // pageSize=20}".
        return builder.replace(0, 2, "TopicRequest{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<TopicRequest, Builder> {
        public Integer pageNo;
        public Integer pageSize;

        public Builder() {
        }

        public Builder pageNo(Integer pageNo) {
            this.pageNo = pageNo;
            return this;
        }

        public Builder pageSize(Integer pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public TopicRequest build() {
            return new TopicRequest(this.pageNo, this.pageSize, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TopicRequest extends ProtoAdapter<TopicRequest> {
        ProtoAdapter_TopicRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, TopicRequest.class);
        }

        public int encodedSize(TopicRequest value) {
            // Each present field costs 1 key byte plus its varint. pageNo 1 and pageSize 20 take 2
            // bytes each, 4 in all. A negative INT32 such as -1 is sign-extended to a 10-byte
            // varint, so that field alone costs 11 bytes.
            return (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.pageNo) : 0) + (value.pageSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.pageSize) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TopicRequest value) throws IOException {
            if (value.pageNo != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.pageNo);
            }

            if (value.pageSize != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.pageSize);
            }

            writer.writeBytes(value.unknownFields());
        }

        public TopicRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag;
                do {
                    tag = reader.nextTag();
                    // -1 marks the end of this message's bytes. endMessage then closes the read
                    // started by beginMessage, and build() assembles the request.
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            // A repeated tag 1 or tag 2 overwrites the earlier value, so the last
                            // occurrence in the input wins.
                            builder.pageNo(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 2:
                            builder.pageSize(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // Unknown tags are read with the raw adapter for their wire type and
                            // kept, so encode emits them again after the known fields.
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                } while(true);
            }
        }

        /**
         * No field of this message is marked for redaction, so only the unknown fields are dropped
         * and pageNo and pageSize are kept.
         */
        public TopicRequest redact(TopicRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
