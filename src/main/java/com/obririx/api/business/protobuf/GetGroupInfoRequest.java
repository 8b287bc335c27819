/*
 * Wraps one required group id as a protobuf message, with Wire encoding in ADAPTER.
 * Builder.build() throws when groupId is null, so decoding bytes without tag 1 fails. A message is
 * immutable and is changed through newBuilder(), which copies groupId and the unknown fields.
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

public final class GetGroupInfoRequest extends Message<GetGroupInfoRequest, GetGroupInfoRequest.Builder> {
    public static final ProtoAdapter<GetGroupInfoRequest> ADAPTER = new ProtoAdapter_GetGroupInfoRequest();

    /**
     * This default is not applied by build(), so leaving groupId unset is an error rather than
     * giving an empty string.
     */
    public static final String DEFAULT_GROUPID = "";
    private static final long serialVersionUID = 0;
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String groupId;

    public GetGroupInfoRequest(String groupId) {
        this(groupId, ByteString.EMPTY);
    }

    /**
     * groupId is expected to be non-null here, as Builder.build() ensures. equals, hashCode,
     * toString and the adapter all use it without a null check.
     */
    public GetGroupInfoRequest(String groupId, ByteString unknownFields) {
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
        if (!(other instanceof GetGroupInfoRequest)) return false;
        GetGroupInfoRequest o = (GetGroupInfoRequest) other;
        // Unknown fields take part, so the same groupId with different unrecognised bytes compares
        // unequal.
        return unknownFields().equals(o.unknownFields())
                && groupId.equals(o.groupId);
    }

    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The result is cached in the inherited hashCode field, where 0 means not computed
            // yet.
            result = result * 37 + groupId.hashCode();
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The leading ", " is replaced by the class prefix, so groupId g1 gives
        // GetGroupInfoRequest{groupId=g1}.
        builder.append(", groupId=").append(groupId);
        return builder.replace(0, 2, "GetGroupInfoRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_GetGroupInfoRequest extends ProtoAdapter<GetGroupInfoRequest> {
        ProtoAdapter_GetGroupInfoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetGroupInfoRequest.class);
        }

        @Override
        public int encodedSize(GetGroupInfoRequest value) {
            // Tag 1 is always counted, matching encode, which always writes it. For example,
            // groupId abc costs 1 tag byte, 1 length byte and 3 data bytes, 5 bytes in all.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.groupId) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetGroupInfoRequest value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.groupId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetGroupInfoRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop reads until nextTag() returns -1. If tag 1 repeats, the last value wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.groupId(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is read according to its wire encoding and kept as an
                        // unknown field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            // This throws if tag 1 never appeared, because build() requires groupId.
            return builder.build();
        }

        @Override
        public GetGroupInfoRequest redact(GetGroupInfoRequest value) {
            // Redaction keeps groupId and drops only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<GetGroupInfoRequest, Builder> {
        public String groupId;

        public Builder() {
        }

        @Override
        public GetGroupInfoRequest build() {
            // groupId is the only required field, and a null value here names it in the thrown
            // error.
            if (groupId == null) {
                throw Internal.missingRequiredFields(groupId, "groupId");
            }
            return new GetGroupInfoRequest(groupId, super.buildUnknownFields());
        }

        public Builder groupId(String groupId) {
            this.groupId = groupId;
            return this;
        }
    }
}
