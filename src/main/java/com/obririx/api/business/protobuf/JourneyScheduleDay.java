/*
 * Defines an immutable protobuf message whose fields are all optional: title and description
 * strings (tags 1 and 2), an int32 dayId (tag 3) and unknown fields kept from decoding. A Builder
 * gathers the values, whether set directly, seeded by newBuilder or filled by the adapter's
 * decode, and build() never rejects missing ones. ADAPTER writes each field only when it is
 * non-null, and encodedSize follows the same checks, so a message with every field null and no
 * unknown fields encodes to zero bytes. equals and hashCode treat null as a value of its own, and
 * toString lists only non-null fields.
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

public final class JourneyScheduleDay extends Message<JourneyScheduleDay, JourneyScheduleDay.Builder> {
    public static final ProtoAdapter<JourneyScheduleDay> ADAPTER = new ProtoAdapter_JourneyScheduleDay();
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_DESCRIPTION = "";
    public static final Integer DEFAULT_DAYID = 0;
    private static final long serialVersionUID = 0;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String title;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String description;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 3
    )
    public final Integer dayId;

    public JourneyScheduleDay(String title, String description, Integer dayId) {
        this(title, description, dayId, ByteString.EMPTY);
    }

    /**
     * Values are stored as given; null means the field is absent and is left out when encoding.
     */
    public JourneyScheduleDay(String title, String description, Integer dayId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.description = description;
        this.dayId = dayId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = this.title;
        builder.description = this.description;
        builder.dayId = this.dayId;
        // Unknown fields are carried into the builder so that a rebuilt message keeps them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof JourneyScheduleDay)) {
            return false;
        } else {
            JourneyScheduleDay day = (JourneyScheduleDay) other;
            // All three fields go through Internal.equals, which treats two nulls as equal.
            // Differing unknown fields alone make two messages unequal.
            return this.unknownFields().equals(day.unknownFields()) && Internal.equals(this.title, day.title) && Internal.equals(this.description, day.description) && Internal.equals(this.dayId, day.dayId);
        }
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field and recomputed whenever the stored
        // value is 0. With unknown hash 1, both strings null and dayId 3: ((1*37+0)*37+0)*37+3 =
        // 50656.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
            result = result * 37 + (this.description != null ? this.description.hashCode() : 0);
            result = result * 37 + (this.dayId != null ? this.dayId.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.title != null) {
            builder.append(", title=").append(this.title);
        }

        if (this.description != null) {
            builder.append(", description=").append(this.description);
        }

        if (this.dayId != null) {
            builder.append(", dayId=").append(this.dayId);
        }

        // This overwrites the ", " before the first listed field. With every field null the
        // builder is empty, replace clamps its end, and the result is "JourneyScheduleDay{}".
        builder.replace(0, 2, "JourneyScheduleDay{");
        builder.append('}');
        return builder.toString();
    }

    private static final class ProtoAdapter_JourneyScheduleDay extends ProtoAdapter<JourneyScheduleDay> {
        ProtoAdapter_JourneyScheduleDay() {
            super(FieldEncoding.LENGTH_DELIMITED, JourneyScheduleDay.class);
        }

        @Override
        public int encodedSize(JourneyScheduleDay day) {
            // Every term is conditional, matching the null checks in encode. A dayId of 3 adds 2
            // bytes: one for the tag and one for the value.
            int size = day.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, day.title) : 0;
            size += day.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, day.description) : 0;
            size += day.dayId != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, day.dayId) : 0;
            size += day.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, JourneyScheduleDay day) throws IOException {
            if (day.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, day.title);
            }

            if (day.description != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, day.description);
            }

            if (day.dayId != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, day.dayId);
            }

            // Unknown fields follow the known ones so they survive a round trip.
            writer.writeBytes(day.unknownFields());
        }

        @Override
        public JourneyScheduleDay decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag;
                // The loop ends when nextTag returns -1. A later duplicate of a tag replaces the
                // earlier value.
                while ((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            builder.title(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.description(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.dayId(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            FieldEncoding encoding = reader.peekFieldEncoding();
                            // Unrecognised tags are read by wire type and stored as unknown
                            // fields.
                            builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                    }
                }

                reader.endMessage(token);
                return builder.build();
            }
        }

        @Override
        public JourneyScheduleDay redact(JourneyScheduleDay day) {
            // This removes only unknown fields; the declared fields carry no redaction mark and
            // are kept.
            Builder builder = day.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<JourneyScheduleDay, Builder> {
        public String title;
        public String description;
        public Integer dayId;

        public Builder() {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder dayId(Integer dayId) {
            this.dayId = dayId;
            return this;
        }

        @Override
        public JourneyScheduleDay build() {
            // There are no required fields, so this always constructs a message.
            return new JourneyScheduleDay(this.title, this.description, this.dayId, super.buildUnknownFields());
        }
    }
}
