/*
 * Wraps a list of ScheduleReceiver messages as one immutable Wire protobuf message, with the list
 * as its only field. Callers fill the Builder's list and call build, which hands the list and any
 * unknown fields to the constructor. The nested adapter writes each receiver as its own tag-1
 * entry followed by the unknown bytes, and reads them back by appending one receiver per tag-1
 * occurrence. Redaction delegates each element to ScheduleReceiver's adapter.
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

public final class ScheduleReceiverListResponse extends Message<ScheduleReceiverListResponse, ScheduleReceiverListResponse.Builder> {

    /**
     * Repeated tag 1. Each receiver is encoded as a separate tagged nested message, not as one
     * packed block.
     */
    @WireField(adapter = "com.obririx.api.business.protobuf.ScheduleReceiver#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<ScheduleReceiver> receiverList;
    private static final long serialVersionUID = 0;
    public static final ProtoAdapter<ScheduleReceiverListResponse> ADAPTER = new ProtoAdapter_ScheduleReceiverListResponse();

    public ScheduleReceiverListResponse(List<ScheduleReceiver> receiverList) {
        // Builds the response with no unknown fields, so only the receiver entries are encoded.
        this(receiverList, ByteString.EMPTY);
    }

    public ScheduleReceiverListResponse(List<ScheduleReceiver> receiverList, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.receiverList = Internal.immutableCopyOf("receiverList", receiverList);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder receives the list and the unknown bytes, so building it unchanged gives an
        // equal response.
        builder.receiverList = Internal.copyOf("receiverList", this.receiverList);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof ScheduleReceiverListResponse)) {
            return false;
        } else {
            ScheduleReceiverListResponse other = (ScheduleReceiverListResponse)object;
            // Unknown fields count toward equality, so two responses with the same receivers but
            // different unrecognized tags are not equal.
            return this.unknownFields().equals(other.unknownFields()) && this.receiverList.equals(other.receiverList);
        }
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, where 0 means "not computed yet". It is
        // (unknown-field hash)*37 plus the list's hash.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.receiverList.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out, so a response with no receivers prints as
        // ScheduleReceiverListResponse{}. This works because replace clamps its range on an empty
        // builder.
        if (!this.receiverList.isEmpty()) {
            builder.append(", receiverList=").append(this.receiverList);
        }
        return builder.replace(0, 2, "ScheduleReceiverListResponse{").append('}').toString();
    }

    private static final class ProtoAdapter_ScheduleReceiverListResponse extends ProtoAdapter<ScheduleReceiverListResponse> {
        ProtoAdapter_ScheduleReceiverListResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, ScheduleReceiverListResponse.class);
        }

        @Override
        public int encodedSize(ScheduleReceiverListResponse response) {
            // The size is the repeated entries plus the raw unknown-field bytes, which is exactly
            // what encode writes.
            return ScheduleReceiver.ADAPTER.asRepeated().encodedSizeWithTag(1, response.receiverList) + response.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ScheduleReceiverListResponse response) throws IOException {
            ScheduleReceiver.ADAPTER.asRepeated().encodeWithTag(writer, 1, response.receiverList);
            // Unknown fields read during decoding are written back after the receivers, so they
            // survive a decode and re-encode.
            writer.writeBytes(response.unknownFields());
        }

        @Override
        public ScheduleReceiverListResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage. nextTag returns -1 once
            // this message's bytes are used up.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // Each tag-1 occurrence appends one decoded receiver. For example, three
                        // tag-1 entries give a list of three receivers, in wire order.
                        builder.receiverList.add(ScheduleReceiver.ADAPTER.decode(reader));
                        break;
                    default:
                        // An unrecognized tag is read with the raw adapter for its encoding and
                        // stored on the builder instead of being dropped.
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public ScheduleReceiverListResponse redact(ScheduleReceiverListResponse response) {
            Builder builder = response.newBuilder();
            // Each receiver in the copied list is redacted through ScheduleReceiver's adapter, and
            // the unknown fields are then dropped.
            Internal.redactElements(builder.receiverList, ScheduleReceiver.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ScheduleReceiverListResponse, ScheduleReceiverListResponse.Builder> {
        
    	/**
    	 * Starts as an empty list so that decode can append to it without calling the setter.
    	 */
    	public List<ScheduleReceiver> receiverList = Internal.newMutableList();

        public Builder() {
        }

        public Builder receiverList(List<ScheduleReceiver> receiverList) {
            // Rejects null elements, then keeps the caller's list reference itself, so later
            // changes to that list before build are still seen.
            Internal.checkElementsNotNull(receiverList);
            this.receiverList = receiverList;
            return this;
        }

        @Override
        public ScheduleReceiverListResponse build() {
            // Builds from the current list and the unknown fields collected so far. The builder
            // can be reused afterwards.
            return new ScheduleReceiverListResponse(this.receiverList, super.buildUnknownFields());
        }
    }
}
