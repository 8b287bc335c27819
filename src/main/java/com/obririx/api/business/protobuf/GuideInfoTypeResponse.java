/*
 * Carries a repeated list of GuideRegisterType messages under field tag 1 and converts it to and
 * from protobuf bytes with the Wire runtime. The nested adapter's decode fills a Builder whose
 * list starts empty and mutable, and build() then freezes that list into the immutable
 * guideTypeList. encode and encodedSize walk the same list in order and append any unknown fields
 * kept from decoding. newBuilder copies the list back out, so a message can be edited without
 * touching the original.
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

public final class GuideInfoTypeResponse extends Message<GuideInfoTypeResponse, GuideInfoTypeResponse.Builder> {
    /**
     * Passed to the superclass in the constructor, so every instance serializes through the nested
     * adapter below.
     */
    public static final ProtoAdapter<GuideInfoTypeResponse> ADAPTER = new ProtoAdapter_GuideInfoTypeResponse();
    private static final long serialVersionUID = 0L;
    @WireField(adapter = "com.obririx.api.business.protobuf.GuideRegisterType#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<GuideRegisterType> guideTypeList;

    public GuideInfoTypeResponse(List<GuideRegisterType> guideTypeList) {
        this(guideTypeList, ByteString.EMPTY);
    }

    public GuideInfoTypeResponse(List<GuideRegisterType> guideTypeList, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The stored list is an immutable copy, so later changes to a builder's list or to the
        // caller's list do not alter a built message.
        this.guideTypeList = Internal.immutableCopyOf("guideTypeList", guideTypeList);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Gives the builder a mutable copy, so additions made through it leave this message's list
        // unchanged.
        builder.guideTypeList = Internal.copyOf("guideTypeList", guideTypeList);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GuideInfoTypeResponse)) return false;
        GuideInfoTypeResponse o = (GuideInfoTypeResponse) other;
        return unknownFields().equals(o.unknownFields())
                && guideTypeList.equals(o.guideTypeList);
    }

    @Override
    public int hashCode() {
        // A cached value of zero means the hash is not yet computed; a message whose combined hash
        // really is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + guideTypeList.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part starts with ", " and the replace below swaps that first separator for the
        // class prefix: one element X yields GuideInfoTypeResponse{guideTypeList=[X]}, and an
        // empty list turns the empty buffer into GuideInfoTypeResponse{}.
        if (!guideTypeList.isEmpty()) builder.append(", guideTypeList=").append(guideTypeList);
        return builder.replace(0, 2, "GuideInfoTypeResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GuideInfoTypeResponse, Builder> {
        public List<GuideRegisterType> guideTypeList;

        /**
         * Starts with an empty mutable list so decode can add each tag-1 element straight into it.
         */
        public Builder() {
            guideTypeList = Internal.newMutableList();
        }

        public Builder guideTypeList(List<GuideRegisterType> guideTypeList) {
            Internal.checkElementsNotNull(guideTypeList);
            // Keeps the caller's list itself, not a copy, after rejecting null elements; build()
            // is where the immutable copy is made.
            this.guideTypeList = guideTypeList;
            return this;
        }

        @Override
        public GuideInfoTypeResponse build() {
            return new GuideInfoTypeResponse(guideTypeList, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GuideInfoTypeResponse extends ProtoAdapter<GuideInfoTypeResponse> {
        ProtoAdapter_GuideInfoTypeResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GuideInfoTypeResponse.class);
        }

        @Override
        public int encodedSize(GuideInfoTypeResponse value) {
            // Must equal the bytes encode writes: each element is sized with its own tag-1 key and
            // length prefix, plus the raw unknown-field bytes.
            return GuideRegisterType.ADAPTER.asRepeated().encodedSizeWithTag(1, value.guideTypeList)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GuideInfoTypeResponse value) throws IOException {
            GuideRegisterType.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.guideTypeList);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GuideInfoTypeResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // Tag 1 may appear many times; each occurrence appends one element,
                        // keeping wire order.
                        builder.guideTypeList.add(GuideRegisterType.ADAPTER.decode(reader));
                        break;
                    default:
                        // Unknown tags are decoded by their wire type and kept, so re-encoding the
                        // message writes them back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GuideInfoTypeResponse redact(GuideInfoTypeResponse value) {
            Builder builder = value.newBuilder();
            // Each element is replaced by GuideRegisterType's own redacted form, and unknown
            // fields are dropped because their meaning is not known here.
            Internal.redactElements(builder.guideTypeList, GuideRegisterType.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
