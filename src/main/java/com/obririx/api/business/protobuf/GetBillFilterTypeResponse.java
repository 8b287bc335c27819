/*
 * Carries a list of BillFilterType entries as a repeated protobuf field and converts it to and
 * from the wire format through Wire. The Builder collects entries in a mutable list, and build
 * hands that list to the constructor, which keeps an immutable copy. The adapter writes each
 * element under tag 1 and decodes by appending one element per tag 1 occurrence. It keeps
 * unrecognised tags as unknown-field bytes.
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

public final class GetBillFilterTypeResponse extends Message<GetBillFilterTypeResponse, GetBillFilterTypeResponse.Builder> {
    public static final ProtoAdapter<GetBillFilterTypeResponse> ADAPTER = new ProtoAdapter_GetBillFilterTypeResponse();
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.obririx.api.business.protobuf.BillFilterType#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<BillFilterType> billFilterTypes;

    public GetBillFilterTypeResponse(List<BillFilterType> billFilterTypes) {
        this(billFilterTypes, ByteString.EMPTY);
    }

    public GetBillFilterTypeResponse(List<BillFilterType> billFilterTypes, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Copies into an immutable list, so later changes to the list passed in, such as a
        // builder's list, do not reach the message.
        this.billFilterTypes = Internal.immutableCopyOf("billFilterTypes", billFilterTypes);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Gives the builder its own mutable copy, so adding to the builder does not touch this
        // message's list.
        builder.billFilterTypes = Internal.copyOf("billFilterTypes", this.billFilterTypes);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetBillFilterTypeResponse)) {
            return false;
        }
        GetBillFilterTypeResponse o = (GetBillFilterTypeResponse) other;
        // List equality depends on order, so the same entries in a different order make the
        // messages unequal.
        return unknownFields().equals(o.unknownFields()) && this.billFilterTypes.equals(o.billFilterTypes);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // An empty list still contributes its list hash; the value is the unknown-field hash times
        // 37 plus the list hash.
        int computed = (unknownFields().hashCode() * 37) + this.billFilterTypes.hashCode();
        this.hashCode = computed;
        return computed;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list adds nothing; replace then clamps its end to the empty buffer's length,
        // which yields GetBillFilterTypeResponse{}.
        if (!this.billFilterTypes.isEmpty()) {
            builder.append(", billFilterTypes=").append(this.billFilterTypes);
        }
        return builder.replace(0, 2, "GetBillFilterTypeResponse{").append('}').toString();
    }

    private static final class ProtoAdapter_GetBillFilterTypeResponse extends ProtoAdapter<GetBillFilterTypeResponse> {
        ProtoAdapter_GetBillFilterTypeResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetBillFilterTypeResponse.class);
        }

        @Override
        public int encodedSize(GetBillFilterTypeResponse value) {
            // The repeated adapter counts each element as its own tagged, length-prefixed entry,
            // so an empty list adds 0 bytes.
            return BillFilterType.ADAPTER.asRepeated().encodedSizeWithTag(1, value.billFilterTypes) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetBillFilterTypeResponse value) throws IOException {
            BillFilterType.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.billFilterTypes);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetBillFilterTypeResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each tag 1 occurrence appends one element, so duplicates are kept in the
                    // order they were read.
                    builder.billFilterTypes.add(BillFilterType.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public GetBillFilterTypeResponse redact(GetBillFilterTypeResponse value) {
            Builder builder = value.newBuilder();
            // Redacts each element with that element's adapter and also drops this message's
            // unknown bytes.
            Internal.redactElements(builder.billFilterTypes, BillFilterType.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GetBillFilterTypeResponse, Builder> {
        /**
         * Starts as an empty mutable list so that decode can append to it without calling a setter
         * first.
         */
        public List<BillFilterType> billFilterTypes = Internal.newMutableList();

        public Builder billFilterTypes(List<BillFilterType> billFilterTypes) {
            // Rejects null elements up front; the list is then kept by reference until build
            // copies it.
            Internal.checkElementsNotNull(billFilterTypes);
            this.billFilterTypes = billFilterTypes;
            return this;
        }

        @Override
        public GetBillFilterTypeResponse build() {
            return new GetBillFilterTypeResponse(this.billFilterTypes, super.buildUnknownFields());
        }
    }
}
