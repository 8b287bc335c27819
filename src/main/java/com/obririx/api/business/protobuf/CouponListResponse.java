/*
 * Wraps a repeated list of Coupon messages as a Wire protobuf message and converts it to and from
 * the wire format. The adapter encodes each coupon as its own length-delimited field 1, decoding
 * appends one coupon per occurrence of tag 1 to a Builder list, and build() creates the message.
 * There is no required field, so an empty input decodes to an empty list. newBuilder() returns a
 * Builder seeded from an existing message.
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

public final class CouponListResponse extends Message<CouponListResponse, CouponListResponse.Builder> {
    public static final ProtoAdapter<CouponListResponse> ADAPTER = new ProtoAdapter_CouponListResponse();

    private static final long serialVersionUID = 0L;

    /**
     * 优惠券
     */
    @WireField(
        tag = 1,
        adapter = "com.obririx.api.business.protobuf.Coupon#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<Coupon> coupons;

    public CouponListResponse(List<Coupon> coupons) {
        this(coupons, ByteString.EMPTY);
    }

    public CouponListResponse(List<Coupon> coupons, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Stored through Internal.immutableCopyOf, so the message holds an immutable list; equals
        // and hashCode then compare and hash it element by element through Coupon's own methods.
        this.coupons = Internal.immutableCopyOf("coupons", coupons);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.coupons = Internal.copyOf("coupons", coupons);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CouponListResponse)) return false;
        CouponListResponse o = (CouponListResponse) other;
        return unknownFields().equals(o.unknownFields())
                && coupons.equals(o.coupons);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + coupons.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!coupons.isEmpty()) builder.append(", coupons=").append(coupons);
        // With no coupons the StringBuilder is empty; StringBuilder.replace clamps its end to the
        // length, so the result is just "CouponListResponse{}".
        return builder.replace(0, 2, "CouponListResponse{").append('}').toString();
    }

    private static final class ProtoAdapter_CouponListResponse extends ProtoAdapter<CouponListResponse> {
        ProtoAdapter_CouponListResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, CouponListResponse.class);
        }

        @Override
        public int encodedSize(CouponListResponse value) {
            // Each coupon costs a one-byte key, a length varint and the coupon's own encodedSize;
            // an empty list contributes 0 bytes.
            return Coupon.ADAPTER.asRepeated().encodedSizeWithTag(1, value.coupons)
                + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CouponListResponse value) throws IOException {
            Coupon.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.coupons);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CouponListResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each tag-1 occurrence decodes one nested coupon, whose own build() throws if
                    // its required fields are missing, so one bad element fails the whole
                    // response.
                    case 1: builder.coupons.add(Coupon.ADAPTER.decode(reader)); break;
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
        public CouponListResponse redact(CouponListResponse value) {
            Builder builder = value.newBuilder();
            // Each coupon is redacted through Coupon's adapter, which drops that coupon's unknown
            // fields, before this message's own unknown fields are dropped.
            Internal.redactElements(builder.coupons, Coupon.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<CouponListResponse, Builder> {
        public List<Coupon> coupons;

        public Builder() {
            coupons = Internal.newMutableList();
        }

        /**
         * 优惠券
         */
        public Builder coupons(List<Coupon> coupons) {
            // Null elements are rejected here; the caller's list object itself is kept, so changes
            // made to it before build() are included.
            Internal.checkElementsNotNull(coupons);
            this.coupons = coupons;
            return this;
        }

        @Override
        public CouponListResponse build() {
            return new CouponListResponse(coupons, super.buildUnknownFields());
        }
    }
}
