/*
 * Describes a request for a journey's schedule entries: a required int64 journeyId at tag 1 and an
 * optional int32 dayId at tag 2, with unknown fields preserved. The nested adapter decodes through
 * the Builder, whose build() throws when journeyId is missing, so a decoded request always has
 * one. encode() and encodedSize() skip dayId when it is null. newBuilder() copies both fields and
 * the unknown bytes back into a builder. equals and hashCode treat journeyId as always present and
 * dayId as possibly null.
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

public final class JourneyScheduleListRequest extends Message<JourneyScheduleListRequest, JourneyScheduleListRequest.Builder> {
    public static final ProtoAdapter<JourneyScheduleListRequest> ADAPTER = new ProtoAdapter_JourneyScheduleListRequest();
    public static final Long DEFAULT_JOURNEYID = 0L;
    public static final Integer DEFAULT_DAYID = 0;
    private static final long serialVersionUID = 0;
    /**
     * Required: Builder.build() throws when this is null, so every decoded or built request
     * carries it.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.REQUIRED
    )
    public final Long journeyId;
    /**
     * Optional: null means absent, and encode, encodedSize and toString all skip it in that case.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer dayId;

    public JourneyScheduleListRequest(Long journeyId, Integer dayId) {
        this(journeyId, dayId, ByteString.EMPTY);
    }

    public JourneyScheduleListRequest(Long journeyId, Integer dayId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.journeyId = journeyId;
        this.dayId = dayId;
    }

    public JourneyScheduleListRequest.Builder newBuilder() {
        JourneyScheduleListRequest.Builder builder = new JourneyScheduleListRequest.Builder();
        builder.journeyId = this.journeyId;
        builder.dayId = this.dayId;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof JourneyScheduleListRequest)) {
            return false;
        } else {
            JourneyScheduleListRequest o = (JourneyScheduleListRequest) other;
            // dayId goes through Internal.equals because either side may be null, while journeyId
            // is compared directly.
            return this.unknownFields().equals(o.unknownFields()) && this.journeyId.equals(o.journeyId) && Internal.equals(this.dayId, o.dayId);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.journeyId.hashCode();
            // A null dayId adds 0. Example: an unknown-field hash of 1, journeyId 7 (Long hash 7)
            // and dayId 3 give (1 * 37 + 7) * 37 + 3 = 44 * 37 + 3 = 1631.
            result = result * 37 + (this.dayId != null ? this.dayId.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // journeyId is always printed. For example, journeyId 7 with no dayId gives ",
        // journeyId=7", and once the leading ", " is replaced the result is
        // JourneyScheduleListRequest{journeyId=7}.
        builder.append(", journeyId=").append(this.journeyId);
        if (this.dayId != null) {
            builder.append(", dayId=").append(this.dayId);
        }

        return builder.replace(0, 2, "JourneyScheduleListRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_JourneyScheduleListRequest extends ProtoAdapter<JourneyScheduleListRequest> {
        ProtoAdapter_JourneyScheduleListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, JourneyScheduleListRequest.class);
        }

        public int encodedSize(JourneyScheduleListRequest value) {
            // This mirrors encode(): the dayId term is 0 when dayId is null, so the size matches
            // the bytes actually written.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.journeyId) + (value.dayId != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.dayId) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, JourneyScheduleListRequest value) throws IOException {
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.journeyId);
            if (value.dayId != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.dayId);
            }

            writer.writeBytes(value.unknownFields());
        }

        public JourneyScheduleListRequest decode(ProtoReader reader) throws IOException {
            JourneyScheduleListRequest.Builder builder = new JourneyScheduleListRequest.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    // build() throws here if the stream never carried tag 1, because journeyId is
                    // required.
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // A repeated tag 1 overwrites the earlier value, so the last occurrence
                        // wins; tag 2 behaves the same way for dayId.
                        builder.journeyId(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 2:
                        builder.dayId(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public JourneyScheduleListRequest redact(JourneyScheduleListRequest value) {
            // Neither scalar field is redacted; only the unknown fields are dropped.
            JourneyScheduleListRequest.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<JourneyScheduleListRequest, JourneyScheduleListRequest.Builder> {
        public Long journeyId;
        public Integer dayId;

        public Builder() {
        }

        public JourneyScheduleListRequest.Builder journeyId(Long journeyId) {
            this.journeyId = journeyId;
            return this;
        }

        public JourneyScheduleListRequest.Builder dayId(Integer dayId) {
            this.dayId = dayId;
            return this;
        }

        public JourneyScheduleListRequest build() {
            // missingRequiredFields builds the exception that names journeyId. The constructors do
            // no such check, so only the builder path enforces it.
            if (this.journeyId == null) {
                throw Internal.missingRequiredFields(this.journeyId, "journeyId");
            } else {
                return new JourneyScheduleListRequest(this.journeyId, this.dayId, super.buildUnknownFields());
            }
        }
    }
}
