/*
 * Holds one required JourneyType enum as a Wire protobuf message and converts it to and from
 * bytes. Builder holds the value, and build refuses to finish while it is null. The adapter's
 * decode reads tags into a Builder and calls build at the end. Its encode writes tag 1 and then
 * any unknown bytes kept from decoding, and encodedSize counts the same bytes. Enum numbers that
 * JourneyType does not recognize are not dropped: they are kept as unknown tag 1 varints, so they
 * survive a decode and a re-encode.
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

public final class CreateJourneyRequest extends Message<CreateJourneyRequest, CreateJourneyRequest.Builder> {
    public static final ProtoAdapter<CreateJourneyRequest> ADAPTER = new ProtoAdapter_CreateJourneyRequest();
    public static final JourneyType DEFAULT_JOURNEYTYPE = JourneyType.JOURNEY_TYPE_LONG;
    private static final long serialVersionUID = 0L;
    /**
     * Required tag 1, encoded and decoded through JourneyType.ADAPTER rather than a scalar
     * adapter.
     */
    @WireField(adapter = "com.obririx.api.business.protobuf.JourneyType#ADAPTER", label = WireField.Label.REQUIRED, tag = 1)
    public final JourneyType journeyType;

    public CreateJourneyRequest(JourneyType journeyType) {
        this(journeyType, ByteString.EMPTY);
    }

    public CreateJourneyRequest(JourneyType journeyType, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.journeyType = journeyType;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.journeyType = this.journeyType;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof CreateJourneyRequest)) {
            return false;
        }
        CreateJourneyRequest o = (CreateJourneyRequest) other;
        // Enum constants compare by identity, so two requests are equal only when they hold the
        // same constant and identical unknown bytes.
        if (!(unknownFields().equals(o.unknownFields()) && this.journeyType.equals(o.journeyType))) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // The cache in the inherited hashCode field uses 0 as not yet computed. The value combines
        // as 37 times the unknown-field hash plus the enum constant's hash.
        result = ((unknownFields().hashCode() * 37) + this.journeyType.hashCode());
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", journeyType=").append(this.journeyType);
        return builder.replace(0, 2, "CreateJourneyRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_CreateJourneyRequest extends ProtoAdapter<CreateJourneyRequest> {
        ProtoAdapter_CreateJourneyRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, CreateJourneyRequest.class);
        }

        public int encodedSize(CreateJourneyRequest value) {
            // This must count exactly the bytes that encode writes, because Wire uses this size as
            // the length prefix when the message is nested in another.
            return JourneyType.ADAPTER.encodedSizeWithTag(1, value.journeyType) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, CreateJourneyRequest value) throws IOException {
            JourneyType.ADAPTER.encodeWithTag(writer, 1, value.journeyType);
            writer.writeBytes(value.unknownFields());
        }

        public CreateJourneyRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is handed back to endMessage when nextTag returns -1 at
            // the end of this message.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            // An unrecognized number throws EnumConstantNotFoundException. The
                            // catch records the raw number as an unknown varint under tag 1 and
                            // leaves journeyType unset, so input whose only tag 1 holds such a
                            // number fails later in build.
                            try {
                                builder.journeyType(JourneyType.ADAPTER.decode(reader));
                                break;
                            } catch (EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        default:
                            // Other tags are read raw according to their wire encoding and kept,
                            // so encode can write them back.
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
         * Clears the unknown fields, including any unrecognized enum numbers stored there.
         * journeyType itself is left unchanged.
         */
        public CreateJourneyRequest redact(CreateJourneyRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CreateJourneyRequest, Builder> {
        public JourneyType journeyType;

        public Builder journeyType(JourneyType journeyType) {
            this.journeyType = journeyType;
            return this;
        }

        /**
         * Every decode reaches this method, so a missing or unrecognized journeyType surfaces as
         * the exception from missingRequiredFields.
         */
        public CreateJourneyRequest build() {
            if (this.journeyType != null) {
                return new CreateJourneyRequest(this.journeyType, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(this.journeyType, "journeyType");
        }
    }
}
