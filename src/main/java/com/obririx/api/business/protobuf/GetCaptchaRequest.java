/*
 * Wraps one required mobile string as a protobuf message and converts it to and from the wire
 * format through Wire. The Builder holds the string until build checks that it is set. The adapter
 * writes the string under tag 1, followed by any preserved unknown bytes. Decoding fills a
 * Builder, so the same required check applies to input that lacks tag 1.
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

public final class GetCaptchaRequest extends Message<GetCaptchaRequest, GetCaptchaRequest.Builder> {
    public static final ProtoAdapter<GetCaptchaRequest> ADAPTER = new ProtoAdapter_GetCaptchaRequest();
    /**
     * Build never substitutes this default; an unset mobile makes build throw instead.
     */
    public static final String DEFAULT_MOBILE = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 1)
    public final String mobile;

    public GetCaptchaRequest(String mobile) {
        this(mobile, ByteString.EMPTY);
    }

    /**
     * No null check here; equals and hashCode call methods on mobile, so direct callers must
     * supply it, as build does.
     */
    public GetCaptchaRequest(String mobile, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.mobile = mobile;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.mobile = this.mobile;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetCaptchaRequest)) {
            return false;
        }
        GetCaptchaRequest o = (GetCaptchaRequest) other;
        // Unknown fields take part, so two requests with the same mobile but different
        // unrecognised tags are unequal.
        return unknownFields().equals(o.unknownFields()) && this.mobile.equals(o.mobile);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // With unknown-field hash u, the result is u*37 plus the string's hash; a cached 0 is
        // treated as not yet computed.
        int computed = (unknownFields().hashCode() * 37) + this.mobile.hashCode();
        this.hashCode = computed;
        return computed;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The leading comma and space are replaced by the class header, so mobile abc gives
        // GetCaptchaRequest{mobile=abc}.
        builder.append(", mobile=").append(this.mobile);
        return builder.replace(0, 2, "GetCaptchaRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_GetCaptchaRequest extends ProtoAdapter<GetCaptchaRequest> {
        ProtoAdapter_GetCaptchaRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetCaptchaRequest.class);
        }

        @Override
        public int encodedSize(GetCaptchaRequest value) {
            // An 11-character ASCII mobile takes 13 bytes: one for the tag key, one for the length
            // and eleven for the text, plus any unknown bytes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.mobile) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetCaptchaRequest value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mobile);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetCaptchaRequest decode(ProtoReader reader) throws IOException {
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
                    // Unrecognised tags are kept as raw unknown bytes, so they are written back
                    // out by encode.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // If tag 1 appears more than once, the last value is kept.
                    builder.mobile(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        @Override
        public GetCaptchaRequest redact(GetCaptchaRequest value) {
            // Drops only the unknown bytes; mobile is kept because it is not marked for redaction.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GetCaptchaRequest, Builder> {
        public String mobile;

        public Builder mobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        @Override
        public GetCaptchaRequest build() {
            // A null mobile makes Internal.missingRequiredFields create an exception naming the
            // field, which is thrown here.
            if (this.mobile != null) {
                return new GetCaptchaRequest(this.mobile, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(this.mobile, "mobile");
        }
    }
}
