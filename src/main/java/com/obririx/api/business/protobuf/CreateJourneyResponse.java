/*
 * Holds one required 64-bit journeyId as a Wire protobuf message, in the same form as the request
 * that carries a journeyId. Values are made through Builder, whose build throws when journeyId is
 * null. The adapter decodes tag by tag into a Builder and finishes with build. Encoding writes tag
 * 1 and then the unknown bytes kept from decoding, so fields this schema lacks pass through a
 * round trip. redact keeps journeyId and drops only the unknown bytes.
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

public final class CreateJourneyResponse extends Message<CreateJourneyResponse, CreateJourneyResponse.Builder> {
    public static final ProtoAdapter<CreateJourneyResponse> ADAPTER = new ProtoAdapter_CreateJourneyResponse();
    public static final Long DEFAULT_JOURNEYID = 0L;
    private static final long serialVersionUID = 0L;
    /**
     * Required tag 1, carried as an INT64 varint. An id of 300 needs two value bytes plus one tag
     * byte, so encodedSize reports 3 before any unknown fields are added.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.REQUIRED, tag = 1)
    public final Long journeyId;

    public CreateJourneyResponse(Long journeyId) {
        this(journeyId, ByteString.EMPTY);
    }

    public CreateJourneyResponse(Long journeyId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.journeyId = journeyId;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.journeyId = this.journeyId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof CreateJourneyResponse)) {
            return false;
        }
        CreateJourneyResponse o = (CreateJourneyResponse) other;
        if (!(unknownFields().equals(o.unknownFields()) && this.journeyId.equals(o.journeyId))) {
            z = false;
        }
        return z;
    }

    /**
     * The result is cached in the inherited field, and 0 stands for not computed, so a genuine 0
     * hash is recalculated on each call. For journeyId 42 and unknown-field hash u, the value is
     * 37u + 42.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = ((unknownFields().hashCode() * 37) + this.journeyId.hashCode());
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The leading ", " is later overwritten by the class name and brace, so journeyId 42
        // prints as "CreateJourneyResponse{journeyId=42}".
        builder.append(", journeyId=").append(this.journeyId);
        return builder.replace(0, 2, "CreateJourneyResponse{").append('}').toString();
    }

    private static final class ProtoAdapter_CreateJourneyResponse extends ProtoAdapter<CreateJourneyResponse> {
        ProtoAdapter_CreateJourneyResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, CreateJourneyResponse.class);
        }

        public int encodedSize(CreateJourneyResponse value) {
            // This has to match encode byte for byte, because the sum becomes the length prefix
            // when the message is embedded.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.journeyId) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, CreateJourneyResponse value) throws IOException {
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.journeyId);
            writer.writeBytes(value.unknownFields());
        }

        public CreateJourneyResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop, and nextTag returning -1 is the signal
            // to close with the saved token.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    // Unknown tags are read raw by their wire encoding and kept in the builder so
                    // that encode can reproduce them.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Tag 1 may appear more than once, and each occurrence replaces the previous
                    // value.
                    builder.journeyId(ProtoAdapter.INT64.decode(reader));
                }
            }
        }

        public CreateJourneyResponse redact(CreateJourneyResponse value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CreateJourneyResponse, Builder> {
        public Long journeyId;

        public Builder journeyId(Long journeyId) {
            this.journeyId = journeyId;
            return this;
        }

        /**
         * Because decode always ends here, bytes lacking tag 1 produce the missingRequiredFields
         * exception rather than a response with a null id.
         */
        public CreateJourneyResponse build() {
            if (this.journeyId != null) {
                return new CreateJourneyResponse(this.journeyId, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(this.journeyId, "journeyId");
        }
    }
}
