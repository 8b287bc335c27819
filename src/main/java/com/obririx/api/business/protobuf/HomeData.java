/*
 * Bundles three repeated lists, of HomeItem, HomeSection and HomeJourneyType messages, and
 * supplies a Wire adapter that writes and reads them as protocol buffer bytes. Decoding appends
 * each occurrence of tags 1, 2 and 3 to the matching Builder list, and build then passes the lists
 * through Internal.immutableCopyOf in the constructor. No field is required, so empty input
 * decodes to a message with three empty lists. Encoding, decoding and redaction of single elements
 * are delegated to each element type's own ADAPTER.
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

public final class HomeData extends Message<HomeData, HomeData.Builder> {
    public static final ProtoAdapter<HomeData> ADAPTER = new ProtoAdapter_HomeData();

    /**
     * Each element is written as its own tag-1 record. A repeated field has no presence marker, so
     * an absent field and an empty list read back the same.
     */
    @WireField(
            tag = 1,
            adapter = "com.obririx.api.business.protobuf.HomeItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<HomeItem> banners;

    @WireField(
            tag = 2,
            adapter = "com.obririx.api.business.protobuf.HomeSection#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<HomeSection> homeSections;

    @WireField(
            tag = 3,
            adapter = "com.obririx.api.business.protobuf.HomeJourneyType#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<HomeJourneyType> homeJourneyTypes;
    /**
     * Serialization version for this Serializable message, pinned to 0.
     */
    private static final long serialVersionUID = 0L;

    public HomeData(List<HomeItem> banners, List<HomeSection> homeSections,
                    List<HomeJourneyType> homeJourneyTypes) {
        this(banners, homeSections, homeJourneyTypes, ByteString.EMPTY);
    }

    public HomeData(List<HomeItem> banners, List<HomeSection> homeSections,
                    List<HomeJourneyType> homeJourneyTypes, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // equals, hashCode, toString and encode call methods on these lists without null checks,
        // so the constructor needs non-null lists. The Builder supplies empty ones by default.
        this.banners = Internal.immutableCopyOf("banners", banners);
        this.homeSections = Internal.immutableCopyOf("homeSections", homeSections);
        this.homeJourneyTypes = Internal.immutableCopyOf("homeJourneyTypes", homeJourneyTypes);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets lists from Internal.copyOf rather than the message's own lists. redact
        // relies on this when Internal.redactElements rewrites the builder's lists in place.
        builder.banners = Internal.copyOf("banners", banners);
        builder.homeSections = Internal.copyOf("homeSections", homeSections);
        builder.homeJourneyTypes = Internal.copyOf("homeJourneyTypes", homeJourneyTypes);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HomeData)) return false;
        HomeData o = (HomeData) other;
        // List equality compares element by element, in order, so the same items in a different
        // order make two messages unequal.
        return unknownFields().equals(o.unknownFields())
                && banners.equals(o.banners)
                && homeSections.equals(o.homeSections)
                && homeJourneyTypes.equals(o.homeJourneyTypes);
    }

    @Override
    public int hashCode() {
        // Cached in the superclass field, where 0 means not computed, and mixed with a multiplier
        // of 37. Example: an empty list hashes to 1, so with unknown-field hash h and all three
        // lists empty the result is ((h*37+1)*37+1)*37+1.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + banners.hashCode();
            result = result * 37 + homeSections.hashCode();
            result = result * 37 + homeJourneyTypes.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty lists are left out. If all three are empty, nothing is appended, replace(0, 2,
        // ...) inserts the prefix into the empty builder, and the result is "HomeData{}".
        if (!banners.isEmpty()) builder.append(", banners=").append(banners);
        if (!homeSections.isEmpty()) builder.append(", homeSections=").append(homeSections);
        if (!homeJourneyTypes.isEmpty()) builder.append(", homeJourneyTypes=").append(homeJourneyTypes);
        return builder.replace(0, 2, "HomeData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<HomeData, Builder> {
        public List<HomeItem> banners;

        public List<HomeSection> homeSections;

        public List<HomeJourneyType> homeJourneyTypes;

        /**
         * Starts with mutable empty lists because decode calls add on them directly.
         */
        public Builder() {
            banners = Internal.newMutableList();
            homeSections = Internal.newMutableList();
            homeJourneyTypes = Internal.newMutableList();
        }

        public Builder banners(List<HomeItem> banners) {
            // Rejects lists that hold null elements but keeps the caller's list object itself, so
            // changes the caller makes to it before build reach the built message.
            Internal.checkElementsNotNull(banners);
            this.banners = banners;
            return this;
        }

        public Builder homeSections(List<HomeSection> homeSections) {
            Internal.checkElementsNotNull(homeSections);
            this.homeSections = homeSections;
            return this;
        }

        public Builder homeJourneyTypes(List<HomeJourneyType> homeJourneyTypes) {
            Internal.checkElementsNotNull(homeJourneyTypes);
            this.homeJourneyTypes = homeJourneyTypes;
            return this;
        }

        @Override
        public HomeData build() {
            // With no required fields, build never fails for a missing value. The unknown fields
            // gathered during decode are built in alongside the lists.
            return new HomeData(banners, homeSections, homeJourneyTypes, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_HomeData extends ProtoAdapter<HomeData> {
        ProtoAdapter_HomeData() {
            // LENGTH_DELIMITED is the wire type used when this message is nested inside another as
            // a length-prefixed block.
            super(FieldEncoding.LENGTH_DELIMITED, HomeData.class);
        }

        @Override
        public int encodedSize(HomeData value) {
            // Each repeated adapter counts one tagged record per element, plus the unknown bytes.
            // The total must match what encode writes exactly.
            return HomeItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.banners)
                    + HomeSection.ADAPTER.asRepeated().encodedSizeWithTag(2, value.homeSections)
                    + HomeJourneyType.ADAPTER.asRepeated().encodedSizeWithTag(3, value.homeJourneyTypes)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, HomeData value) throws IOException {
            // Lists are written in tag order 1, 2, 3, and the unknown bytes come last; an empty
            // list writes nothing.
            HomeItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.banners);
            HomeSection.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.homeSections);
            HomeJourneyType.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.homeJourneyTypes);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public HomeData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Tags may arrive interleaved in any order. Each occurrence appends one element to the
            // end of its list, so order within each list follows the input.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.banners.add(HomeItem.ADAPTER.decode(reader)); break;
                    case 2: builder.homeSections.add(HomeSection.ADAPTER.decode(reader)); break;
                    case 3: builder.homeJourneyTypes.add(HomeJourneyType.ADAPTER.decode(reader)); break;
                    default: {
                        // Unknown tags are decoded raw by their wire encoding and kept on the
                        // builder, so re-encoding does not lose them.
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
        public HomeData redact(HomeData value) {
            Builder builder = value.newBuilder();
            // Unlike the single-entry messages, redaction goes down into every element through
            // that element's own adapter, and then strips this message's unknown fields.
            Internal.redactElements(builder.banners, HomeItem.ADAPTER);
            Internal.redactElements(builder.homeSections, HomeSection.ADAPTER);
            Internal.redactElements(builder.homeJourneyTypes, HomeJourneyType.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
