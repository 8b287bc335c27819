/*
 * Carries an order number and a new total price as a Wire protobuf message, with both fields
 * marked required. Callers create instances through Builder, whose build() rejects a missing
 * field. The nested adapter writes orderNo as tag 1 and totalPrice as tag 2, followed by any
 * unknown fields kept from decoding. It decodes through the same Builder, so the required check
 * also applies to incoming bytes. Messages are immutable, and newBuilder() copies the values out
 * for edits.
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

public final class ChangeTotalPriceRequest extends Message<ChangeTotalPriceRequest, ChangeTotalPriceRequest.Builder> {
    public static final ProtoAdapter<ChangeTotalPriceRequest> ADAPTER = new ProtoAdapter_ChangeTotalPriceRequest();
    /**
     * These defaults are only exposed to callers; nothing in this class fills them in, so an
     * absent field still makes build() fail.
     */
    public static final String DEFAULT_ORDERNO = "";
    public static final Float DEFAULT_TOTALPRICE = 0.0f;
    private static final long serialVersionUID = 0;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final String orderNo;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
            label = WireField.Label.REQUIRED,
            tag = 2
    )
    public final Float totalPrice;

    public ChangeTotalPriceRequest(String orderNo, Float totalPrice) {
        // A freshly built message has no unknown fields to carry, so it starts with the empty byte
        // string.
        this(orderNo, totalPrice, ByteString.EMPTY);
    }

    public ChangeTotalPriceRequest(String orderNo, Float totalPrice, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.orderNo = orderNo;
        this.totalPrice = totalPrice;
    }

    /**
     * Copies every field and the unknown-field bytes into a new Builder, so calling build() on an
     * unchanged builder yields an equal message.
     */
    public ChangeTotalPriceRequest.Builder newBuilder() {
        ChangeTotalPriceRequest.Builder builder = new ChangeTotalPriceRequest.Builder();
        builder.orderNo = this.orderNo;
        builder.totalPrice = this.totalPrice;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ChangeTotalPriceRequest)) {
            return false;
        } else {
            ChangeTotalPriceRequest o = (ChangeTotalPriceRequest)other;
            // Unknown fields take part in equality, so two messages with the same orderNo and
            // totalPrice differ if only one was decoded with extra tags. The fields are compared
            // with direct equals calls, relying on the non-null values that build() requires.
            return this.unknownFields().equals(o.unknownFields()) && this.orderNo.equals(o.orderNo) && this.totalPrice.equals(o.totalPrice);
        }
    }

    public int hashCode() {
        // Message caches the hash in this field, with 0 meaning not yet computed; a hash that
        // really works out to 0 is recomputed on each call but stays correct.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.orderNo.hashCode();
            result = result * 37 + this.totalPrice.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", orderNo=").append(this.orderNo);
        builder.append(", totalPrice=").append(this.totalPrice);
        // Each field is appended with a leading ", ", and replacing the first two characters swaps
        // that separator for the class name, e.g. "ChangeTotalPriceRequest{orderNo=A1,
        // totalPrice=9.5}".
        return builder.replace(0, 2, "ChangeTotalPriceRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_ChangeTotalPriceRequest extends ProtoAdapter<ChangeTotalPriceRequest> {
        ProtoAdapter_ChangeTotalPriceRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, ChangeTotalPriceRequest.class);
        }

        public int encodedSize(ChangeTotalPriceRequest value) {
            // For tags below 16 the key takes one byte. For example, orderNo "A123" costs 1 key +
            // 1 length + 4 = 6 bytes, and the float costs 1 + 4 = 5 bytes, plus the raw
            // unknown-field bytes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.orderNo) + ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.totalPrice) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ChangeTotalPriceRequest value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orderNo);
            ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.totalPrice);
            // Unknown fields are written last, after the known tags, as the bytes stored when the
            // message was decoded.
            writer.writeBytes(value.unknownFields());
        }

        public ChangeTotalPriceRequest decode(ProtoReader reader) throws IOException {
            ChangeTotalPriceRequest.Builder builder = new ChangeTotalPriceRequest.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // nextTag() returns -1 at the end of this message; build() then throws if tag 1 or
                // tag 2 never appeared.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        builder.orderNo(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.totalPrice(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    default:
                        // Tags this class does not know are read by their wire encoding and kept
                        // on the builder, so re-encoding the message preserves them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public ChangeTotalPriceRequest redact(ChangeTotalPriceRequest value) {
            ChangeTotalPriceRequest.Builder builder = value.newBuilder();
            // Neither field is marked redacted, so redaction only drops the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ChangeTotalPriceRequest, ChangeTotalPriceRequest.Builder> {
        public String orderNo;
        public Float totalPrice;

        public Builder() {
        }

        public ChangeTotalPriceRequest.Builder orderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public ChangeTotalPriceRequest.Builder totalPrice(Float totalPrice) {
            this.totalPrice = totalPrice;
            return this;
        }

        public ChangeTotalPriceRequest build() {
            // Both fields are required; Internal.missingRequiredFields builds the thrown exception
            // naming whichever of them are null.
            if (this.orderNo != null && this.totalPrice != null) {
                return new ChangeTotalPriceRequest(this.orderNo, this.totalPrice, this.buildUnknownFields());
            } else {
                throw Internal.missingRequiredFields(this.orderNo, "orderNo", this.totalPrice, "totalPrice");
            }
        }
    }
}
