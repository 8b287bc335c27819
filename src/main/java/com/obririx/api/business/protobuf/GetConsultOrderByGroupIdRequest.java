/*
 * Wraps a single optional group id as a protobuf message, with Wire encoding in ADAPTER. No field
 * is required, so build() never rejects input. Even an empty byte stream decodes to a message
 * whose groupId is null. A message is immutable, and newBuilder() copies groupId and the unknown
 * fields into a Builder for changes.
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

public final class GetConsultOrderByGroupIdRequest extends Message<GetConsultOrderByGroupIdRequest, GetConsultOrderByGroupIdRequest.Builder> {
    public static final ProtoAdapter<GetConsultOrderByGroupIdRequest> ADAPTER = new ProtoAdapter_GetConsultOrderByGroupIdRequest();

    /**
     * This default is never applied, so an absent groupId stays null rather than becoming an empty
     * string.
     */
    public static final String DEFAULT_GROUPID = "";
    private static final long serialVersionUID = 0;
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String groupId;

    public GetConsultOrderByGroupIdRequest(String groupId) {
        this(groupId, ByteString.EMPTY);
    }

    /**
     * unknownFields keeps tags this message does not define, so re-encoding reproduces them.
     */
    public GetConsultOrderByGroupIdRequest(String groupId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.groupId = groupId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.groupId = groupId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetConsultOrderByGroupIdRequest)) return false;
        GetConsultOrderByGroupIdRequest o = (GetConsultOrderByGroupIdRequest) other;
        // groupId is compared in a null-tolerant way because it is optional. Unknown fields also
        // take part in the comparison.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(groupId, o.groupId);
    }

    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null groupId contributes 0. The result is cached in the inherited hashCode field,
            // where 0 means not computed yet, so a true hash of 0 is recomputed on each call.
            result = result * 37 + (groupId != null ? groupId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (groupId != null) builder.append(", groupId=").append(groupId);
        // When groupId is null the builder is empty. replace(0, 2, ...) then clamps its end to the
        // length and gives GetConsultOrderByGroupIdRequest{}. With groupId g1 the result is
        // GetConsultOrderByGroupIdRequest{groupId=g1}.
        return builder.replace(0, 2, "GetConsultOrderByGroupIdRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_GetConsultOrderByGroupIdRequest extends ProtoAdapter<GetConsultOrderByGroupIdRequest> {
        ProtoAdapter_GetConsultOrderByGroupIdRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetConsultOrderByGroupIdRequest.class);
        }

        @Override
        public int encodedSize(GetConsultOrderByGroupIdRequest value) {
            // A null groupId adds 0 bytes, matching encode, which skips the tag entirely.
            return (value.groupId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.groupId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetConsultOrderByGroupIdRequest value) throws IOException {
            if (value.groupId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.groupId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetConsultOrderByGroupIdRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop reads until nextTag() returns -1. If tag 1 repeats, the last value wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.groupId(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Other tags are read according to their wire encoding and kept as unknown
                        // fields for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GetConsultOrderByGroupIdRequest redact(GetConsultOrderByGroupIdRequest value) {
            // Redaction keeps groupId and drops only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<GetConsultOrderByGroupIdRequest, Builder> {
        public String groupId;

        public Builder() {
        }

        @Override
        public GetConsultOrderByGroupIdRequest build() {
            // There is no required-field check, so groupId may be null and this call cannot fail
            // on missing input.
            return new GetConsultOrderByGroupIdRequest(groupId, super.buildUnknownFields());
        }

        public Builder groupId(String groupId) {
            this.groupId = groupId;
            return this;
        }
    }
}
