/*
 * Holds the reply to a charge request: an optional charge-info string and a required flag telling
 * whether coupons paid the whole charge. Encoding goes through the Wire adapter in ADAPTER. A
 * message is immutable; newBuilder() copies it into a Builder, and build() refuses to create a
 * message without couponFullPay. Decoding reads tags into a Builder and then builds, so bytes that
 * lack tag 2 fail to decode.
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

public final class GetChargeResponse extends Message<GetChargeResponse, GetChargeResponse.Builder> {
    public static final ProtoAdapter<GetChargeResponse> ADAPTER = new ProtoAdapter_GetChargeResponse();

    /**
     * These are protobuf default values that build() does not apply, so an unset couponFullPay is
     * an error rather than false.
     */
    public static final Boolean DEFAULT_COUPONFULLPAY = false;

    public static final String DEFAULT_CHARGEINFO = "";
    private static final long serialVersionUID = 0;
    /**
     * 支付信息
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String chargeInfo;
    /**
     * 优惠券是否完全支付
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED
    )
    public final Boolean couponFullPay;

    public GetChargeResponse(String chargeInfo, Boolean couponFullPay) {
        this(chargeInfo, couponFullPay, ByteString.EMPTY);
    }

    /**
     * A null chargeInfo means the field is absent. unknownFields keeps unrecognised tags so they
     * can be written out again.
     */
    public GetChargeResponse(String chargeInfo, Boolean couponFullPay, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.chargeInfo = chargeInfo;
        this.couponFullPay = couponFullPay;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.chargeInfo = chargeInfo;
        builder.couponFullPay = couponFullPay;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetChargeResponse)) return false;
        GetChargeResponse o = (GetChargeResponse) other;
        // chargeInfo is compared in a null-tolerant way because it is optional. couponFullPay is
        // dereferenced directly, relying on build() having required it.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(chargeInfo, o.chargeInfo)
                && couponFullPay.equals(o.couponFullPay);
    }

    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null chargeInfo contributes 0, which agrees with the null-tolerant equals. The
            // result is cached in the inherited hashCode field, where 0 means not computed yet.
            result = result * 37 + (chargeInfo != null ? chargeInfo.hashCode() : 0);
            result = result * 37 + couponFullPay.hashCode();
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each field is appended with a leading ", " that replace(0, 2, ...) turns into the
        // prefix. With chargeInfo null and couponFullPay true the result is
        // GetChargeResponse{couponFullPay=true}.
        if (chargeInfo != null) builder.append(", chargeInfo=").append(chargeInfo);
        builder.append(", couponFullPay=").append(couponFullPay);
        return builder.replace(0, 2, "GetChargeResponse{").append('}').toString();
    }

    private static final class ProtoAdapter_GetChargeResponse extends ProtoAdapter<GetChargeResponse> {
        ProtoAdapter_GetChargeResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetChargeResponse.class);
        }

        @Override
        public int encodedSize(GetChargeResponse value) {
            // An absent chargeInfo adds 0 bytes, matching encode, which skips it. Tag 2 always
            // adds two bytes: one for the tag and one for the boolean value.
            return (value.chargeInfo != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.chargeInfo) : 0)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.couponFullPay)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetChargeResponse value) throws IOException {
            // Tag 1 is written only when chargeInfo is present, so on the wire null stays distinct
            // from an empty string.
            if (value.chargeInfo != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.chargeInfo);
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.couponFullPay);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetChargeResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop reads until nextTag() returns -1. If a tag repeats, the later value
            // overwrites the earlier one.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.chargeInfo(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.couponFullPay(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read according to their wire encoding and kept, so
                        // they survive a decode followed by a re-encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            // This throws when tag 2 never appeared, because build() requires couponFullPay.
            return builder.build();
        }

        @Override
        public GetChargeResponse redact(GetChargeResponse value) {
            // Redaction keeps both known fields and drops only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<GetChargeResponse, Builder> {
        public String chargeInfo;

        public Boolean couponFullPay;

        public Builder() {
        }

        @Override
        public GetChargeResponse build() {
            // Only couponFullPay is checked; chargeInfo may stay null.
            if (couponFullPay == null) {
                throw Internal.missingRequiredFields(couponFullPay, "couponFullPay");
            }
            return new GetChargeResponse(chargeInfo, couponFullPay, super.buildUnknownFields());
        }

        public Builder chargeInfo(String chargeInfo) {
            this.chargeInfo = chargeInfo;
            return this;
        }

        public Builder couponFullPay(Boolean couponFullPay) {
            this.couponFullPay = couponFullPay;
            return this;
        }
    }
}
