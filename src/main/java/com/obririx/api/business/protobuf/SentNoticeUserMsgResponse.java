/*
 * Immutable Wire protobuf response carrying a single required tips string on tag 1. Builder
 * collects the value from a caller or from the adapter's decode loop, and build throws when it is
 * missing, so bytes without tag 1 cannot decode into a message. The nested adapter sizes, writes
 * and reads the field, and unrecognised tags are kept as unknown fields so they are written back
 * on re-encode.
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

public final class SentNoticeUserMsgResponse extends Message<SentNoticeUserMsgResponse, SentNoticeUserMsgResponse.Builder> {
    public static final ProtoAdapter<SentNoticeUserMsgResponse> ADAPTER = new ProtoAdapter_SentNoticeUserMsgResponse();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TIPS = "";

    /**
     * REQUIRED is enforced only in Builder.build; the constructors store whatever is passed.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final String tips;

    public SentNoticeUserMsgResponse(String tips) {
        // ByteString.EMPTY means a response built here carries no unknown fields.
        this(tips, ByteString.EMPTY);
    }

    public SentNoticeUserMsgResponse(String tips, ByteString byteString) {
        super(ADAPTER, byteString);
        this.tips = tips;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.tips = this.tips;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SentNoticeUserMsgResponse)) {
            return false;
        }
        SentNoticeUserMsgResponse sentNoticeUserMsgResponse = (SentNoticeUserMsgResponse) obj;
        // tips is compared with String.equals, not the null-tolerant Internal.equals, relying on
        // the non-null value that build ensures; the unknown fields must also match.
        return unknownFields().equals(sentNoticeUserMsgResponse.unknownFields()) && this.tips.equals(sentNoticeUserMsgResponse.tips);
    }

    @Override
    public int hashCode() {
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // Computed once as unknown-field hash * 37 + tips hash, then cached in the inherited
        // field, where 0 marks "not yet computed".
        int hashCode = unknownFields().hashCode() * 37 + this.tips.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(", tips=");
        sb.append(this.tips);
        // The single ", " separator becomes the class prefix, so tips "ok" prints
        // "SentNoticeUserMsgResponse{tips=ok}".
        StringBuilder replace = sb.replace(0, 2, "SentNoticeUserMsgResponse{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ProtoAdapter_SentNoticeUserMsgResponse extends ProtoAdapter<SentNoticeUserMsgResponse> {
        ProtoAdapter_SentNoticeUserMsgResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, SentNoticeUserMsgResponse.class);
        }

        @Override
        public int encodedSize(SentNoticeUserMsgResponse sentNoticeUserMsgResponse) {
            // tips is sized and written with no null check because it is required; "hello" on tag
            // 1 costs 1 + 1 + 5 = 7 bytes, a figure encode must match.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, sentNoticeUserMsgResponse.tips) + sentNoticeUserMsgResponse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, SentNoticeUserMsgResponse sentNoticeUserMsgResponse) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, sentNoticeUserMsgResponse.tips);
            protoWriter.writeBytes(sentNoticeUserMsgResponse.unknownFields());
        }

        @Override
        public SentNoticeUserMsgResponse decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The beginMessage token limits the loop to this message, and endMessage runs with it
            // before build checks for tips.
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
                    builder.tips(ProtoAdapter.STRING.decode(protoReader));
                }
            }
        }

        @Override
        public SentNoticeUserMsgResponse redact(SentNoticeUserMsgResponse sentNoticeUserMsgResponse) {
            Builder newBuilder = sentNoticeUserMsgResponse.newBuilder();
            // Redaction leaves tips as it is and removes only unknown fields.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SentNoticeUserMsgResponse, Builder> {
        public String tips;

        public Builder tips(String tips) {
            this.tips = tips;
            return this;
        }

        @Override
        public SentNoticeUserMsgResponse build() {
            String tips = this.tips;
            if (tips != null) {
                return new SentNoticeUserMsgResponse(this.tips, super.buildUnknownFields());
            }
            // On null, the exception built by Internal.missingRequiredFields names the missing
            // tips field and is thrown here.
            throw Internal.missingRequiredFields(tips, "tips");
        }
    }
}
