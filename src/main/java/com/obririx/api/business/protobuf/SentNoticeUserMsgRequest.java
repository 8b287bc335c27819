/*
 * Immutable Wire protobuf request carrying a single required userId string on tag 1. Builder takes
 * the value from a caller or from the adapter's decode loop, and build refuses to create a message
 * without it, so decoding bytes that lack tag 1 fails in build. The nested adapter sizes, writes
 * and reads the field, and keeps unrecognised tags as unknown fields so they are written back on
 * re-encode.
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

public final class SentNoticeUserMsgRequest extends Message<SentNoticeUserMsgRequest, SentNoticeUserMsgRequest.Builder> {
    public static final ProtoAdapter<SentNoticeUserMsgRequest> ADAPTER = new ProtoAdapter_SentNoticeUserMsgRequest();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_USERID = "";

    /**
     * REQUIRED is enforced only in Builder.build, which throws when it is null; the constructors
     * store whatever they are given.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final String userId;

    public SentNoticeUserMsgRequest(String userId) {
        // Supplies ByteString.EMPTY, so a request created here carries no unknown fields.
        this(userId, ByteString.EMPTY);
    }

    public SentNoticeUserMsgRequest(String userId, ByteString byteString) {
        super(ADAPTER, byteString);
        this.userId = userId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.userId = this.userId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SentNoticeUserMsgRequest)) {
            return false;
        }
        SentNoticeUserMsgRequest sentNoticeUserMsgRequest = (SentNoticeUserMsgRequest) obj;
        // userId is compared with String.equals rather than the null-tolerant Internal.equals,
        // relying on the non-null value that build ensures; the unknown fields must match as well.
        return unknownFields().equals(sentNoticeUserMsgRequest.unknownFields()) && this.userId.equals(sentNoticeUserMsgRequest.userId);
    }

    @Override
    public int hashCode() {
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // Single-field fold: unknown-field hash * 37 + userId hash, stored in the inherited cache,
        // where 0 means "not computed".
        int hashCode = unknownFields().hashCode() * 37 + this.userId.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(", userId=");
        sb.append(this.userId);
        // Exactly one field is appended, so replace swaps its ", " for the class prefix: userId
        // "42" prints "SentNoticeUserMsgRequest{userId=42}".
        StringBuilder replace = sb.replace(0, 2, "SentNoticeUserMsgRequest{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ProtoAdapter_SentNoticeUserMsgRequest extends ProtoAdapter<SentNoticeUserMsgRequest> {
        ProtoAdapter_SentNoticeUserMsgRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, SentNoticeUserMsgRequest.class);
        }

        @Override
        public int encodedSize(SentNoticeUserMsgRequest sentNoticeUserMsgRequest) {
            // The required field is sized and written with no null check; userId "u1" takes 1 key
            // byte + 1 length byte + 2 = 4 bytes, a figure encode must match.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, sentNoticeUserMsgRequest.userId) + sentNoticeUserMsgRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, SentNoticeUserMsgRequest sentNoticeUserMsgRequest) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, sentNoticeUserMsgRequest.userId);
            protoWriter.writeBytes(sentNoticeUserMsgRequest.unknownFields());
        }

        @Override
        public SentNoticeUserMsgRequest decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token bounds reading to this message; when nextTag reports -1, endMessage gets
            // the same token before build runs its required-field check.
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
                    builder.userId(ProtoAdapter.STRING.decode(protoReader));
                }
            }
        }

        @Override
        public SentNoticeUserMsgRequest redact(SentNoticeUserMsgRequest sentNoticeUserMsgRequest) {
            Builder newBuilder = sentNoticeUserMsgRequest.newBuilder();
            // Redaction keeps userId and drops only unknown fields, and build still finds the
            // required value set.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SentNoticeUserMsgRequest, Builder> {
        public String userId;

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        @Override
        public SentNoticeUserMsgRequest build() {
            String userId = this.userId;
            if (userId != null) {
                return new SentNoticeUserMsgRequest(this.userId, super.buildUnknownFields());
            }
            // On null, Internal.missingRequiredFields builds an exception that names the missing
            // userId, and it is thrown here rather than returned.
            throw Internal.missingRequiredFields(userId, "userId");
        }
    }
}
