/*
 * Holds one optional 32-bit schedulingId as a Wire protobuf message and converts it to and from
 * bytes. Every step accepts a null id. build never fails, encode and encodedSize skip tag 1 when
 * the id is absent, and equals, hashCode and toString treat null as an ordinary value. Decode
 * fills a Builder from tags and keeps unrecognized ones as unknown fields. encode writes those
 * unknown fields back after the known field.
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

public final class CreateSchedulingRequest extends Message<CreateSchedulingRequest, CreateSchedulingRequest.Builder> {
    public static final ProtoAdapter<CreateSchedulingRequest> ADAPTER = new ProtoAdapter_CreateSchedulingRequest();
    public static final Integer DEFAULT_SCHEDULINGID = 0;
    private static final long serialVersionUID = 0L;
    /**
     * Optional tag 1, written as an INT32 varint. A negative value is sign-extended to ten varint
     * bytes, so -1 costs eleven bytes with its tag, while 300 costs three.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer schedulingId;

    public CreateSchedulingRequest(Integer schedulingId) {
        this(schedulingId, ByteString.EMPTY);
    }

    public CreateSchedulingRequest(Integer schedulingId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.schedulingId = schedulingId;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.schedulingId = this.schedulingId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof CreateSchedulingRequest)) {
            return false;
        }
        CreateSchedulingRequest o = (CreateSchedulingRequest) other;
        // Internal.equals compares the possibly null ids, so two messages without an id are equal
        // when their unknown bytes match.
        if (!(unknownFields().equals(o.unknownFields()) && Internal.equals(this.schedulingId, o.schedulingId))) {
            z = false;
        }
        return z;
    }

    /**
     * A null id contributes 0, so an absent id and an id of 0 both hash to 37u, where u is the
     * unknown-field hash. The cached value uses 0 to mean not yet computed.
     */
    public int hashCode() {
        int i = 0;
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2 = unknownFields().hashCode() * 37;
        if (this.schedulingId != null) {
            i = this.schedulingId.hashCode();
        }
        result = result2 + i;
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // When the id is null the StringBuilder stays empty. replace clamps the end to the length,
        // which yields "CreateSchedulingRequest{}".
        if (this.schedulingId != null) {
            builder.append(", schedulingId=").append(this.schedulingId);
        }
        return builder.replace(0, 2, "CreateSchedulingRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_CreateSchedulingRequest extends ProtoAdapter<CreateSchedulingRequest> {
        ProtoAdapter_CreateSchedulingRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, CreateSchedulingRequest.class);
        }

        public int encodedSize(CreateSchedulingRequest value) {
            // An absent id adds nothing, which matches encode writing only the unknown fields in
            // that case.
            return (value.schedulingId != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.schedulingId) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, CreateSchedulingRequest value) throws IOException {
            if (value.schedulingId != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.schedulingId);
            }
            writer.writeBytes(value.unknownFields());
        }

        public CreateSchedulingRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The saved token closes the message at endMessage after nextTag returns -1.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    // Tags other than 1 are read raw by their encoding and kept for re-encoding.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // A repeated tag 1 replaces the earlier value, so the last one wins.
                    builder.schedulingId(ProtoAdapter.INT32.decode(reader));
                }
            }
        }

        public CreateSchedulingRequest redact(CreateSchedulingRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CreateSchedulingRequest, Builder> {
        public Integer schedulingId;

        public Builder schedulingId(Integer schedulingId) {
            this.schedulingId = schedulingId;
            return this;
        }

        /**
         * With no required field, build always succeeds, and input without tag 1 decodes to a null
         * schedulingId.
         */
        public CreateSchedulingRequest build() {
            return new CreateSchedulingRequest(this.schedulingId, super.buildUnknownFields());
        }
    }
}
