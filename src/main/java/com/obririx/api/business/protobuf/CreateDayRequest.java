/*
 * Holds a single required 64-bit journeyId as a Wire protobuf message and converts it to and from
 * bytes. Instances come from Builder, which will not build without journeyId. The nested adapter's
 * decode reads tags into a Builder and ends by calling build. Its encode and encodedSize write and
 * count tag 1 followed by any unknown bytes kept from decoding. Fields the schema does not know
 * are stored in unknownFields, so a decode followed by an encode passes them through, and redact
 * removes only those bytes.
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

public final class CreateDayRequest extends Message<CreateDayRequest, CreateDayRequest.Builder> {
    public static final ProtoAdapter<CreateDayRequest> ADAPTER = new ProtoAdapter_CreateDayRequest();
    public static final Long DEFAULT_JOURNEYID = 0L;
    private static final long serialVersionUID = 0L;
    /**
     * Required tag 1, written as a varint. A journeyId of 5 takes two bytes with its tag, while a
     * negative value such as -1 fills all ten varint bytes, eleven with the tag.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.REQUIRED, tag = 1)
    public final Long journeyId;

    public CreateDayRequest(Long journeyId) {
        this(journeyId, ByteString.EMPTY);
    }

    public CreateDayRequest(Long journeyId, ByteString unknownFields) {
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
        if (!(other instanceof CreateDayRequest)) {
            return false;
        }
        CreateDayRequest o = (CreateDayRequest) other;
        if (!(unknownFields().equals(o.unknownFields()) && this.journeyId.equals(o.journeyId))) {
            z = false;
        }
        return z;
    }

    /**
     * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
     * hash that really is 0 is recomputed on every call. With journeyId 5 and unknown-field hash
     * u, the result is 37u + 5, because a small Long hashes to its own value.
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
        builder.append(", journeyId=").append(this.journeyId);
        // Every field is appended with a leading comma and space. Replacing the first two
        // characters turns ", journeyId=7" into "CreateDayRequest{journeyId=7}".
        return builder.replace(0, 2, "CreateDayRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_CreateDayRequest extends ProtoAdapter<CreateDayRequest> {
        ProtoAdapter_CreateDayRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, CreateDayRequest.class);
        }

        public int encodedSize(CreateDayRequest value) {
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.journeyId) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, CreateDayRequest value) throws IOException {
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.journeyId);
            writer.writeBytes(value.unknownFields());
        }

        public CreateDayRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage has to be passed back to endMessage once nextTag returns
            // -1, which marks the end of this message's bytes.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    // Any tag other than 1 is read raw according to its wire encoding and stored,
                    // so that encode writes it back unchanged.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // A repeated tag 1 overwrites the earlier value, so the last occurrence wins.
                    builder.journeyId(ProtoAdapter.INT64.decode(reader));
                }
            }
        }

        public CreateDayRequest redact(CreateDayRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CreateDayRequest, Builder> {
        public Long journeyId;

        public Builder journeyId(Long journeyId) {
            this.journeyId = journeyId;
            return this;
        }

        /**
         * Every decode ends here, so input with no tag 1 fails with the exception from
         * missingRequiredFields instead of producing a null journeyId.
         */
        public CreateDayRequest build() {
            if (this.journeyId != null) {
                return new CreateDayRequest(this.journeyId, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(this.journeyId, "journeyId");
        }
    }
}
