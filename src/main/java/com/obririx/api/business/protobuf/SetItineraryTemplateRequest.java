/*
 * Wraps one required int32, id, as a protobuf message under tag 1, with a Builder that will not
 * build without it. The nested adapter always writes the id and then any unknown fields. Decode
 * reads tags into a Builder and finishes with build, so bytes with no tag 1 fail there.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SetItineraryTemplateRequest extends Message<SetItineraryTemplateRequest, SetItineraryTemplateRequest.Builder> {
    public static final ProtoAdapter<SetItineraryTemplateRequest> ADAPTER = new ProtoAdapter_SetItineraryTemplateRequest();

    private static final long serialVersionUID = 0L;

    /**
     * Not applied by decode: a payload without tag 1 makes build throw rather than default to 0.
     */
    public static final Integer DEFAULT_ID = 0;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final Integer id;

    /**
     * Does not check id, yet equals, hashCode, toString and encode all assume it is non-null,
     * which only Builder.build guarantees.
     */
    public SetItineraryTemplateRequest(Integer id) {
        this(id, ByteString.EMPTY);
    }

    public SetItineraryTemplateRequest(Integer id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
    }

    public SetItineraryTemplateRequest.Builder newBuilder() {
        SetItineraryTemplateRequest.Builder builder = new SetItineraryTemplateRequest.Builder();
        builder.id = this.id;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof SetItineraryTemplateRequest)) {
            return false;
        } else {
            SetItineraryTemplateRequest o = (SetItineraryTemplateRequest)other;
            // Unknown fields are compared first and then id by value, so two messages with the
            // same id but different leftover bytes are not equal.
            return this.unknownFields().equals(o.unknownFields()) && this.id.equals(o.id);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            // Cached in the inherited hashCode field; a computed value of 0 cannot be told apart
            // from "not yet cached" and is recomputed on each call.
            result = this.unknownFields().hashCode() * 37 + this.id.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // id is always printed; with id 12 the text is "SetItineraryTemplateRequest{id=12}".
        builder.append(", id=").append(this.id);
        return builder.replace(0, 2, "SetItineraryTemplateRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_SetItineraryTemplateRequest extends ProtoAdapter<SetItineraryTemplateRequest> {
        ProtoAdapter_SetItineraryTemplateRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, SetItineraryTemplateRequest.class);
        }

        public int encodedSize(SetItineraryTemplateRequest value) {
            // For id 300 this is 3 bytes plus unknown fields: one key byte and a two-byte varint,
            // since 300 is above 127.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.id) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SetItineraryTemplateRequest value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id);
            writer.writeBytes(value.unknownFields());
        }

        public SetItineraryTemplateRequest decode(ProtoReader reader) throws IOException {
            SetItineraryTemplateRequest.Builder builder = new SetItineraryTemplateRequest.Builder();
            // The token must be returned to endMessage after the last tag so the reader restores
            // the limit of any enclosing message.
            long token = reader.beginMessage();

            while(true) {
                int nextTag;
                while((nextTag = reader.nextTag()) != -1) {
                    switch(nextTag) {
                        case 1:
                            // A second tag 1 replaces the first, so the last id read wins.
                            builder.id(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            // Unknown tags are decoded with the raw adapter for their wire type
                            // and carried in the builder for re-encoding.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(nextTag, fieldEncoding, value);
                    }
                }

                reader.endMessage(token);
                return builder.build();
            }
        }

        public SetItineraryTemplateRequest redact(SetItineraryTemplateRequest value) {
            // id is kept; redaction only drops unknown fields.
            SetItineraryTemplateRequest.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SetItineraryTemplateRequest, SetItineraryTemplateRequest.Builder> {
        public Integer id;

        public Builder() {
        }

        public SetItineraryTemplateRequest.Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public SetItineraryTemplateRequest build() {
            // Also reached from decode, so a missing id surfaces as an exception from decode
            // rather than as a message with a null id.
            if(this.id == null) {
                throw Internal.missingRequiredFields(this.id, "id");
            } else {
                return new SetItineraryTemplateRequest(this.id, super.buildUnknownFields());
            }
        }
    }
}
