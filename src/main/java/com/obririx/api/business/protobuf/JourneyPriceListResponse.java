/*
 * Defines an immutable protobuf message that holds a repeated list of JourneyPrice entries (tag
 * 1), an optional int32 templateId (tag 2) and any unknown fields kept from decoding. A nested
 * Builder collects the values, and build() hands them to the full constructor. The private
 * adapter, exposed as ADAPTER, writes instances to bytes and reads them back, with decode filling
 * a Builder tag by tag. newBuilder and the adapter's redact go the other way, seeding a Builder
 * from an existing message. equals and hashCode include unknown fields, while toString lists only
 * the list when it is non-empty and templateId when it is non-null.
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

public final class JourneyPriceListResponse extends Message<JourneyPriceListResponse, JourneyPriceListResponse.Builder> {
    public static final ProtoAdapter<JourneyPriceListResponse> ADAPTER = new ProtoAdapter_JourneyPriceListResponse();
    public static final Integer DEFAULT_TEMPLATEID = 0;
    private static final long serialVersionUID = 0;
    @WireField(
            adapter = "com.obririx.api.business.protobuf.JourneyPrice#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 1
    )
    public final List<JourneyPrice> journeyPrices;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer templateId;

    /**
     * Shortcut for messages built in code: it attaches no unknown fields.
     */
    public JourneyPriceListResponse(List<JourneyPrice> journeyPrices, Integer templateId) {
        this(journeyPrices, templateId, ByteString.EMPTY);
    }

    public JourneyPriceListResponse(List<JourneyPrice> journeyPrices, Integer templateId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The list is stored through Internal.immutableCopyOf rather than as the passed reference.
        // templateId is kept as given, and null means the field is absent and is not encoded.
        this.journeyPrices = Internal.immutableCopyOf("journeyPrices", journeyPrices);
        this.templateId = templateId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets the list from Internal.copyOf, not this message's own field. Unknown
        // fields are carried over so that a rebuilt message encodes them again.
        builder.journeyPrices = Internal.copyOf("journeyPrices", this.journeyPrices);
        builder.templateId = this.templateId;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof JourneyPriceListResponse)) {
            return false;
        } else {
            JourneyPriceListResponse response = (JourneyPriceListResponse) other;
            // Unknown fields take part, so two messages with equal known fields but different
            // unrecognised bytes are unequal. Internal.equals lets a null templateId match only
            // another null.
            return this.unknownFields().equals(response.unknownFields()) && this.journeyPrices.equals(response.journeyPrices) && Internal.equals(this.templateId, response.templateId);
        }
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, and a computed result of 0 is
        // recomputed on every call. Example with unknown-fields hash 2, list hash 1 and templateId
        // 7: (2*37+1)*37 = 2775, plus 7 gives 2782.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = (result * 37 + this.journeyPrices.hashCode()) * 37;
            result += this.templateId != null ? this.templateId.hashCode() : 0;
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!this.journeyPrices.isEmpty()) {
            builder.append(", journeyPrices=").append(this.journeyPrices);
        }

        if (this.templateId != null) {
            builder.append(", templateId=").append(this.templateId);
        }

        // The first appended part starts with ", ", which this overwrites with the class prefix.
        // With an empty list and a null templateId nothing was appended, and replace clamps its
        // end so the result is "JourneyPriceListResponse{}".
        builder.replace(0, 2, "JourneyPriceListResponse{");
        builder.append('}');
        return builder.toString();
    }

    private static final class ProtoAdapter_JourneyPriceListResponse extends ProtoAdapter<JourneyPriceListResponse> {
        ProtoAdapter_JourneyPriceListResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, JourneyPriceListResponse.class);
        }

        @Override
        public int encodedSize(JourneyPriceListResponse response) {
            // This must agree byte for byte with encode. Each element adds its tag, a length
            // prefix and its own encoded size, and an empty list adds 0.
            int size = JourneyPrice.ADAPTER.asRepeated().encodedSizeWithTag(1, response.journeyPrices);
            size += response.templateId != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, response.templateId) : 0;
            size += response.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, JourneyPriceListResponse response) throws IOException {
            // Elements are written in list order, each as its own tag-1 record.
            JourneyPrice.ADAPTER.asRepeated().encodeWithTag(writer, 1, response.journeyPrices);
            if (response.templateId != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, response.templateId);
            }

            // Unknown fields are appended after the known ones, so unrecognised data survives a
            // decode-encode round trip.
            writer.writeBytes(response.unknownFields());
        }

        @Override
        public JourneyPriceListResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag;
                // nextTag returns -1 at the end of this message. The outer loop never repeats
                // because it returns after the first pass.
                while ((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            // Each tag-1 record appends one element, so repeated records build up
                            // in wire order.
                            builder.journeyPrices.add(JourneyPrice.ADAPTER.decode(reader));
                            break;
                        case 2:
                            // A later tag-2 record overwrites an earlier one.
                            builder.templateId(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            FieldEncoding encoding = reader.peekFieldEncoding();
                            // Unrecognised tags are read with the raw adapter for their wire type
                            // and kept as unknown fields instead of being dropped.
                            builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                    }
                }

                reader.endMessage(token);
                return builder.build();
            }
        }

        @Override
        public JourneyPriceListResponse redact(JourneyPriceListResponse response) {
            Builder builder = response.newBuilder();
            // Each JourneyPrice is replaced by its redacted form and unknown fields are discarded,
            // while templateId is kept.
            Internal.redactElements(builder.journeyPrices, JourneyPrice.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<JourneyPriceListResponse, Builder> {
        public Integer templateId;
        /**
         * The list starts out mutable so that decode can append to it directly.
         */
        public List<JourneyPrice> journeyPrices = Internal.newMutableList();

        public Builder() {
        }

        public Builder journeyPrices(List<JourneyPrice> journeyPrices) {
            // Null elements are rejected here. The caller's list itself is stored, so changes made
            // to it before build() show up in the built message.
            Internal.checkElementsNotNull(journeyPrices);
            this.journeyPrices = journeyPrices;
            return this;
        }

        public Builder templateId(Integer templateId) {
            this.templateId = templateId;
            return this;
        }

        @Override
        public JourneyPriceListResponse build() {
            // No field is required, so build never rejects missing values.
            return new JourneyPriceListResponse(this.journeyPrices, this.templateId, super.buildUnknownFields());
        }
    }
}
