/*
 * Represents a filter condition message and converts it to and from the protobuf wire format
 * through the Wire library. Instances are immutable. The nested Builder collects field values and
 * build() copies them into a new message, while newBuilder() goes the other way so a message can
 * be edited and rebuilt. The private adapter held in ADAPTER sizes and writes fields in tag order,
 * then appends preserved unknown bytes. It decodes by feeding each tag it reads into a Builder.
 * Fields absent from the input stay null, or an empty list for journeyType.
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

/**
 * 筛选条件(message)
 */
public final class FilterCondition extends Message<FilterCondition, FilterCondition.Builder> {
    /**
     * Passed to the superclass by the constructor, so every instance serialises through the
     * private adapter below.
     */
    public static final ProtoAdapter<FilterCondition> ADAPTER = new ProtoAdapter_FilterCondition();

    private static final long serialVersionUID = 0L;

    /**
     * These declared defaults are not read anywhere in this class, so a lowPrice missing from the
     * input decodes as null, not as DEFAULT_LOWPRICE.
     */
    public static final Integer DEFAULT_LOWPRICE = 0;

    public static final Integer DEFAULT_HIGHPRICE = 0;

    public static final TrafficType DEFAULT_TRAFFICTYPE = TrafficType.TRAFFICTYPE_ALL;

    public static final GuideType DEFAULT_GUIDETYPE = GuideType.COMMON_GUIDE;

    public static final SEX DEFAULT_SEX = SEX.SERECT;

    /**
     * Repeated int32, one tagged wire entry per element; never null after construction, and an
     * absent field gives an empty list.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REPEATED
    )
    public final List<Integer> journeyType;

    /**
     * Null means unset: the field is then skipped when encoding, and it compares unequal to an
     * explicit 0.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer lowPrice;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer highPrice;

    @WireField(
            tag = 4,
            adapter = "com.obririx.api.business.protobuf.TrafficType#ADAPTER"
    )
    public final TrafficType trafficType;

    @WireField(
            tag = 5,
            adapter = "com.obririx.api.business.protobuf.GuideType#ADAPTER"
    )
    public final GuideType guideType;

    @WireField(
            tag = 6,
            adapter = "com.obririx.api.business.protobuf.SEX#ADAPTER"
    )
    public final SEX sex;

    /**
     * Form for messages built in code, carrying no unknown fields.
     */
    public FilterCondition(List<Integer> journeyType, Integer lowPrice, Integer highPrice, TrafficType trafficType, GuideType guideType, SEX sex) {
        this(journeyType, lowPrice, highPrice, trafficType, guideType, sex, ByteString.EMPTY);
    }

    /**
     * Stores an immutable copy of journeyType, so later edits to the caller's or builder's list
     * cannot change this message; unknownFields holds the raw bytes of unrecognised tags and is
     * written back on encoding.
     */
    public FilterCondition(List<Integer> journeyType, Integer lowPrice, Integer highPrice, TrafficType trafficType, GuideType guideType, SEX sex, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.journeyType = Internal.immutableCopyOf("journeyType", journeyType);
        this.lowPrice = lowPrice;
        this.highPrice = highPrice;
        this.trafficType = trafficType;
        this.guideType = guideType;
        this.sex = sex;
    }

