/*
 * Defines an immutable protobuf message with a required int32 id (tag 1), optional title and
 * description strings (tags 2 and 3), an optional int32 templateId (tag 4) and unknown fields kept
 * from decoding. Values reach a Builder in one of three ways: set directly, copied by newBuilder,
 * or filled tag by tag in the adapter's decode. Builder.build() creates the message only when id
 * is present. ADAPTER writes id every time and the other fields only when they are non-null, and
 * encodedSize mirrors that. equals, hashCode, toString and encode read id without a null check, so
 * a message made through the constructors must be given a non-null id.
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

public final class JourneySchedule extends Message<JourneySchedule, JourneySchedule.Builder> {
    public static final ProtoAdapter<JourneySchedule> ADAPTER = new ProtoAdapter_JourneySchedule();
    public static final Integer DEFAULT_ID = 0;
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_DESCRIPTION = "";
    public static final Integer DEFAULT_TEMPLATEID = 0;
    private static final long serialVersionUID = 0;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final Integer id;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String title;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String description;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 4
    )
    public final Integer templateId;

    public JourneySchedule(Integer id, String title, String description, Integer templateId) {
        this(id, title, description, templateId, ByteString.EMPTY);
    }

    public JourneySchedule(Integer id, String title, String description, Integer templateId, ByteString unknownFields) {
        // No null check happens here; only Builder.build() enforces the required id.
        super(ADAPTER, unknownFields);
        this.id = id;
        this.title = title;
        this.description = description;
        this.templateId = templateId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = this.id;
        builder.title = this.title;
        builder.description = this.description;
        builder.templateId = this.templateId;
        // Unknown fields are copied too, so a message rebuilt from this builder encodes them
        // again.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof JourneySchedule)) {
            return false;
        } else {
            JourneySchedule schedule = (JourneySchedule) other;
            // id is compared with equals directly because it is required. The optional fields go
            // through Internal.equals, so two nulls match, and unknown fields must also match.
            return this.unknownFields().equals(schedule.unknownFields()) && this.id.equals(schedule.id) && Internal.equals(this.title, schedule.title) && Internal.equals(this.description, schedule.description) && Internal.equals(this.templateId, schedule.templateId);
        }
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field and recomputed whenever the stored
        // value is 0. Each step multiplies by 37 and adds the next field's hash, using 0 for null.
        // With unknown hash 1, id 2 and every optional field null: (1*37+2)*37 = 1443, then
        // 1443*37 = 53391, then 53391*37 = 1975467.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = (result * 37 + this.id.hashCode()) * 37;
            result += this.title != null ? this.title.hashCode() : 0;
            result = (result * 37) + (this.description != null ? this.description.hashCode() : 0);
            result = result * 37 + (this.templateId != null ? this.templateId.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // id is always appended, so the leading ", " that replace overwrites below is always
        // present.
        builder.append(", id=").append(this.id);
        if (this.title != null) {
            builder.append(", title=").append(this.title);
        }

        if (this.description != null) {
            builder.append(", description=").append(this.description);
        }

        if (this.templateId != null) {
            builder.append(", templateId=").append(this.templateId);
        }

        builder.replace(0, 2, "JourneySchedule{");
        builder.append('}');
        return builder.toString();
    }

    private static final class ProtoAdapter_JourneySchedule extends ProtoAdapter<JourneySchedule> {
        ProtoAdapter_JourneySchedule() {
            super(FieldEncoding.LENGTH_DELIMITED, JourneySchedule.class);
        }

        @Override
        public int encodedSize(JourneySchedule schedule) {
            // This must match encode byte for byte, and id is counted without a condition just as
            // encode writes it. A title of "ab" adds 4 bytes: one tag byte, one length byte and
            // two data bytes.
            int size = ProtoAdapter.INT32.encodedSizeWithTag(1, schedule.id);
            size += schedule.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, schedule.title) : 0;
            size += schedule.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, schedule.description) : 0;
            size += schedule.templateId != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, schedule.templateId) : 0;
            size += schedule.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, JourneySchedule schedule) throws IOException {
            // The required id is written without a null check. A negative value takes ten bytes as
            // a sign-extended varint.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, schedule.id);
            if (schedule.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, schedule.title);
            }

            if (schedule.description != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, schedule.description);
            }

            if (schedule.templateId != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, schedule.templateId);
            }

            // Unknown fields go last, so unrecognised data survives re-encoding.
            writer.writeBytes(schedule.unknownFields());
        }

        @Override
        public JourneySchedule decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag;
                // Reading continues until nextTag returns -1 at the end of this message. A
                // repeated tag overwrites the earlier value, so the last one wins.
                while ((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            builder.id(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 2:
                            builder.title(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.description(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.templateId(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            FieldEncoding encoding = reader.peekFieldEncoding();
                            // Unknown tags are decoded by their wire type and kept rather than
                            // skipped.
                            builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                    }
                }

                reader.endMessage(token);
                // If no tag-1 record was seen, build() throws here, so decoding bytes that lack id
                // fails instead of returning a message.
                return builder.build();
            }
        }

        @Override
        public JourneySchedule redact(JourneySchedule schedule) {
            // Only unknown fields are removed. None of the declared fields is marked for
            // redaction, so id, title, description and templateId stay as they are.
            Builder builder = schedule.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<JourneySchedule, Builder> {
        public String title;
        public String description;
        public Integer id;
        public Integer templateId;

        public Builder() {
        }

        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder templateId(Integer templateId) {
            this.templateId = templateId;
            return this;
        }

        @Override
        public JourneySchedule build() {
            // id is the single required field; the others may stay null.
            if (this.id == null) {
                // Internal.missingRequiredFields builds an exception naming "id", and that
                // exception is thrown.
                throw Internal.missingRequiredFields(this.id, "id");
            } else {
                return new JourneySchedule(this.id, this.title, this.description, this.templateId, super.buildUnknownFields());
            }
        }
    }
}
