/*
 * Holds a day id and a journey id as an immutable Wire protobuf message and converts it to and
 * from the protobuf wire format. Callers either fill a Builder and call build or use a constructor
 * directly. The nested adapter writes the two fields under tags 1 and 2 and reads them back into a
 * fresh Builder. Unrecognised fields read from the wire are kept in unknownFields, carried by
 * newBuilder, counted in equals, hashCode and encoding, and dropped only by redact.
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

public final class DeleteJourneyScheduleDayRequest extends Message<DeleteJourneyScheduleDayRequest, DeleteJourneyScheduleDayRequest.Builder> {
    /**
     * Every constructor passes this adapter to super, so each instance encodes, decodes and sizes
     * itself through the nested class below.
     */
    public static final ProtoAdapter<DeleteJourneyScheduleDayRequest> ADAPTER = new ProtoAdapter_DeleteJourneyScheduleDayRequest();
    /**
     * Neither build nor the constructors apply these defaults, so an unset field stays null and is
     * left out of the encoding rather than written as zero.
     */
    public static final Integer DEFAULT_DAYID = 0;
    public static final Long DEFAULT_JOURNEYID = 0L;
    private static final long serialVersionUID = 0L;
    /**
     * Tag 1 is written as a varint; as in standard protobuf int32, a negative value takes ten
     * bytes.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer dayId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 2)
    public final Long journeyId;

    /**
     * Same as the three-argument constructor, with no unknown fields.
     */
    public DeleteJourneyScheduleDayRequest(Integer dayId, Long journeyId) {
        this(dayId, journeyId, ByteString.EMPTY);
    }

    public DeleteJourneyScheduleDayRequest(Integer dayId, Long journeyId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.dayId = dayId;
        this.journeyId = journeyId;
    }

    /**
     * Copies both ids and the unknown bytes, so calling build on an unchanged builder gives a
     * message equal to this one.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.dayId = this.dayId;
        builder.journeyId = this.journeyId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DeleteJourneyScheduleDayRequest)) {
            return false;
        }
        DeleteJourneyScheduleDayRequest o = (DeleteJourneyScheduleDayRequest) other;
        // Unknown fields take part in equality, so two requests with the same ids but different
        // unrecognised bytes are unequal; Internal.equals treats two nulls as equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.dayId, o.dayId) && Internal.equals(this.journeyId, o.journeyId)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // hash that really is 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode = unknownFields().hashCode();
        int result2 = (hashCode * 37) + (this.dayId != null ? this.dayId.hashCode() : 0);
        // Example: dayId 3 and journeyId 7 give (u*37+3)*37+7 = u*1369+118, where u is the hash of
        // the unknown fields.
        int result3 = (result2 * 37) + (this.journeyId != null ? this.journeyId.hashCode() : 0);
        this.hashCode = result3;
        return result3;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.dayId != null) {
            builder.append(", dayId=").append(this.dayId);
        }
        if (this.journeyId != null) {
            builder.append(", journeyId=").append(this.journeyId);
        }
        // Each present field adds a leading ", ", and replace swaps the first two characters for
        // the class name and brace; when neither field is set, the empty buffer becomes
        // "DeleteJourneyScheduleDayRequest{}".
        return builder.replace(0, 2, "DeleteJourneyScheduleDayRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_DeleteJourneyScheduleDayRequest extends ProtoAdapter<DeleteJourneyScheduleDayRequest> {
        ProtoAdapter_DeleteJourneyScheduleDayRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, DeleteJourneyScheduleDayRequest.class);
        }

        public int encodedSize(DeleteJourneyScheduleDayRequest value) {
            // Example: dayId 5 costs 2 bytes (1 tag, 1 value) and journeyId 300 costs 3 (1 tag, 2
            // value), so the total is 5 bytes plus the raw length of any unknown fields.
            return (value.dayId != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.dayId) : 0) + (value.journeyId != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.journeyId) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, DeleteJourneyScheduleDayRequest value) throws IOException {
            if (value.dayId != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.dayId);
            }
            if (value.journeyId != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.journeyId);
            }
            // Unknown bytes are written after the known fields, so a decode-then-encode round trip
            // keeps them.
            writer.writeBytes(value.unknownFields());
        }

        public DeleteJourneyScheduleDayRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // nextTag returns -1 once this message's bytes run out, and only then are the
                // scope closed and the message built.
                if (nextTag != -1) {
                    switch (tag) {
                        case 1:
                            // If tag 1 appears more than once, the setter overwrites it, so the
                            // last value read wins.
                            builder.dayId(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 2:
                            builder.journeyId(ProtoAdapter.INT64.decode(reader));
                            break;
                        default:
                            // A tag not listed above is read with its own wire encoding and stored
                            // as an unknown field instead of being discarded, so it survives
                            // re-encoding.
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
         * Neither id is marked redacted, so both are kept and only the unknown fields are cleared.
         */
        public DeleteJourneyScheduleDayRequest redact(DeleteJourneyScheduleDayRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }


    public static final class Builder extends Message.Builder<DeleteJourneyScheduleDayRequest, Builder> {
        public Integer dayId;
        public Long journeyId;

        public Builder dayId(Integer dayId) {
            this.dayId = dayId;
            return this;
        }

        public Builder journeyId(Long journeyId) {
            this.journeyId = journeyId;
            return this;
        }

        /**
         * Passes whatever the builder holds, nulls included, without any validation.
         */
        public DeleteJourneyScheduleDayRequest build() {
            return new DeleteJourneyScheduleDayRequest(this.dayId, this.journeyId, super.buildUnknownFields());
        }
    }
}
