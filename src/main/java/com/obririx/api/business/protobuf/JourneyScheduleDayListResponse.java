/*
 * Carries a list of JourneyScheduleDay messages as a Wire protobuf message, repeated under tag 1,
 * along with any unknown-field bytes. The nested adapter decodes by filling a Builder, and the
 * Builder's build() passes the collected list to the constructor, which keeps an immutable copy.
 * newBuilder() goes the other way and copies the list into a mutable builder, so an instance can
 * be changed into a new one without altering it. equals and hashCode take both the list and the
 * preserved unknown fields into account.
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

public final class JourneyScheduleDayListResponse extends Message<JourneyScheduleDayListResponse, JourneyScheduleDayListResponse.Builder> {
    public static final ProtoAdapter<JourneyScheduleDayListResponse> ADAPTER = new ProtoAdapter_JourneyScheduleDayListResponse();
    private static final long serialVersionUID = 0;
    @WireField(
        tag = 1,
        adapter = "com.obririx.api.business.protobuf.JourneyScheduleDay#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<JourneyScheduleDay> journeyScheduleDays;

    public JourneyScheduleDayListResponse(List<JourneyScheduleDay> journeyScheduleDays) {
        this(journeyScheduleDays, ByteString.EMPTY);
    }

    public JourneyScheduleDayListResponse(List<JourneyScheduleDay> journeyScheduleDays, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Internal.immutableCopyOf keeps later changes to the caller's list, or a builder's list,
        // from reaching this instance.
        this.journeyScheduleDays = Internal.immutableCopyOf("journeyScheduleDays", journeyScheduleDays);
    }

    public JourneyScheduleDayListResponse.Builder newBuilder() {
        JourneyScheduleDayListResponse.Builder builder = new JourneyScheduleDayListResponse.Builder();
        // The builder gets its own mutable copy, so adding elements to it leaves this message
        // unchanged.
        builder.journeyScheduleDays = Internal.copyOf("journeyScheduleDays", this.journeyScheduleDays);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof JourneyScheduleDayListResponse)) {
            return false;
        } else {
            JourneyScheduleDayListResponse o = (JourneyScheduleDayListResponse) other;
            return this.unknownFields().equals(o.unknownFields()) && this.journeyScheduleDays.equals(o.journeyScheduleDays);
        }
    }

    public int hashCode() {
        // The inherited hashCode field starts at 0 and means "not yet computed"; a hash that
        // really is 0 is recomputed on each call. Example: an unknown-field hash of 5 and a list
        // hash of 2 give 5 * 37 + 2 = 187.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.journeyScheduleDays.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part starts with ", " and replace(0, 2, ...) swaps those two characters for the
        // class name and brace. With an empty list the builder is empty, replace clamps its end to
        // 0, and the result is JourneyScheduleDayListResponse{}.
        if (!this.journeyScheduleDays.isEmpty()) {
            builder.append(", journeyScheduleDays=").append(this.journeyScheduleDays);
        }

        return builder.replace(0, 2, "JourneyScheduleDayListResponse{").append('}').toString();
    }

    private static final class ProtoAdapter_JourneyScheduleDayListResponse extends ProtoAdapter<JourneyScheduleDayListResponse> {
        ProtoAdapter_JourneyScheduleDayListResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, JourneyScheduleDayListResponse.class);
        }

        public int encodedSize(JourneyScheduleDayListResponse value) {
            // This must match encode(): one tag-1 record per element, plus the raw unknown-field
            // bytes written after them.
            return JourneyScheduleDay.ADAPTER.asRepeated().encodedSizeWithTag(1, value.journeyScheduleDays) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, JourneyScheduleDayListResponse value) throws IOException {
            JourneyScheduleDay.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.journeyScheduleDays);
            writer.writeBytes(value.unknownFields());
        }

        public JourneyScheduleDayListResponse decode(ProtoReader reader) throws IOException {
            JourneyScheduleDayListResponse.Builder builder = new JourneyScheduleDayListResponse.Builder();
            long token = reader.beginMessage();

            while (true) {
                // nextTag() returns -1 once the message's bytes are used up, and endMessage(token)
                // then closes the frame opened by beginMessage().
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // Each tag-1 record appends one element, so repeated entries build up in
                        // stream order.
                        builder.journeyScheduleDays.add(JourneyScheduleDay.ADAPTER.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // kept on the builder, so re-encoding writes them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public JourneyScheduleDayListResponse redact(JourneyScheduleDayListResponse value) {
            JourneyScheduleDayListResponse.Builder builder = value.newBuilder();
            // Each element is redacted through its own adapter, and the unknown fields are
            // dropped, so the result holds only known, redacted content.
            Internal.redactElements(builder.journeyScheduleDays, JourneyScheduleDay.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<JourneyScheduleDayListResponse, JourneyScheduleDayListResponse.Builder> {
        public List<JourneyScheduleDay> journeyScheduleDays = Internal.newMutableList();

        public Builder() {
        }

        public JourneyScheduleDayListResponse.Builder journeyScheduleDays(List<JourneyScheduleDay> journeyScheduleDays) {
            // Null elements are rejected, but the caller's list object itself is stored; the copy
            // happens only when build() calls the constructor.
            Internal.checkElementsNotNull(journeyScheduleDays);
            this.journeyScheduleDays = journeyScheduleDays;
            return this;
        }

        public JourneyScheduleDayListResponse build() {
            return new JourneyScheduleDayListResponse(this.journeyScheduleDays, super.buildUnknownFields());
        }
    }
}
