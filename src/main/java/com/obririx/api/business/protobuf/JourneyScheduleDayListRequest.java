/*
 * Defines an immutable protobuf request message with one required int64 journeyId (tag 1) and
 * unknown fields kept from decoding. The Builder's build() refuses to create a message without
 * journeyId. The adapter's decode goes through that builder, so decoding bytes that lack tag 1
 * raises an exception. ADAPTER always writes journeyId, and equals, hashCode and toString read it
 * without null checks.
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

public final class JourneyScheduleDayListRequest extends Message<JourneyScheduleDayListRequest, JourneyScheduleDayListRequest.Builder> {
    public static final ProtoAdapter<JourneyScheduleDayListRequest> ADAPTER = new ProtoAdapter_JourneyScheduleDayListRequest();
    public static final Long DEFAULT_JOURNEYID = 0L;
    private static final long serialVersionUID = 0;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final Long journeyId;

    public JourneyScheduleDayListRequest(Long journeyId) {
        this(journeyId, ByteString.EMPTY);
    }

    /**
     * journeyId is not checked here, so a message made directly must receive a non-null value for
     * equals, hashCode and encoding to work.
     */
    public JourneyScheduleDayListRequest(Long journeyId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.journeyId = journeyId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.journeyId = this.journeyId;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof JourneyScheduleDayListRequest)) {
            return false;
        } else {
            JourneyScheduleDayListRequest request = (JourneyScheduleDayListRequest) other;
            // journeyId is required, so it is compared with equals directly; unknown fields must
            // also match.
            return this.unknownFields().equals(request.unknownFields()) && this.journeyId.equals(request.journeyId);
        }
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field and recomputed whenever it holds 0.
        // With unknown hash 2 and journeyId 5 the result is 2*37 + 5 = 79, since Long.hashCode of
        // a small non-negative value is the value itself.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.journeyId.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // journeyId is always appended, so replace below always finds a ", " to overwrite.
        builder.append(", journeyId=").append(this.journeyId);
        builder.replace(0, 2, "JourneyScheduleDayListRequest{");
        builder.append('}');
        return builder.toString();
    }

    private static final class ProtoAdapter_JourneyScheduleDayListRequest extends ProtoAdapter<JourneyScheduleDayListRequest> {
        ProtoAdapter_JourneyScheduleDayListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, JourneyScheduleDayListRequest.class);
        }

        @Override
        public int encodedSize(JourneyScheduleDayListRequest request) {
            // This must equal the bytes encode writes. A journeyId of 5 takes 2 bytes (tag byte 8
            // and value byte 5), while a negative id takes 11 bytes because the int64 varint of a
            // negative value uses ten.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, request.journeyId) + request.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, JourneyScheduleDayListRequest request) throws IOException {
            ProtoAdapter.INT64.encodeWithTag(writer, 1, request.journeyId);
            writer.writeBytes(request.unknownFields());
        }

        @Override
        public JourneyScheduleDayListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag;
                // Reading continues until nextTag returns -1. If tag 1 repeats, the last value is
                // kept.
                while ((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            builder.journeyId(ProtoAdapter.INT64.decode(reader));
                            break;
                        default:
                            FieldEncoding encoding = reader.peekFieldEncoding();
                            // Unknown tags are kept by wire type instead of being skipped.
                            builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                    }
                }

                reader.endMessage(token);
                // build() throws here when no tag-1 record was read.
                return builder.build();
            }
        }

        @Override
        public JourneyScheduleDayListRequest redact(JourneyScheduleDayListRequest request) {
            // Only unknown fields are dropped; journeyId is kept.
            Builder builder = request.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<JourneyScheduleDayListRequest, Builder> {
        public Long journeyId;

        public Builder() {
        }

        public Builder journeyId(Long journeyId) {
            this.journeyId = journeyId;
            return this;
        }

        @Override
        public JourneyScheduleDayListRequest build() {
            // journeyId is the only field, and it is required.
            if (this.journeyId == null) {
                throw Internal.missingRequiredFields(this.journeyId, "journeyId");
            } else {
                return new JourneyScheduleDayListRequest(this.journeyId, super.buildUnknownFields());
            }
        }
    }
}
