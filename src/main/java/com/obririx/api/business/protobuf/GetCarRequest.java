/*
 * Wraps one required 32-bit id as a protobuf message and converts it to and from the wire format
 * through Wire. Values are collected in the Builder, and build rejects a missing id. The adapter
 * encodes the id as a varint under tag 1, followed by any preserved unknown bytes. Decoding goes
 * through the same Builder, so a payload without tag 1 fails.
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

public final class GetCarRequest extends Message<GetCarRequest, GetCarRequest.Builder> {
    public static final ProtoAdapter<GetCarRequest> ADAPTER = new ProtoAdapter_GetCarRequest();
    /**
     * Not applied by build; a builder without an id throws rather than defaulting to 0.
     */
    public static final Integer DEFAULT_ID = 0;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 1)
    public final Integer id;

    public GetCarRequest(Integer id) {
        this(id, ByteString.EMPTY);
    }

    /**
     * Stores id unchecked; equals and hashCode call methods on it, so it must be non-null, which
     * build guarantees.
     */
    public GetCarRequest(Integer id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = this.id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetCarRequest)) {
            return false;
        }
        GetCarRequest o = (GetCarRequest) other;
        // Integer.equals compares values, so two separately boxed ids with the same number match.
        return unknownFields().equals(o.unknownFields()) && this.id.equals(o.id);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // An Integer's hash is its value, so with unknown-field hash u and id 5 the result is
        // u*37+5; a cached 0 means not yet computed.
        int computed = (unknownFields().hashCode() * 37) + this.id.hashCode();
        this.hashCode = computed;
        return computed;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", id=").append(this.id);
        return builder.replace(0, 2, "GetCarRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_GetCarRequest extends ProtoAdapter<GetCarRequest> {
        ProtoAdapter_GetCarRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetCarRequest.class);
        }

        @Override
        public int encodedSize(GetCarRequest value) {
            // An id of 5 needs two bytes, the key and a one-byte varint; a negative id such as -1
            // is sign-extended to a ten-byte varint, giving eleven bytes in total.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.id) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetCarRequest value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetCarRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Unrecognised tags are read raw and kept on the builder, so they survive
                    // re-encoding.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Repeated tag 1 values overwrite each other, so the last one read wins.
                    builder.id(ProtoAdapter.INT32.decode(reader));
                }
            }
        }

        @Override
        public GetCarRequest redact(GetCarRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GetCarRequest, Builder> {
        public Integer id;

        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        @Override
        public GetCarRequest build() {
            // A null id makes Internal.missingRequiredFields create an exception naming the field,
            // which is thrown here.
            if (this.id != null) {
                return new GetCarRequest(this.id, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(this.id, "id");
        }
    }
}
