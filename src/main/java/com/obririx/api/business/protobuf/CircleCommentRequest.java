/*
 * Carries a new comment for a circle and converts it to and from protobuf wire bytes. It has an
 * optional circle id and text plus a required client type enum. build() checks clientType, and
 * equals, hashCode, toString and encode rely on it being set. Decoding routes tags into a Builder.
 * A clientType number that the ClientType enum does not define is stored as an unknown varint
 * field rather than failing at once, and build() then rejects the message if no valid client type
 * was read.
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

public final class CircleCommentRequest extends Message<CircleCommentRequest, CircleCommentRequest.Builder> {
    private static final long serialVersionUID = 0;

    public static final ProtoAdapter<CircleCommentRequest> ADAPTER = new ProtoAdapter_CircleCommentRequest();

    /**
     * These are defaults only: absent fields stay null, and encode skips them rather than writing
     * these values.
     */
    public static final Integer DEFAULT_CIRCLEID = 0;

    public static final String DEFAULT_CONTENT = "";

    /**
     * build() still requires an explicit clientType and never falls back to this default.
     */
    public static final ClientType DEFAULT_CLIENTTYPE = ClientType.IOS;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer circleId;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String content;

    /**
     * Constructors must receive a non-null value, since equals, hashCode and encode use it
     * directly.
     */
    @WireField(
            tag = 3,
            adapter = "com.obririx.api.business.protobuf.ClientType#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final ClientType clientType;

    public CircleCommentRequest(Integer circleId, String content, ClientType clientType) {
        this(circleId, content, clientType, ByteString.EMPTY);
    }

    public CircleCommentRequest(Integer circleId, String content, ClientType clientType, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.circleId = circleId;
        this.content = content;
        this.clientType = clientType;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.circleId = circleId;
        builder.content = content;
        builder.clientType = clientType;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CircleCommentRequest)) return false;
        CircleCommentRequest o = (CircleCommentRequest) other;
        // Nullable fields go through Internal.equals so that two nulls compare equal; clientType
        // is compared directly because it is required.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(circleId, o.circleId)
                && Internal.equals(content, o.content)
                && clientType.equals(o.clientType);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (circleId != null ? circleId.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            // Enum hashCode is identity-based, so this part of the cached hash can differ between
            // JVM runs.
            result = result * 37 + clientType.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (circleId != null) builder.append(", circleId=").append(circleId);
        if (content != null) builder.append(", content=").append(content);
        // Always appended, so the buffer starts with ", " even when circleId and content are null;
        // the output then holds only clientType.
        builder.append(", clientType=").append(clientType);
        return builder.replace(0, 2, "CircleCommentRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CircleCommentRequest, Builder> {
        public Integer circleId;

        public String content;

        public ClientType clientType;

        public Builder circleId(Integer circleId) {
            this.circleId = circleId;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder clientType(ClientType clientType) {
            this.clientType = clientType;
            return this;
        }

        @Override
        public CircleCommentRequest build() {
            // Missing when tag 3 never arrived or carried only numbers that ClientType does not
            // define.
            if (clientType == null) {
                throw Internal.missingRequiredFields(clientType, "clientType");
            }
            return new CircleCommentRequest(circleId, content, clientType, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CircleCommentRequest extends ProtoAdapter<CircleCommentRequest> {
        ProtoAdapter_CircleCommentRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, CircleCommentRequest.class);
        }

        @Override
        public int encodedSize(CircleCommentRequest value) {
            // Tag 3 is sized as a tag byte plus the varint of the enum's number; the total must
            // match what encode writes.
            return (value.circleId != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.circleId) : 0)
                    + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.content) : 0)
                    + ClientType.ADAPTER.encodedSizeWithTag(3, value.clientType)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CircleCommentRequest value) throws IOException {
            if (value.circleId != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.circleId);
            if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
            ClientType.ADAPTER.encodeWithTag(writer, 3, value.clientType);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CircleCommentRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.circleId(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.content(ProtoAdapter.STRING.decode(reader)); break;
                    // The enum decode throws for a number that ClientType does not define, and
                    // catching it keeps that number as an unknown field so re-encoding preserves
                    // it. If the only tag 3 holds such a number, clientType stays null and build()
                    // throws, but a later valid tag 3 is still accepted.
                    case 3: {
                        try {
                            builder.clientType(ClientType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            // Widened to long because unknown varint fields carry long values.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // An unrecognized tag is read raw by its wire type and kept for
                        // re-encoding.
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
        public CircleCommentRequest redact(CircleCommentRequest value) {
            Builder builder = value.newBuilder();
            // Dropping unknown fields also discards any undefined clientType numbers saved during
            // decode.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
