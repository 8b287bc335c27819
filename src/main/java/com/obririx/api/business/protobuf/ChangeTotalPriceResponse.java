/*
 * Carries the result of a total-price change as a Wire protobuf message. totalPrice and deposit
 * are required floats, while imTips and channelFeeStr are optional strings. Builder collects the
 * values, and build() rejects a missing required field. The nested adapter encodes tags 1, 2, 3
 * and 5 in that order, followed by preserved unknown fields, and decodes by routing each tag into
 * a Builder. Optional fields stay null when absent and are then left out of encoding and toString;
 * newBuilder() copies an instance back into an editable builder.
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

public final class ChangeTotalPriceResponse extends Message<ChangeTotalPriceResponse, ChangeTotalPriceResponse.Builder> {
    public static final ProtoAdapter<ChangeTotalPriceResponse> ADAPTER = new ProtoAdapter_ChangeTotalPriceResponse();
    /**
     * These defaults are not applied by Builder or the adapter, so an absent optional field
     * decodes as null rather than as its default.
     */
    public static final Float DEFAULT_TOTALPRICE = 0.0F;
    public static final Float DEFAULT_DEPOSIT = 0.0F;
    public static final String DEFAULT_IMTIPS = "";
    public static final String DEFAULT_CHANNELFEESTR = "";
    private static final long serialVersionUID = 0;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final Float totalPrice;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
            label = WireField.Label.REQUIRED,
            tag = 2
    )
    public final Float deposit;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String imTips;
    /**
     * Tag 4 has no field in this class, so a tag 4 on the wire is kept as an unknown field.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String channelFeeStr;

    public ChangeTotalPriceResponse(Float totalPrice, Float deposit, String imTips, String channelFeeStr) {
        this(totalPrice, deposit, imTips, channelFeeStr, ByteString.EMPTY);
    }

    public ChangeTotalPriceResponse(Float totalPrice, Float deposit, String imTips, String channelFeeStr, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.totalPrice = totalPrice;
        this.deposit = deposit;
        this.imTips = imTips;
        this.channelFeeStr = channelFeeStr;
    }

    /**
     * Carries the unknown-field bytes along so that a rebuilt message encodes the same tags it was
     * decoded with.
     */
    public ChangeTotalPriceResponse.Builder newBuilder() {
        ChangeTotalPriceResponse.Builder builder = new ChangeTotalPriceResponse.Builder();
        builder.totalPrice = this.totalPrice;
        builder.deposit = this.deposit;
        builder.imTips = this.imTips;
        builder.channelFeeStr = this.channelFeeStr;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ChangeTotalPriceResponse)) {
            return false;
        } else {
            ChangeTotalPriceResponse o = (ChangeTotalPriceResponse)other;
            // The required floats are compared with Float.equals, which treats NaN as equal to NaN
            // and 0.0f as different from -0.0f. The optional strings go through Internal.equals,
            // which accepts null on either side.
            return this.unknownFields().equals(o.unknownFields()) && this.totalPrice.equals(o.totalPrice) && this.deposit.equals(o.deposit) && Internal.equals(this.imTips, o.imTips) && Internal.equals(this.channelFeeStr, o.channelFeeStr);
        }
    }

    public int hashCode() {
        // The hash is cached in the Message field; each null optional field adds 0 before the next
        // multiply by 37.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.totalPrice.hashCode();
            result = result * 37 + this.deposit.hashCode();
            result = result * 37 + (this.imTips != null ? this.imTips.hashCode() : 0);
            result = result * 37 + (this.channelFeeStr != null ? this.channelFeeStr.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", totalPrice=").append(this.totalPrice);
        builder.append(", deposit=").append(this.deposit);
        // Optional fields appear only when set, so with both null the result reads e.g.
        // "ChangeTotalPriceResponse{totalPrice=10.0, deposit=2.0}".
        if (this.imTips != null) {
            builder.append(", imTips=").append(this.imTips);
        }

        if (this.channelFeeStr != null) {
            builder.append(", channelFeeStr=").append(this.channelFeeStr);
        }

        return builder.replace(0, 2, "ChangeTotalPriceResponse{").append('}').toString();
    }

    private static final class ProtoAdapter_ChangeTotalPriceResponse extends ProtoAdapter<ChangeTotalPriceResponse> {
        ProtoAdapter_ChangeTotalPriceResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, ChangeTotalPriceResponse.class);
        }

        public int encodedSize(ChangeTotalPriceResponse value) {
            // Each float takes a 1-byte key plus a fixed 4 bytes, so a response holding only the
            // required fields encodes to 10 bytes plus any unknown fields.
            return ProtoAdapter.FLOAT.encodedSizeWithTag(1, value.totalPrice) + ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.deposit) + (value.imTips != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.imTips) : 0) + (value.channelFeeStr != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.channelFeeStr) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ChangeTotalPriceResponse value) throws IOException {
            ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.totalPrice);
            ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.deposit);
            // Optional strings are written only when non-null; this must stay in step with
            // encodedSize, which counts the same fields under the same conditions.
            if (value.imTips != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.imTips);
            }

            if (value.channelFeeStr != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.channelFeeStr);
            }

            writer.writeBytes(value.unknownFields());
        }

        public ChangeTotalPriceResponse decode(ProtoReader reader) throws IOException {
            ChangeTotalPriceResponse.Builder builder = new ChangeTotalPriceResponse.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // At the end of the message, build() throws if tag 1 or tag 2 was missing, while
                // absent tags 3 and 5 simply leave nulls.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        builder.totalPrice(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 2:
                        builder.deposit(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 3:
                        builder.imTips(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.channelFeeStr(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag, including 4, is read with the raw adapter for its wire
                        // type and stored as an unknown field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public ChangeTotalPriceResponse redact(ChangeTotalPriceResponse value) {
            ChangeTotalPriceResponse.Builder builder = value.newBuilder();
            // No field is marked redacted, so redaction only drops the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ChangeTotalPriceResponse, ChangeTotalPriceResponse.Builder> {
        public Float totalPrice;
        public Float deposit;
        public String imTips;
        public String channelFeeStr;

        public Builder() {
        }

        public ChangeTotalPriceResponse.Builder totalPrice(Float totalPrice) {
            this.totalPrice = totalPrice;
            return this;
        }

        public ChangeTotalPriceResponse.Builder deposit(Float deposit) {
            this.deposit = deposit;
            return this;
        }

        public ChangeTotalPriceResponse.Builder imTips(String imTips) {
            this.imTips = imTips;
            return this;
        }

        public ChangeTotalPriceResponse.Builder channelFeeStr(String channelFeeStr) {
            this.channelFeeStr = channelFeeStr;
            return this;
        }

        public ChangeTotalPriceResponse build() {
            // Only totalPrice and deposit are checked; imTips and channelFeeStr may be null.
            if (this.totalPrice != null && this.deposit != null) {
                return new ChangeTotalPriceResponse(this.totalPrice, this.deposit, this.imTips, this.channelFeeStr, this.buildUnknownFields());
            } else {
                throw Internal.missingRequiredFields(this.totalPrice, "totalPrice", this.deposit, "deposit");
            }
        }
    }
}
