/*
 * Holds a charge request made of an order number, a charge type and any number of coupon requests,
 * and converts it to and from protobuf bytes with the Wire library. The order number and charge
 * type are both required. A message is immutable, so changes go through newBuilder(): it copies
 * the fields into a mutable Builder, and that Builder's build() checks the required fields and
 * creates a new message. The nested adapter exposed as ADAPTER sizes, writes, reads and redacts
 * messages. Reading fills a Builder tag by tag and then calls build().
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

public final class GetChargeRequest extends Message<GetChargeRequest, GetChargeRequest.Builder> {
    /**
     * The adapter class is private, so callers reach encoding and decoding only through this
     * shared instance, which the Message base also uses.
     */
    public static final ProtoAdapter<GetChargeRequest> ADAPTER = new ProtoAdapter_GetChargeRequest();

    /**
     * These are protobuf default values, but build() never falls back to them, so a missing field
     * still fails instead of taking WX or an empty string.
     */
    public static final ChargeType DEFAULT_CHARGETYPE = ChargeType.WX;

    public static final String DEFAULT_ORDERNO = "";
    private static final long serialVersionUID = 0;
    /**
     * 支付类型
     */
    @WireField(
            tag = 2,
            adapter = "com.obririx.api.business.protobuf.ChargeType#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final ChargeType chargeType;
    /**
     * 优惠券
     */
    @WireField(
            tag = 3,
            adapter = "com.obririx.api.business.protobuf.CouponRequest#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CouponRequest> couponRequest;
    /**
     * 订单号
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String orderNo;

    public GetChargeRequest(String orderNo, ChargeType chargeType, List<CouponRequest> couponRequest) {
        this(orderNo, chargeType, couponRequest, ByteString.EMPTY);
    }

    /**
     * couponRequest is stored as an immutable copy, so later edits to a Builder's list cannot
     * reach this message. unknownFields keeps the bytes of tags this message does not define, so
     * they can be written out again.
     */
    public GetChargeRequest(String orderNo, ChargeType chargeType, List<CouponRequest> couponRequest, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.orderNo = orderNo;
        this.chargeType = chargeType;
        this.couponRequest = Internal.immutableCopyOf("couponRequest", couponRequest);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.orderNo = orderNo;
        builder.chargeType = chargeType;
        // The builder gets its own mutable copy, so adding or removing coupons on it leaves this
        // message unchanged.
        builder.couponRequest = Internal.copyOf("couponRequest", couponRequest);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields take part, so messages with equal known values but different unrecognised
     * bytes are unequal. orderNo and chargeType are dereferenced without a null check, which
     * relies on build() having required them.
     */
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetChargeRequest)) return false;
        GetChargeRequest o = (GetChargeRequest) other;
        return unknownFields().equals(o.unknownFields())
                && orderNo.equals(o.orderNo)
                && chargeType.equals(o.chargeType)
                && couponRequest.equals(o.couponRequest);
    }

    public int hashCode() {
        // hashCode is a cache field inherited from Message, where 0 means not computed yet. A
        // message whose hash really comes out as 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + orderNo.hashCode();
            result = result * 37 + chargeType.hashCode();
            result = result * 37 + couponRequest.hashCode();
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", orderNo=").append(orderNo);
        builder.append(", chargeType=").append(chargeType);
        // The coupon list is left out of the text when it is empty.
        if (!couponRequest.isEmpty()) builder.append(", couponRequest=").append(couponRequest);
        // Every field is appended with a leading ", " and the first two characters are then
        // replaced by the class prefix. For example, orderNo A1, chargeType WX and no coupons give
        // GetChargeRequest{orderNo=A1, chargeType=WX}.
        return builder.replace(0, 2, "GetChargeRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_GetChargeRequest extends ProtoAdapter<GetChargeRequest> {
        ProtoAdapter_GetChargeRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetChargeRequest.class);
        }

        @Override
        public int encodedSize(GetChargeRequest value) {
            // This must equal what encode writes. Each term counts the tag plus the value, the
            // repeated adapter adds one tagged entry per coupon, and unknown fields count at their
            // stored byte length.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.orderNo)
                    + ChargeType.ADAPTER.encodedSizeWithTag(2, value.chargeType)
                    + CouponRequest.ADAPTER.asRepeated().encodedSizeWithTag(3, value.couponRequest)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetChargeRequest value) throws IOException {
            // Fields are written in tag order 1, 2, 3, followed by the kept unknown bytes
            // unchanged.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orderNo);
            ChargeType.ADAPTER.encodeWithTag(writer, 2, value.chargeType);
            CouponRequest.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.couponRequest);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetChargeRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag() returns -1 at the end of this message's bytes. A single-valued tag that
            // appears twice keeps the last value read.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.orderNo(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        try {
                            builder.chargeType(ChargeType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number that ChargeType does not know is kept as an unknown
                            // varint field instead of failing. chargeType then stays unset, so
                            // build() throws unless another tag 2 supplied a known value.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 3:
                        // Each occurrence of tag 3 appends one coupon, which is why the Builder
                        // starts with a mutable list.
                        builder.couponRequest.add(CouponRequest.ADAPTER.decode(reader));
                        break;
                    default:
                        // Any other tag is read according to its wire encoding and kept as an
                        // unknown field, so it survives a decode followed by a re-encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            // The frame opened by beginMessage is closed before building. build() then throws if
            // tag 1 or tag 2 never supplied a value.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GetChargeRequest redact(GetChargeRequest value) {
            // Redaction keeps orderNo and chargeType, redacts each coupon with the coupon's own
            // adapter, and drops all unknown fields.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.couponRequest, CouponRequest.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<GetChargeRequest, Builder> {
        public ChargeType chargeType;

        public List<CouponRequest> couponRequest;

        public String orderNo;

        public Builder() {
            // The list starts empty and mutable so that decode can add coupons one at a time.
            couponRequest = Internal.newMutableList();
        }

        @Override
        public GetChargeRequest build() {
            if (orderNo == null
                    || chargeType == null) {
                // Both required fields are checked in one call, so the error names every missing
                // one. For example, setting only orderNo reports chargeType.
                throw Internal.missingRequiredFields(orderNo, "orderNo",
                        chargeType, "chargeType");
            }
            return new GetChargeRequest(orderNo, chargeType, couponRequest, super.buildUnknownFields());
        }

        public Builder chargeType(ChargeType chargeType) {
            this.chargeType = chargeType;
            return this;
        }

        public Builder couponRequest(List<CouponRequest> couponRequest) {
            // Null elements are rejected immediately, but the caller's list itself is stored.
            // Edits to that list before build() still show up, and build() then copies it.
            Internal.checkElementsNotNull(couponRequest);
            this.couponRequest = couponRequest;
            return this;
        }

        public Builder orderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }
    }
}
