/*
 * Holds a required continent together with a repeated list of destinations as an immutable Wire
 * protobuf message, and converts it to and from the protobuf wire format. The nested adapter's
 * decode feeds each field it reads into a fresh Builder and builds it, while newBuilder() seeds a
 * Builder from an existing message so a changed copy can be built. Encoding writes field 1, then
 * each destination as field 2, then the unknown bytes kept from decoding.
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

public final class ContinentDestinations extends Message<ContinentDestinations, ContinentDestinations.Builder> {
    public static final ProtoAdapter<ContinentDestinations> ADAPTER = new ProtoAdapter_ContinentDestinations();

    private static final long serialVersionUID = 0L;

    public static final Continent DEFAULT_CONTINENT = Continent.EUROPE;

    /**
     * 洲
     */
    @WireField(
        tag = 1,
        adapter = "com.obririx.api.business.protobuf.Continent#ADAPTER",
        label = WireField.Label.REQUIRED
    )
    public final Continent continent;

    /**
     * 目的地列表
     */
    @WireField(
        tag = 2,
        adapter = "com.obririx.api.business.protobuf.Destination#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<Destination> destinationList;

    public ContinentDestinations(Continent continent, List<Destination> destinationList) {
        this(continent, destinationList, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of fields not recognized while decoding, and encode writes
     * them back unchanged; the list is stored through Internal.immutableCopyOf, so the message
     * keeps an immutable list.
     */
    public ContinentDestinations(Continent continent, List<Destination> destinationList, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.continent = continent;
        this.destinationList = Internal.immutableCopyOf("destinationList", destinationList);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.continent = continent;
        // The builder needs a mutable list of its own that decoding or callers can add to, unlike
        // the message's immutable one.
        builder.destinationList = Internal.copyOf("destinationList", destinationList);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ContinentDestinations)) return false;
        ContinentDestinations o = (ContinentDestinations) other;
        // The continent is compared with plain equals because Builder.build() refuses a null
        // continent.
        return unknownFields().equals(o.unknownFields())
                && continent.equals(o.continent)
                && destinationList.equals(o.destinationList);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed;
        // each field folds in as result * 37 + its hash, and a hash that really comes out as 0 is
        // simply recomputed on each call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + continent.hashCode();
            result = result * 37 + destinationList.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every part starts with ", ", so the replace below swaps the first two characters for the
        // type name: ", continent=X" becomes "ContinentDestinations{continent=X}". An empty
        // destination list is left out.
        builder.append(", continent=").append(continent);
        if (!destinationList.isEmpty()) builder.append(", destinationList=").append(destinationList);
        return builder.replace(0, 2, "ContinentDestinations{").append('}').toString();
    }

    private static final class ProtoAdapter_ContinentDestinations extends ProtoAdapter<ContinentDestinations> {
        ProtoAdapter_ContinentDestinations() {
            super(FieldEncoding.LENGTH_DELIMITED, ContinentDestinations.class);
        }

        @Override
        public int encodedSize(ContinentDestinations value) {
            return Continent.ADAPTER.encodedSizeWithTag(1, value.continent)
                + Destination.ADAPTER.asRepeated().encodedSizeWithTag(2, value.destinationList)
                + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ContinentDestinations value) throws IOException {
            Continent.ADAPTER.encodeWithTag(writer, 1, value.continent);
            Destination.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.destinationList);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ContinentDestinations decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes, bounded by the token from
            // beginMessage, are used up; a second tag 1 overwrites the first continent, while each
            // tag 2 appends one destination.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.continent(Continent.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.destinationList.add(Destination.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ContinentDestinations redact(ContinentDestinations value) {
            Builder builder = value.newBuilder();
            // Each destination is redacted by its own adapter; the continent is kept as is.
            Internal.redactElements(builder.destinationList, Destination.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<ContinentDestinations, Builder> {
        public Continent continent;

        public List<Destination> destinationList;

        public Builder() {
            destinationList = Internal.newMutableList();
        }

        /**
         * 洲
         */
        public Builder continent(Continent continent) {
            this.continent = continent;
            return this;
        }

        /**
         * 目的地列表
         */
        public Builder destinationList(List<Destination> destinationList) {
            // Null elements are rejected here; the caller's list object itself is kept, so changes
            // made to it before build() are included.
            Internal.checkElementsNotNull(destinationList);
            this.destinationList = destinationList;
            return this;
        }

        @Override
        public ContinentDestinations build() {
            if (continent == null) {
                throw Internal.missingRequiredFields(continent, "continent");
            }
            return new ContinentDestinations(continent, destinationList, super.buildUnknownFields());
        }
    }
}
