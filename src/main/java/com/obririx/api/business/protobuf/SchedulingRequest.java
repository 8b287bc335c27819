/*
 * Carries one optional integer id, schedulingId, as an immutable Wire protobuf message written
 * under tag 1. The nested adapter encodes it, and it decodes by filling a Builder whose build()
 * makes the instance. Tags other than 1 are kept as raw unknown bytes, written back out on encode
 * and counted by equals and hashCode. newBuilder() copies an instance back into a Builder so that
 * it can be changed.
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

public final class SchedulingRequest extends Message<SchedulingRequest, SchedulingRequest.Builder> {
    /**
     * The one adapter given to the Message base; it encodes, decodes and redacts this type.
     */
    public static final ProtoAdapter<SchedulingRequest> ADAPTER = new ProtoAdapter_SchedulingRequest();
    /**
     * A fallback a reader can use when schedulingId is null; a missing field is left null, not set
     * to this.
     */
    public static final Integer DEFAULT_SCHEDULINGID = Integer.valueOf(0);
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer schedulingId;

    public SchedulingRequest(Integer num) {
        // A message made this way has no unknown fields.
        this(num, ByteString.EMPTY);
    }

    public SchedulingRequest(Integer num, ByteString byteString) {
        super(ADAPTER, byteString);
        this.schedulingId = num;
    }

    @Override
    public SchedulingRequest.Builder newBuilder() {
        SchedulingRequest.Builder builder = new SchedulingRequest.Builder();
        builder.schedulingId = this.schedulingId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SchedulingRequest)) {
            return false;
        }
        SchedulingRequest schedulingRequest = (SchedulingRequest) obj;
        // Two requests with the same id are still unequal if they kept different unrecognised
        // bytes.
        if (!(unknownFields().equals(schedulingRequest.unknownFields()) && Internal.equals(this.schedulingId, schedulingRequest.schedulingId))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash has not been computed yet, so a true hash of 0 is recomputed
        // on each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Integer's hash is its value, so with unknown fields hashing to h and schedulingId 7 the
        // result is h*37+7; a null id adds 0.
        i = (unknownFields().hashCode() * 37) + (this.schedulingId != null ? this.schedulingId.hashCode() : 0);
        this.hashCode = i;
        return i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.schedulingId != null) {
            stringBuilder.append(", schedulingId=").append(this.schedulingId);
        }
        // Swaps the leading ", " for the class name; with schedulingId null the result is
        // SchedulingRequest{}.
        return stringBuilder.replace(0, 2, "SchedulingRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_SchedulingRequest extends ProtoAdapter<SchedulingRequest> {
        ProtoAdapter_SchedulingRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, SchedulingRequest.class);
        }

        @Override
        public int encodedSize(SchedulingRequest schedulingRequest) {
            // For example, schedulingId 300 costs one tag byte plus a two-byte varint, 3 bytes,
            // while any negative id takes a ten-byte varint; the unknown bytes are then added.
            return (schedulingRequest.schedulingId != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, schedulingRequest.schedulingId) : 0) + schedulingRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, SchedulingRequest schedulingRequest) throws IOException {
            // A null id writes nothing, so it decodes back as null.
            if (schedulingRequest.schedulingId != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 1, schedulingRequest.schedulingId);
            }
            protoWriter.writeBytes(schedulingRequest.unknownFields());
        }

        @Override
        public SchedulingRequest decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // endMessage needs this token to close the message's bounds.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag != 1) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // If tag 1 appears more than once, the last value read is kept.
                    builder.schedulingId(ProtoAdapter.INT32.decode(protoReader));
                }
            }
        }

        @Override
        public SchedulingRequest redact(SchedulingRequest schedulingRequest) {
            Builder newBuilder = schedulingRequest.newBuilder();
            // There is no known field to redact, so redacting only drops the unknown bytes.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SchedulingRequest, Builder> {
        public Integer schedulingId;

        public Builder schedulingId(Integer num) {
            this.schedulingId = num;
            return this;
        }

        @Override
        public SchedulingRequest build() {
            // Passes along the unknown bytes the builder collected, so a decoded message keeps
            // them.
            return new SchedulingRequest(this.schedulingId, buildUnknownFields());
        }
    }
}
