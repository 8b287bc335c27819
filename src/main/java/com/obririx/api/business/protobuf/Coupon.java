/*
 * Holds nine coupon fields as an immutable Wire protobuf message, four of them required (tags 2 to
 * 5) and five optional, and converts it to and from the protobuf wire format. Values arrive
 * through the constructors, through Builder.build(), or through the nested adapter's decode, which
 * sets each field on a fresh Builder and then builds it, so build() is where missing required
 * fields are rejected. newBuilder() copies every field and the unknown bytes back into a Builder
 * for making a changed copy. An absent optional field stays null all the way through and is
 * skipped by encodedSize, encode, hashCode and toString.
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

public final class Coupon extends Message<Coupon, Coupon.Builder> {
    public static final ProtoAdapter<Coupon> ADAPTER = new ProtoAdapter_Coupon();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are not filled in by this class: a decoded message without tag 8, for
     * instance, has canConsumer == null rather than false, and likewise for the other optional
     * fields.
     */
    public static final Integer DEFAULT_ID = 0;

    public static final String DEFAULT_CARDID = "";

    public static final String DEFAULT_COUPONCODE = "";

    public static final Float DEFAULT_REDUCECOST = 0.0F;

    public static final Float DEFAULT_LEASTCOST = 0.0F;

    public static final String DEFAULT_STARTTIMESTR = "";

    public static final String DEFAULT_ENDTIMESTR = "";

    public static final Boolean DEFAULT_CANCONSUMER = false;

    public static final String DEFAULT_REMARK = "";

    /**
     * 优惠券id
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer id;

    /**
     * 优惠券卡id
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED
    )
    public final String cardId;

    /**
     * 优惠券标识码
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED
    )
    public final String couponCode;

    /**
     * 抵用金额
     */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
        label = WireField.Label.REQUIRED
    )
    public final Float reduceCost;

    /**
     * 消费最少金额
     */
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
        label = WireField.Label.REQUIRED
    )
    public final Float leastCost;

    /**
     * 开始时间
     */
    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String startTimeStr;

    /**
     * 结束时间
     */
    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String endTimeStr;

    /**
     * 能否抵用
     */
    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean canConsumer;

    /**
     * 备注
     */
    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String remark;

    public Coupon(Integer id, String cardId, String couponCode, Float reduceCost, Float leastCost,
        String startTimeStr, String endTimeStr, Boolean canConsumer, String remark) {
        this(id, cardId, couponCode, reduceCost, leastCost, startTimeStr, endTimeStr, canConsumer, remark, ByteString.EMPTY);
    }

    /**
     * Stores each argument as given; required fields are enforced only by Builder.build(), and
     * unknownFields holds raw bytes of unrecognized fields that encode writes back unchanged.
     */
    public Coupon(Integer id, String cardId, String couponCode, Float reduceCost, Float leastCost,
        String startTimeStr, String endTimeStr, Boolean canConsumer, String remark,
        ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.cardId = cardId;
        this.couponCode = couponCode;
        this.reduceCost = reduceCost;
        this.leastCost = leastCost;
        this.startTimeStr = startTimeStr;
        this.endTimeStr = endTimeStr;
        this.canConsumer = canConsumer;
        this.remark = remark;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.cardId = cardId;
        builder.couponCode = couponCode;
        builder.reduceCost = reduceCost;
        builder.leastCost = leastCost;
        builder.startTimeStr = startTimeStr;
        builder.endTimeStr = endTimeStr;
        builder.canConsumer = canConsumer;
        builder.remark = remark;
        // Carrying the unknown bytes over lets a message rebuilt from this builder still re-encode
        // fields this class does not recognize.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Coupon)) return false;
        Coupon o = (Coupon) other;
        // Required fields use plain equals since build() rejects nulls for them, while optional
        // ones go through Internal.equals so two nulls match. Float.equals compares bit patterns,
        // so two NaN amounts are equal but 0.0f and -0.0f are not.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(id, o.id)
                && cardId.equals(o.cardId)
                && couponCode.equals(o.couponCode)
                && reduceCost.equals(o.reduceCost)
                && leastCost.equals(o.leastCost)
                && Internal.equals(startTimeStr, o.startTimeStr)
                && Internal.equals(endTimeStr, o.endTimeStr)
                && Internal.equals(canConsumer, o.canConsumer)
                && Internal.equals(remark, o.remark);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not yet computed. Each field folds
        // in as result * 37 + its hash, and a null optional field adds 0, so a missing id still
        // multiplies the running value by 37.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + cardId.hashCode();
            result = result * 37 + couponCode.hashCode();
            result = result * 37 + reduceCost.hashCode();
            result = result * 37 + leastCost.hashCode();
            result = result * 37 + (startTimeStr != null ? startTimeStr.hashCode() : 0);
            result = result * 37 + (endTimeStr != null ? endTimeStr.hashCode() : 0);
            result = result * 37 + (canConsumer != null ? canConsumer.hashCode() : 0);
            result = result * 37 + (remark != null ? remark.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field adds a part beginning with ", ", and the replace below swaps the
        // first two characters for "Coupon{", e.g. ", id=7, cardId=a, ..." becomes "Coupon{id=7,
        // cardId=a, ...}"; null optional fields are left out.
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        builder.append(", cardId=").append(cardId);
        builder.append(", couponCode=").append(couponCode);
        builder.append(", reduceCost=").append(reduceCost);
        builder.append(", leastCost=").append(leastCost);
        if (startTimeStr != null) builder.append(", startTimeStr=").append(startTimeStr);
        if (endTimeStr != null) builder.append(", endTimeStr=").append(endTimeStr);
        if (canConsumer != null) builder.append(", canConsumer=").append(canConsumer);
        if (remark != null) builder.append(", remark=").append(remark);
        return builder.replace(0, 2, "Coupon{").append('}').toString();
    }

    private static final class ProtoAdapter_Coupon extends ProtoAdapter<Coupon> {
        ProtoAdapter_Coupon() {
            super(FieldEncoding.LENGTH_DELIMITED, Coupon.class);
        }

        @Override
        public int encodedSize(Coupon value) {
            // Null optional fields add 0 bytes; required fields are always counted. Each key here
            // fits in one byte since every tag is below 16, so a FLOAT field takes 1 + 4 = 5 bytes
            // and a STRING field such as cardId "abc" takes 1 + 1 + 3 = 5 bytes (key, length,
            // UTF-8 bytes).
            return (value.id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.id) : 0)
                + ProtoAdapter.STRING.encodedSizeWithTag(2, value.cardId)
                + ProtoAdapter.STRING.encodedSizeWithTag(3, value.couponCode)
                + ProtoAdapter.FLOAT.encodedSizeWithTag(4, value.reduceCost)
                + ProtoAdapter.FLOAT.encodedSizeWithTag(5, value.leastCost)
                + (value.startTimeStr != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.startTimeStr) : 0)
                + (value.endTimeStr != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.endTimeStr) : 0)
                + (value.canConsumer != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.canConsumer) : 0)
                + (value.remark != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.remark) : 0)
                + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Coupon value) throws IOException {
            // Fields go out in tag order with nulls skipped, then the unknown bytes kept from
            // decoding are appended unchanged, matching the sum in encodedSize.
            if (value.id != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cardId);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.couponCode);
            ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.reduceCost);
            ProtoAdapter.FLOAT.encodeWithTag(writer, 5, value.leastCost);
            if (value.startTimeStr != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.startTimeStr);
            if (value.endTimeStr != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.endTimeStr);
            if (value.canConsumer != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.canConsumer);
            if (value.remark != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.remark);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Coupon decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up; if a tag occurs twice the
            // later value wins, because each case only calls the setter again.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.id(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.cardId(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.couponCode(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.reduceCost(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 5: builder.leastCost(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 6: builder.startTimeStr(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.endTimeStr(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.canConsumer(ProtoAdapter.BOOL.decode(reader)); break;
                    case 9: builder.remark(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognized tags are read with the raw adapter for their wire type and
                        // kept as unknown fields, so encode writes them back after the known ones.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws here if any of tags 2 to 5 was missing from the input.
            return builder.build();
        }

        @Override
        public Coupon redact(Coupon value) {
            // No declared field is removed or masked; redaction only drops the unknown fields,
            // leaving every known value as it was.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable holder filled by the setters or by the adapter's decode; every field starts null and
     * nothing is checked until build().
     */
    public static final class Builder extends Message.Builder<Coupon, Builder> {
        public Integer id;

        public String cardId;

        public String couponCode;

        public Float reduceCost;

        public Float leastCost;

        public String startTimeStr;

        public String endTimeStr;

        public Boolean canConsumer;

        public String remark;

        public Builder() {
        }

        /**
         * 优惠券id
         */
        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        /**
         * 优惠券卡id
         */
        public Builder cardId(String cardId) {
            this.cardId = cardId;
            return this;
        }

        /**
         * 优惠券标识码
         */
        public Builder couponCode(String couponCode) {
            this.couponCode = couponCode;
            return this;
        }

        /**
         * 抵用金额
         */
        public Builder reduceCost(Float reduceCost) {
            this.reduceCost = reduceCost;
            return this;
        }

        /**
         * 消费最少金额
         */
        public Builder leastCost(Float leastCost) {
            this.leastCost = leastCost;
            return this;
        }

        /**
         * 开始时间
         */
        public Builder startTimeStr(String startTimeStr) {
            this.startTimeStr = startTimeStr;
            return this;
        }

        /**
         * 结束时间
         */
        public Builder endTimeStr(String endTimeStr) {
            this.endTimeStr = endTimeStr;
            return this;
        }

        /**
         * 能否抵用
         */
        public Builder canConsumer(Boolean canConsumer) {
            this.canConsumer = canConsumer;
            return this;
        }

        /**
         * 备注
         */
        public Builder remark(String remark) {
            this.remark = remark;
            return this;
        }

        @Override
        public Coupon build() {
            // A null in any of the four required fields fails the build; missingRequiredFields
            // receives value and name pairs so it can name each one that is null, e.g. both cardId
            // and leastCost when neither was set.
            if (cardId == null
                    || couponCode == null
                    || reduceCost == null
                    || leastCost == null) {
                throw Internal.missingRequiredFields(cardId, "cardId",
                    couponCode, "couponCode",
                    reduceCost, "reduceCost",
                    leastCost, "leastCost");
            }
            // Optional fields pass through even when null; buildUnknownFields turns the fields
            // collected by addUnknownField into the bytes the message keeps.
            return new Coupon(id, cardId, couponCode, reduceCost, leastCost, startTimeStr, endTimeStr, canConsumer, remark, super.buildUnknownFields());
        }
    }
}
