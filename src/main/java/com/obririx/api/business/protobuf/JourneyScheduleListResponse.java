/*
 * Wraps a list of JourneySchedule messages, repeated under tag 1, as a Wire protobuf message that
 * also keeps unknown-field bytes. Decoding fills the Builder's mutable list one element per tag-1
 * record, then build() hands that list to the constructor, which stores an immutable copy.
 * newBuilder() copies the list back into a fresh mutable list, so editing a builder never changes
 * an existing instance. Redaction redacts each schedule through its own adapter and drops unknown
 * fields.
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
import java.util.List;

public final class JourneyScheduleListResponse extends Message<JourneyScheduleListResponse, JourneyScheduleListResponse.Builder> {
    public static final ProtoAdapter<JourneyScheduleListResponse> ADAPTER = new ProtoAdapter_JourneyScheduleListResponse();
    private static final long serialVersionUID = 0;
    @WireField(
        tag = 1,
        adapter = "com.obririx.api.business.protobuf.JourneySchedule#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<JourneySchedule> journeySchedules;

    public JourneyScheduleListResponse(List<JourneySchedule> journeySchedules) {
        this(journeySchedules, ByteString.EMPTY);
    }

    public JourneyScheduleListResponse(List<JourneySchedule> journeySchedules, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Internal.immutableCopyOf detaches this instance from the list it was given, whether that
        // came from a caller or a builder.
        this.journeySchedules = Internal.immutableCopyOf("journeySchedules", journeySchedules);
    }

    public JourneyScheduleListResponse.Builder newBuilder() {
        JourneyScheduleListResponse.Builder builder = new JourneyScheduleListResponse.Builder();
        // A separate mutable copy lets the builder add or remove schedules without touching this
        // message.
        builder.journeySchedules = Internal.copyOf("journeySchedules", this.journeySchedules);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof JourneyScheduleListResponse)) {
            return false;
        } else {
            JourneyScheduleListResponse o = (JourneyScheduleListResponse) other;
            return this.unknownFields().equals(o.unknownFields()) && this.journeySchedules.equals(o.journeySchedules);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // The result is cached in the inherited hashCode field, where 0 means "not computed
            // yet". Example: an unknown-field hash of 4 and a list hash of 10 give 4 * 37 + 10 =
            // 158.
            result = this.unknownFields().hashCode();
            result = result * 37 + this.journeySchedules.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list prints nothing. The empty builder then survives replace(0, 2, ...) because
        // the end is clamped to its length, and the result is JourneyScheduleListResponse{}.
        if (!this.journeySchedules.isEmpty()) {
            builder.append(", journeySchedules=").append(this.journeySchedules);
        }

        return builder.replace(0, 2, "JourneyScheduleListResponse{").append('}').toString();
    }

    private static final class ProtoAdapter_JourneyScheduleListResponse extends ProtoAdapter<JourneyScheduleListResponse> {
        ProtoAdapter_JourneyScheduleListResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, JourneyScheduleListResponse.class);
        }

        public int encodedSize(JourneyScheduleListResponse value) {
            // This counts the same bytes encode() writes: every schedule under tag 1, followed by
            // the unknown-field bytes.
            return JourneySchedule.ADAPTER.asRepeated().encodedSizeWithTag(1, value.journeySchedules) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, JourneyScheduleListResponse value) throws IOException {
            JourneySchedule.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.journeySchedules);
            writer.writeBytes(value.unknownFields());
        }

        public JourneyScheduleListResponse decode(ProtoReader reader) throws IOException {
            JourneyScheduleListResponse.Builder builder = new JourneyScheduleListResponse.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // Schedules are appended in the order their tag-1 records appear in the
                        // stream.
                        builder.journeySchedules.add(JourneySchedule.ADAPTER.decode(reader));
                        break;
                    default:
                        // Unknown tags are decoded by wire type and stored on the builder, so they
                        // survive a decode and re-encode round trip.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public JourneyScheduleListResponse redact(JourneyScheduleListResponse value) {
            JourneyScheduleListResponse.Builder builder = value.newBuilder();
            // Each schedule is redacted through JourneySchedule.ADAPTER, and clearing the unknown
            // fields keeps unrecognised data out of the result.
            Internal.redactElements(builder.journeySchedules, JourneySchedule.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<JourneyScheduleListResponse, JourneyScheduleListResponse.Builder> {
        public List<JourneySchedule> journeySchedules = Internal.newMutableList();

        public Builder() {
        }

        public JourneyScheduleListResponse.Builder journeySchedules(List<JourneySchedule> journeySchedules) {
            // Null elements fail here, yet the list itself is stored by reference and is only
            // copied when build() runs the constructor.
            Internal.checkElementsNotNull(journeySchedules);
            this.journeySchedules = journeySchedules;
            return this;
        }

        public JourneyScheduleListResponse build() {
            return new JourneyScheduleListResponse(this.journeySchedules, super.buildUnknownFields());
        }
    }
}
