/*
 * Carries one destination together with a required text field and any number of journey-type
 * entries, as a Wire protobuf message. The nested adapter turns instances into protobuf bytes and
 * back. Encode writes tags 1, 2 and 3 in that order, followed by any unrecognised fields kept from
 * decoding. Decode fills a Builder tag by tag and then calls build. The Builder is the path from
 * decoded or edited values to a new instance, and its build rejects a missing destination or text
 * field; instances cache their hash code once it is computed.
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

public final class DestinationInfo extends Message<DestinationInfo, DestinationInfo.Builder> {
    /**
     * Shared codec for this message; WireField annotations name such codecs by string, the way tag
     * 1 here names Destination#ADAPTER.
     */
    public static final ProtoAdapter<DestinationInfo> ADAPTER = new ProtoAdapter_DestinationInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_GUIDECOUNTANDJOURNEYCOUNT = "";

    @WireField(
            tag = 1,
            adapter = "com.obririx.api.business.protobuf.Destination#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final Destination destination;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String guideCountAndJourneyCount;

    /**
     * Tag 3 may occur any number of times; each occurrence on the wire becomes one list element,
     * in wire order.
     */
    @WireField(
            tag = 3,
            adapter = "com.obririx.api.business.protobuf.JourneyTypeInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<JourneyTypeInfo> journeyTypeInfo;

    public DestinationInfo(Destination destination, String guideCountAndJourneyCount, List<JourneyTypeInfo> journeyTypeInfo) {
        this(destination, guideCountAndJourneyCount, journeyTypeInfo, ByteString.EMPTY);
    }

    public DestinationInfo(Destination destination, String guideCountAndJourneyCount, List<JourneyTypeInfo> journeyTypeInfo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.destination = destination;
        this.guideCountAndJourneyCount = guideCountAndJourneyCount;
        this.journeyTypeInfo = Internal.immutableCopyOf("journeyTypeInfo", journeyTypeInfo);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.destination = destination;
        builder.guideCountAndJourneyCount = guideCountAndJourneyCount;
        builder.journeyTypeInfo = Internal.copyOf("journeyTypeInfo", journeyTypeInfo);
        // Carries unrecognised fields over so that a message rebuilt from this builder re-encodes
        // them unchanged.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DestinationInfo)) return false;
        DestinationInfo o = (DestinationInfo) other;
        // Unknown fields take part in equality, so two messages with identical known fields but
        // different unrecognised data are not equal.
        return unknownFields().equals(o.unknownFields())
                && destination.equals(o.destination)
                && guideCountAndJourneyCount.equals(o.guideCountAndJourneyCount)
                && journeyTypeInfo.equals(o.journeyTypeInfo);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero means not yet computed, so a message whose combined hash really is 0 recomputes it
        // on every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + destination.hashCode();
            result = result * 37 + guideCountAndJourneyCount.hashCode();
            result = result * 37 + journeyTypeInfo.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", destination=").append(destination);
        builder.append(", guideCountAndJourneyCount=").append(guideCountAndJourneyCount);
        if (!journeyTypeInfo.isEmpty()) builder.append(", journeyTypeInfo=").append(journeyTypeInfo);
        // Every field is appended with a leading ", " and the first two characters are then
        // swapped for the class name, e.g. ", destination=D, guideCountAndJourneyCount=3" becomes
        // "DestinationInfo{destination=D, guideCountAndJourneyCount=3}"; an empty journey list is
        // left out.
        return builder.replace(0, 2, "DestinationInfo{").append('}').toString();
    }

    private static final class ProtoAdapter_DestinationInfo extends ProtoAdapter<DestinationInfo> {
        ProtoAdapter_DestinationInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DestinationInfo.class);
        }

        @Override
        public int encodedSize(DestinationInfo value) {
            // Must add up to exactly the bytes encode writes: each field's tag plus payload, then
            // the raw unknown-field bytes.
            return Destination.ADAPTER.encodedSizeWithTag(1, value.destination)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.guideCountAndJourneyCount)
                    + JourneyTypeInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.journeyTypeInfo)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DestinationInfo value) throws IOException {
            Destination.ADAPTER.encodeWithTag(writer, 1, value.destination);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.guideCountAndJourneyCount);
            JourneyTypeInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.journeyTypeInfo);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DestinationInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes; fields may arrive in any
            // order, and a repeated tag 1 or 2 overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.destination(Destination.ADAPTER.decode(reader)); break;
                    case 2: builder.guideCountAndJourneyCount(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.journeyTypeInfo.add(JourneyTypeInfo.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognised tags are read with the encoding the wire declares and kept,
                        // so they survive a decode-then-encode round trip.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws if tag 1 or tag 2 never appeared in the input.
            return builder.build();
        }

        @Override
        public DestinationInfo redact(DestinationInfo value) {
            Builder builder = value.newBuilder();
            builder.destination = Destination.ADAPTER.redact(builder.destination);
            Internal.redactElements(builder.journeyTypeInfo, JourneyTypeInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<DestinationInfo, Builder> {
        public Destination destination;

        public String guideCountAndJourneyCount;

        public List<JourneyTypeInfo> journeyTypeInfo;

        public Builder() {
            // Starts with a mutable list so that decode can append tag 3 entries one at a time.
            journeyTypeInfo = Internal.newMutableList();
        }

        public Builder destination(Destination destination) {
            this.destination = destination;
            return this;
        }

        public Builder guideCountAndJourneyCount(String guideCountAndJourneyCount) {
            this.guideCountAndJourneyCount = guideCountAndJourneyCount;
            return this;
        }

        public Builder journeyTypeInfo(List<JourneyTypeInfo> journeyTypeInfo) {
            // Rejects null elements up front; the given list itself then replaces the current one.
            Internal.checkElementsNotNull(journeyTypeInfo);
            this.journeyTypeInfo = journeyTypeInfo;
            return this;
        }

        @Override
        public DestinationInfo build() {
            // Both required fields must be set, but the journey list may be empty.
            if (destination == null
                    || guideCountAndJourneyCount == null) {
                throw Internal.missingRequiredFields(destination, "destination",
                        guideCountAndJourneyCount, "guideCountAndJourneyCount");
            }
            return new DestinationInfo(destination, guideCountAndJourneyCount, journeyTypeInfo, super.buildUnknownFields());
        }
    }
}
