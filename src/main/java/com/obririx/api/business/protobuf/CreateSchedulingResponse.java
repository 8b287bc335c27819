/*
 * Holds two optional 32-bit values, schedulingId at tag 1 and templateId at tag 2, as a Wire
 * protobuf message. Each value may be null independently, and every method checks each one
 * separately. encode and encodedSize skip a null field, and equals and hashCode treat null as a
 * plain value. The adapter's decode dispatches on tag into a Builder, stores any other tag as
 * unknown bytes, and finishes with build, which never fails. encode writes tag 1, then tag 2, then
 * the stored unknown bytes, so fields unknown to this schema survive a round trip.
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

public final class CreateSchedulingResponse extends Message<CreateSchedulingResponse, CreateSchedulingResponse.Builder> {
    public static final ProtoAdapter<CreateSchedulingResponse> ADAPTER = new ProtoAdapter_CreateSchedulingResponse();
    public static final Integer DEFAULT_SCHEDULINGID = 0;
    public static final Integer DEFAULT_TEMPLATEID = 0;
    private static final long serialVersionUID = 0L;
    /**
     * Both fields are optional INT32 varints. A negative value is sign-extended to ten bytes, so
     * it costs eleven with its tag.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer schedulingId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer templateId;
    public CreateSchedulingResponse(Integer schedulingId, Integer templateId) {
        this(schedulingId, templateId, ByteString.EMPTY);
    }

    public CreateSchedulingResponse(Integer schedulingId, Integer templateId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.schedulingId = schedulingId;
        this.templateId = templateId;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.schedulingId = this.schedulingId;
        builder.templateId = this.templateId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof CreateSchedulingResponse)) {
            return false;
        }
        CreateSchedulingResponse o = (CreateSchedulingResponse) other;
        // Internal.equals lets either field be null on both sides, so two responses with no ids
        // and identical unknown bytes are equal.
        if (!(unknownFields().equals(o.unknownFields()) && Internal.equals(this.schedulingId, o.schedulingId) && Internal.equals(this.templateId, o.templateId))) {
            z = false;
        }
        return z;
    }

    /**
     * The hash folds in each field with a factor of 37, and a null field adds 0. With
     * unknown-field hash u, schedulingId 2 and templateId 3, the result is (37u + 2) * 37 + 3 =
     * 1369u + 77. The cache treats 0 as not yet computed.
     */
    public int hashCode() {
        int i = 0;
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2 = unknownFields().hashCode() * 37;
        int hashCode = this.schedulingId != null ? this.schedulingId.hashCode() : 0;
        int result3 = (result2 + hashCode) * 37;
        if (this.templateId != null) {
            i = this.templateId.hashCode();
        }
        result = result3 + i;
        this.hashCode = result;
        return result;
    }

    /**
     * Only non-null fields are appended. Both null gives "CreateSchedulingResponse{}", because
     * replace clamps to the empty length. Only templateId 9 gives
     * "CreateSchedulingResponse{templateId=9}".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.schedulingId != null) {
            builder.append(", schedulingId=").append(this.schedulingId);
        }
        if (this.templateId != null) {
            builder.append(", templateId=").append(this.templateId);
        }
        return builder.replace(0, 2, "CreateSchedulingResponse{").append('}').toString();
    }

    private static final class ProtoAdapter_CreateSchedulingResponse extends ProtoAdapter<CreateSchedulingResponse> {
        ProtoAdapter_CreateSchedulingResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, CreateSchedulingResponse.class);
        }

        public int encodedSize(CreateSchedulingResponse value) {
            // The sum must equal what encode writes. For schedulingId 1 and templateId 300, the
            // sizes are 2 + 3 = 5 bytes plus the unknown fields.
            return (value.schedulingId != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.schedulingId) : 0) + (value.templateId != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.templateId) : 0) + value.unknownFields().size();
        }

        /**
         * Fields are written in tag order and unknown bytes come last. This is the same set of
         * bytes that encodedSize counts.
         */
        public void encode(ProtoWriter writer, CreateSchedulingResponse value) throws IOException {
            if (value.schedulingId != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.schedulingId);
            }
            if (value.templateId != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.templateId);
            }
            writer.writeBytes(value.unknownFields());
        }

        public CreateSchedulingResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is returned to endMessage when nextTag signals the end
            // with -1.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                // Each known tag goes to its own setter, so a repeated tag keeps only its last
                // value.
                switch (tag) {
                    case 1:
                        builder.schedulingId(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.templateId(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Any other tag is read raw according to its wire encoding and stored for
                        // re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        /**
         * Both ids are kept, and only the unknown bytes are discarded.
         */
        public CreateSchedulingResponse redact(CreateSchedulingResponse value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CreateSchedulingResponse, Builder> {
        public Integer schedulingId;
        public Integer templateId;

        public Builder schedulingId(Integer schedulingId) {
            this.schedulingId = schedulingId;
            return this;
        }

        public Builder templateId(Integer templateId) {
            this.templateId = templateId;
            return this;
        }

        /**
         * Neither field is required, so build always succeeds, and missing tags leave null values.
         */
        public CreateSchedulingResponse build() {
            return new CreateSchedulingResponse(this.schedulingId, this.templateId, super.buildUnknownFields());
        }
    }
}
