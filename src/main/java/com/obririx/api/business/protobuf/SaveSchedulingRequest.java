/*
 * Holds one schedule receiver (a 64-bit id, a name, a phone number and an optional nested Image)
 * as an immutable Wire protobuf message. Values are collected in a Builder and passed by build to
 * the constructor, together with any unknown fields. The nested adapter writes tags 1 to 4 in
 * order and reads them back into a fresh Builder. Its size method adds up the same parts, so the
 * predicted size matches the bytes written. Decode and redact both end in Builder.build, so every
 * instance goes through the same constructor.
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

public final class SaveSchedulingRequest extends Message<SaveSchedulingRequest, SaveSchedulingRequest.Builder> {

    /**
     * Tag 1, encoded as a protobuf int32. A null value means the field is absent, and nothing is
     * written for it.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer schedulingId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer templateId;
    /**
     * Tag 3 is repeated. Each element is written as its own tagged ItineraryDataItem, and decoding
     * appends one element for each occurrence.
     */
    @WireField(adapter = "com.obririx.api.business.protobuf.ItineraryDataItem#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
    public final List<ItineraryDataItem> itineraryDataItems;
    private static final long serialVersionUID = 0;
    /**
     * A single codec shared by all instances. Every constructor hands it to Message, so the base
     * class can serialize any request.
     */
    public static final ProtoAdapter<SaveSchedulingRequest> ADAPTER = new ProtoAdapter_SaveSchedulingRequest();

    /**
     * These defaults are not substituted by the constructors shown, so an unset integer field
     * stays null rather than becoming 0.
     */
    public static final Integer DEFAULT_SCHEDULINGID = 0;
    public static final Integer DEFAULT_TEMPLATEID = 0;

    public SaveSchedulingRequest(Integer schedulingId, Integer templateId, List<ItineraryDataItem> itineraryDataItems) {
        this(schedulingId, templateId, itineraryDataItems, ByteString.EMPTY);
    }

    public SaveSchedulingRequest(Integer schedulingId, Integer templateId, List<ItineraryDataItem> itineraryDataItems, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.schedulingId = schedulingId;
        this.templateId = templateId;
        this.itineraryDataItems = Internal.immutableCopyOf("itineraryDataItems", itineraryDataItems);
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes into the builder, so calling build on it
        // without changes gives a message equal to this one.
        Builder builder = new Builder();
        builder.schedulingId = this.schedulingId;
        builder.templateId = this.templateId;
        builder.itineraryDataItems = Internal.copyOf("itineraryDataItems", this.itineraryDataItems);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof SaveSchedulingRequest)) {
            return false;
        } else {
            SaveSchedulingRequest other = (SaveSchedulingRequest)object;
            // Unknown fields are compared as well as the declared ones. Two requests decoded from
            // bytes that carry different unrecognized tags are therefore not equal.
            return this.unknownFields().equals(other.unknownFields()) && Internal.equals(this.schedulingId, other.schedulingId) && Internal.equals(this.templateId, other.templateId) && this.itineraryDataItems.equals(other.itineraryDataItems);
        }
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means "not yet computed". A
        // message whose hash really comes out as 0 is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies by 37 and then adds the next field, with a null field adding 0.
            // For example, with unknown-field hash h, schedulingId 5 and templateId null, the
            // value is (h*37+5)*37 before the list term is added.
            result = result * 37 + (this.schedulingId != null ? this.schedulingId.hashCode() : 0);
            result = result * 37 + (this.templateId != null ? this.templateId.hashCode() : 0);
            result = result * 37 + this.itineraryDataItems.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", ". The final replace swaps the first of
        // these two-character prefixes for the class name and brace.
        if (this.schedulingId != null) {
            builder.append(", schedulingId=").append(this.schedulingId);
        }
        if (this.templateId != null) {
            builder.append(", templateId=").append(this.templateId);
        }
        if (!this.itineraryDataItems.isEmpty()) {
            builder.append(", itineraryDataItems=").append(this.itineraryDataItems);
        }
        // If no field was appended, the builder is empty. StringBuilder.replace clamps the end
        // index to the length, so the output is SaveSchedulingRequest{}.
        return builder.replace(0, 2, "SaveSchedulingRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_SaveSchedulingRequest extends ProtoAdapter<SaveSchedulingRequest> {
        ProtoAdapter_SaveSchedulingRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, SaveSchedulingRequest.class);
        }

        @Override
        public int encodedSize(SaveSchedulingRequest request) {
            // This must add up exactly what encode writes, in the same cases. Null scalars
            // contribute 0, and the unknown fields count at their raw byte length.
            return (request.schedulingId != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, request.schedulingId) : 0) + (request.templateId != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, request.templateId) : 0) + ItineraryDataItem.ADAPTER.asRepeated().encodedSizeWithTag(3, request.itineraryDataItems) + request.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SaveSchedulingRequest request) throws IOException {
            if (request.schedulingId != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, request.schedulingId);
            }

            if (request.templateId != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, request.templateId);
            }

            ItineraryDataItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, request.itineraryDataItems);
            // Unknown fields captured during decoding are written back unchanged, so tags this
            // class does not know survive a decode and re-encode.
            writer.writeBytes(request.unknownFields());
        }

        @Override
        public SaveSchedulingRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage to close this message's
            // scope. nextTag returns -1 once the message's bytes are used up.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // The setter overwrites any earlier value, so when tag 1 repeats, the last
                        // occurrence wins.
                        builder.schedulingId(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.templateId(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        // Each tag-3 occurrence appends one item. For example, input tags 1, 3, 3
                        // give a list of two items.
                        builder.itineraryDataItems.add(ItineraryDataItem.ADAPTER.decode(reader));
                        break;
                    default:
                        // An unrecognized tag is read with the raw adapter for its wire encoding
                        // and stored on the builder, so it is kept rather than skipped.
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public SaveSchedulingRequest redact(SaveSchedulingRequest request) {
            // Starts from a full copy of the request, redacts each list element through its own
            // adapter and drops the unknown fields. The two integer fields pass through unchanged.
            Builder builder = request.newBuilder();
            Internal.redactElements(builder.itineraryDataItems, ItineraryDataItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SaveSchedulingRequest, SaveSchedulingRequest.Builder> {

		public Integer schedulingId;
        public Integer templateId;
        /**
         * Starts as an empty list so that decode can append to it directly.
         */
        public List<ItineraryDataItem> itineraryDataItems = Internal.newMutableList();

        public Builder() {
        }

        public Builder schedulingId(Integer schedulingId) {
            this.schedulingId = schedulingId;
            return this;
        }

        public Builder templateId(Integer templateId) {
            this.templateId = templateId;
            return this;
        }

        public Builder itineraryDataItems(List<ItineraryDataItem> itineraryDataItems) {
            // Rejects null elements, then keeps a reference to the caller's list. Any change the
            // caller makes to that list before build is still seen.
            Internal.checkElementsNotNull(itineraryDataItems);
            this.itineraryDataItems = itineraryDataItems;
            return this;
        }

        @Override
        public SaveSchedulingRequest build() {
            return new SaveSchedulingRequest(this.schedulingId, this.templateId, this.itineraryDataItems, super.buildUnknownFields());
        }
    }
}