    @Override
    public Builder newBuilder() {
        // The list is copied into a fresh mutable one, so adding to builder.journeyType leaves
        // this immutable message untouched; scalars and enum constants are shared as is.
        Builder builder = new Builder();
        builder.journeyType = Internal.copyOf("journeyType", journeyType);
        builder.lowPrice = lowPrice;
        builder.highPrice = highPrice;
        builder.trafficType = trafficType;
        builder.guideType = guideType;
        builder.sex = sex;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FilterCondition)) return false;
        FilterCondition o = (FilterCondition) other;
        // Unknown fields take part in equality, so two messages with identical known fields but
        // different preserved bytes are unequal.
        return unknownFields().equals(o.unknownFields())
                && journeyType.equals(o.journeyType)
                && Internal.equals(lowPrice, o.lowPrice)
                && Internal.equals(highPrice, o.highPrice)
                && Internal.equals(trafficType, o.trafficType)
                && Internal.equals(guideType, o.guideType)
                && Internal.equals(sex, o.sex);
    }

    @Override
    public int hashCode() {
        // hashCode is the inherited cache field, and 0 means not yet computed, so a message whose
        // hash really is 0 is recomputed on every call. Each step multiplies by 37 and adds the
        // next field's hash, with null counting as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + journeyType.hashCode();
            result = result * 37 + (lowPrice != null ? lowPrice.hashCode() : 0);
            result = result * 37 + (highPrice != null ? highPrice.hashCode() : 0);
            result = result * 37 + (trafficType != null ? trafficType.hashCode() : 0);
            result = result * 37 + (guideType != null ? guideType.hashCode() : 0);
            result = result * 37 + (sex != null ? sex.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!journeyType.isEmpty()) builder.append(", journeyType=").append(journeyType);
        if (lowPrice != null) builder.append(", lowPrice=").append(lowPrice);
        if (highPrice != null) builder.append(", highPrice=").append(highPrice);
        if (trafficType != null) builder.append(", trafficType=").append(trafficType);
        if (guideType != null) builder.append(", guideType=").append(guideType);
        if (sex != null) builder.append(", sex=").append(sex);
        // Each appended part starts with ", ", and replacing the first two characters turns ",
        // lowPrice=5" into "FilterCondition{lowPrice=5}". With nothing set the builder is empty,
        // replace clamps its end to the length, and the result is "FilterCondition{}".
        return builder.replace(0, 2, "FilterCondition{").append('}').toString();
    }

    /**
     * Fields are public and may be set directly or through the chained setters; build() can be
     * called repeatedly, since each call takes a new immutable copy of the list.
     */
    public static final class Builder extends Message.Builder<FilterCondition, Builder> {
        public List<Integer> journeyType;

        public Integer lowPrice;

        public Integer highPrice;

        public TrafficType trafficType;

        public GuideType guideType;

        public SEX sex;

        public Builder() {
            journeyType = Internal.newMutableList();
        }

        /**
         * Keeps the caller's list itself, not a copy, after rejecting null elements, so changes to
         * that list before build() show up in the built message.
         */
        public Builder journeyType(List<Integer> journeyType) {
            Internal.checkElementsNotNull(journeyType);
            this.journeyType = journeyType;
            return this;
        }

        public Builder lowPrice(Integer lowPrice) {
            this.lowPrice = lowPrice;
            return this;
        }

        public Builder highPrice(Integer highPrice) {
            this.highPrice = highPrice;
            return this;
        }

        public Builder trafficType(TrafficType trafficType) {
            this.trafficType = trafficType;
            return this;
        }

        public Builder guideType(GuideType guideType) {
            this.guideType = guideType;
            return this;
        }

        public Builder sex(SEX sex) {
            this.sex = sex;
            return this;
        }

        @Override
        public FilterCondition build() {
            // buildUnknownFields() joins everything collected by addUnknownField into one
            // ByteString that travels with the message.
            return new FilterCondition(journeyType, lowPrice, highPrice, trafficType, guideType, sex, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FilterCondition extends ProtoAdapter<FilterCondition> {
        ProtoAdapter_FilterCondition() {
            // LENGTH_DELIMITED: when nested inside another message, this one is written as a
            // length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, FilterCondition.class);
        }

        @Override
        public int encodedSize(FilterCondition value) {
            // Must match what encode() writes byte for byte, because the enclosing length prefix
            // comes from it. Example: lowPrice = 5 alone costs one tag byte plus one varint byte,
            // 2 in all; an empty journeyType adds 0, and a negative int32 takes ten varint bytes.
            return ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(1, value.journeyType)
                    + (value.lowPrice != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.lowPrice) : 0)
                    + (value.highPrice != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.highPrice) : 0)
                    + (value.trafficType != null ? TrafficType.ADAPTER.encodedSizeWithTag(4, value.trafficType) : 0)
                    + (value.guideType != null ? GuideType.ADAPTER.encodedSizeWithTag(5, value.guideType) : 0)
                    + (value.sex != null ? SEX.ADAPTER.encodedSizeWithTag(6, value.sex) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FilterCondition value) throws IOException {
            // Fields go out in tag order and each null one is skipped. Unknown fields are appended
            // last, so after a decode and re-encode they sit after the known fields.
            ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 1, value.journeyType);
            if (value.lowPrice != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.lowPrice);
            if (value.highPrice != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.highPrice);
            if (value.trafficType != null)
                TrafficType.ADAPTER.encodeWithTag(writer, 4, value.trafficType);
            if (value.guideType != null)
                GuideType.ADAPTER.encodeWithTag(writer, 5, value.guideType);
            if (value.sex != null) SEX.ADAPTER.encodeWithTag(writer, 6, value.sex);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FilterCondition decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must be paired with the same token; nextTag returns -1
            // once this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // Each occurrence of tag 1 appends one element to the builder's list, so
                        // entries build up in wire order.
                        builder.journeyType.add(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        // A scalar tag seen twice keeps its last value, because the setter simply
                        // overwrites.
                        builder.lowPrice(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.highPrice(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        // An enum number that TrafficType does not know is kept as a varint
                        // unknown field under tag 4 instead of being dropped. trafficType keeps
                        // its earlier value, and re-encoding still writes the number.
                        try {
                            builder.trafficType(TrafficType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 5:
                        try {
                            builder.guideType(GuideType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 6:
                        try {
                            builder.sex(SEX.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire type and stored,
                        // so it survives a round trip.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public FilterCondition redact(FilterCondition value) {
                // No field here is marked redacted, so only the unknown fields are cleared and
                // every known field is copied through.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }
