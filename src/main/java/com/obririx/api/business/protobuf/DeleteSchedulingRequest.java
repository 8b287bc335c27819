/*
 * Wraps one optional itinerary id in an immutable Wire protobuf message and converts it to and
 * from the wire format. Instances come from a constructor or from Builder.build. The nested
 * adapter writes the id under tag 1 and decodes into a new Builder. Unrecognised tags read from
 * the wire are kept as unknown fields, which newBuilder carries, equals and hashCode compare,
 * encoding writes back, and redact removes.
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
 * 删除日程请求
 */
public final class DeleteSchedulingRequest extends Message<DeleteSchedulingRequest, DeleteSchedulingRequest.Builder> {
    /**
     * Handed to super by both constructors, so every instance uses the nested adapter for its
     * size, encoding and decoding.
     */
    public static final ProtoAdapter<DeleteSchedulingRequest> ADAPTER = new ProtoAdapter_DeleteSchedulingRequest();
    /**
     * Not applied anywhere in this class, so a missing itinerary id stays null rather than
     * becoming zero.
     */
    public static final Integer DEFAULT_ITINERARYID = 0;
    private static final long serialVersionUID = 0L;
    /**
     * Written as a varint under tag 1 when non-null; a negative value costs ten bytes, as protobuf
     * int32 specifies.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer itineraryId;

    public DeleteSchedulingRequest(Integer itineraryId) {
        this(itineraryId, ByteString.EMPTY);
    }

    public DeleteSchedulingRequest(Integer itineraryId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.itineraryId = itineraryId;
    }

    /**
     * The builder gets the id and the unknown bytes, so building it without changes gives an equal
     * message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.itineraryId = this.itineraryId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DeleteSchedulingRequest)) {
            return false;
        }
        DeleteSchedulingRequest o = (DeleteSchedulingRequest) other;
        // Both the unknown bytes and the id must match, and a null id equals only a null id.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.itineraryId, o.itineraryId)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // A cached value of 0 is read as "not computed", so a genuine hash of 0 is recomputed each
        // time.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode = unknownFields().hashCode();
        // Example: an itinerary id of 42 gives u*37+42, where u is the hash of the unknown fields.
        int result2 = (hashCode * 37) + (this.itineraryId != null ? this.itineraryId.hashCode() : 0);
        this.hashCode = result2;
        return result2;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.itineraryId != null) {
            builder.append(", itineraryId=").append(this.itineraryId);
        }
        // A null id leaves the buffer empty, and replace then yields "DeleteSchedulingRequest{}";
        // otherwise it turns ", itineraryId=42" into "DeleteSchedulingRequest{itineraryId=42}".
        return builder.replace(0, 2, "DeleteSchedulingRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_DeleteSchedulingRequest extends ProtoAdapter<DeleteSchedulingRequest> {
        ProtoAdapter_DeleteSchedulingRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, DeleteSchedulingRequest.class);
        }

        public int encodedSize(DeleteSchedulingRequest value) {
            // Example: id 42 takes 1 tag byte and 1 value byte, and id 200 takes 1 plus 2, because
            // varints hold seven bits per byte.
            return (value.itineraryId != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.itineraryId) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, DeleteSchedulingRequest value) throws IOException {
            if (value.itineraryId != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.itineraryId);
            }
            // Appending the raw unknown bytes after tag 1 keeps fields this class does not know
            // across a round trip.
            writer.writeBytes(value.unknownFields());
        }

        public DeleteSchedulingRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // -1 marks the end of this message's bytes, so the loop only exits through
                // endMessage and build.
                if (nextTag != -1) {
                    switch (tag) {
                        case 1:
                            // A repeated tag 1 overwrites the earlier value, so the last one on
                            // the wire is used.
                            builder.itineraryId(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            // Unlisted tags are decoded with their actual wire encoding and kept
                            // rather than skipped.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Only unknown fields are removed, because the id carries no redaction marker.
         */
        public DeleteSchedulingRequest redact(DeleteSchedulingRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }


    public static final class Builder extends Message.Builder<DeleteSchedulingRequest, Builder> {
        public Integer itineraryId;

        public Builder itineraryId(Integer itineraryId) {
            this.itineraryId = itineraryId;
            return this;
        }

        public DeleteSchedulingRequest build() {
            // No check is made here, so a message with a null id can be built and encodes to only
            // its unknown bytes.
            return new DeleteSchedulingRequest(this.itineraryId, super.buildUnknownFields());
        }
    }
}
