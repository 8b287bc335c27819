/*
 * Holds one optional 32-bit integer, fromUserId, as a protobuf message that can be built,
 * compared, printed and turned to and from bytes. The nested adapter writes the field under tag 1
 * and then appends any unknown fields. Decode fills a Builder, and build turns it into a new
 * instance. Bytes read under tags this class does not know are kept and written back out
 * unchanged, so a round trip does not lose them.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ServiceConsultationReq extends Message<ServiceConsultationReq, ServiceConsultationReq.Builder> {
    /**
     * Shared by every instance through the Message constructor; encoding, decoding, sizing and
     * redaction all go through it.
     */
    public static final ProtoAdapter<ServiceConsultationReq> ADAPTER = new ProtoAdapter_ServiceConsultationReq();

    private static final long serialVersionUID = 0L;

    /**
     * Decode does not apply this value: when tag 1 is absent, fromUserId stays null.
     */
    public static final Integer DEFAULT_FROMUSERID = 0;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer fromUserId;

    public ServiceConsultationReq(Integer fromUserId) {
        this(fromUserId, ByteString.EMPTY);
    }



    /**
     * unknownFields carries bytes for tags outside this schema; the one-argument constructor
     * passes an empty ByteString.
     */
    public ServiceConsultationReq(Integer fromUserId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.fromUserId = fromUserId;
    }

    public ServiceConsultationReq.Builder newBuilder() {
        ServiceConsultationReq.Builder builder = new ServiceConsultationReq.Builder();
        builder.fromUserId = this.fromUserId;
        // Copies the unknown fields too, so calling build on an unchanged builder gives an equal
        // message.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof ServiceConsultationReq)) {
            return false;
        } else {
            ServiceConsultationReq o = (ServiceConsultationReq)other;
            // Unknown fields take part in equality, so two messages with the same fromUserId but
            // different leftover bytes are not equal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.fromUserId, o.fromUserId);
        }
    }

    public int hashCode() {
        // hashCode is a cache field inherited from Message, and zero means not yet computed, so a
        // message whose hash really is zero recomputes it on each call.
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode() * 37 + (this.fromUserId != null?this.fromUserId.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.fromUserId != null) {
            builder.append(", fromUserId=").append(this.fromUserId);
        }

        // Each field adds a leading ", ", and replace swaps those first two characters for the
        // class name and brace. With fromUserId 7 this gives
        // "ServiceConsultationReq{fromUserId=7}"; with it null, the empty buffer becomes
        // "ServiceConsultationReq{}".
        return builder.replace(0, 2, "ServiceConsultationReq{").append('}').toString();
    }

    private static final class ProtoAdapter_ServiceConsultationReq extends ProtoAdapter<ServiceConsultationReq> {
        ProtoAdapter_ServiceConsultationReq() {
            super(FieldEncoding.LENGTH_DELIMITED, ServiceConsultationReq.class);
        }

        public int encodedSize(ServiceConsultationReq value) {
            // Must agree with encode byte for byte, so a null field adds nothing. For fromUserId 5
            // the tag key and the varint 5 take one byte each, 2 bytes in all; a negative value
            // takes 11, because int32 varints are sign-extended to ten bytes.
            return (value.fromUserId != null?ProtoAdapter.INT32.encodedSizeWithTag(1, value.fromUserId):0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ServiceConsultationReq value) throws IOException {
            if(value.fromUserId != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.fromUserId);
            }

            writer.writeBytes(value.unknownFields());
        }

        public ServiceConsultationReq decode(ProtoReader reader) throws IOException {
            ServiceConsultationReq.Builder builder = new ServiceConsultationReq.Builder();
            // The token from beginMessage marks this message's bounds and must be passed to
            // endMessage once all its tags are read.
            long token = reader.beginMessage();

            while(true) {
                int nextTag;
                // nextTag returns -1 at the end of the message; the outer loop runs only once and
                // returns after it.
                while((nextTag = reader.nextTag()) != -1) {
                    switch(nextTag) {
                        case 1:
                            // A repeated tag 1 overwrites the earlier value, so the last one read
                            // wins.
                            builder.fromUserId(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            // Unknown tags are read with the raw adapter for their wire type and
                            // stored so that encode can write them back.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(nextTag, fieldEncoding, value);
                    }
                }

                reader.endMessage(token);
                return builder.build();
            }
        }

        public ServiceConsultationReq redact(ServiceConsultationReq value) {
            // redact keeps fromUserId as it is and only drops the unknown fields.
            ServiceConsultationReq.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ServiceConsultationReq, ServiceConsultationReq.Builder> {
        public Integer fromUserId;

        public Builder() {
        }

        public ServiceConsultationReq.Builder fromUserId(Integer fromUserId) {
            this.fromUserId = fromUserId;
            return this;
        }

        public ServiceConsultationReq build() {
            // No field is required here, so build always succeeds and fromUserId may be null.
            return new ServiceConsultationReq(this.fromUserId, super.buildUnknownFields());
        }
    }
}
