/*
 * Holds a request for one page of comments on a circle and converts it to and from protobuf wire
 * bytes. The request has a required circle id plus an optional page number and page size.
 * Instances are immutable, and changes go through newBuilder(), whose build() enforces the
 * required id. The nested adapter, shared through ADAPTER, encodes tags 1 to 3 followed by any
 * unknown bytes. It decodes by feeding each tag into a Builder and calling build(), so decoded
 * input without tag 1 fails.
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

public final class CircleCommentListRequest extends Message<CircleCommentListRequest, CircleCommentListRequest.Builder> {
    private static final long serialVersionUID = 0;

    /**
     * Passed to the superclass by every constructor, so serialization of any instance goes through
     * the nested adapter.
     */
    public static final ProtoAdapter<CircleCommentListRequest> ADAPTER = new ProtoAdapter_CircleCommentListRequest();

    /**
     * Nothing in this class substitutes these values for null fields, so an absent pageNo or
     * pageSize stays null rather than reading as 0.
     */
    public static final Integer DEFAULT_CIRCLEID = 0;

    public static final Integer DEFAULT_PAGENO = 0;

    public static final Integer DEFAULT_PAGESIZE = 0;

    /**
     * build() rejects null here, but the public constructors do not. Equals, hashCode, encodedSize
     * and encode all use this field without a null check, so callers of the constructors must pass
     * a non-null value.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer circleId;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer pageNo;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer pageSize;

    public CircleCommentListRequest(Integer circleId, Integer pageNo, Integer pageSize) {
        this(circleId, pageNo, pageSize, ByteString.EMPTY);
    }

    public CircleCommentListRequest(Integer circleId, Integer pageNo, Integer pageSize, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.circleId = circleId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.circleId = circleId;
        builder.pageNo = pageNo;
        builder.pageSize = pageSize;
        // Carries the unknown fields over, so a round trip through the builder keeps bytes this
        // class does not understand.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CircleCommentListRequest)) return false;
        CircleCommentListRequest o = (CircleCommentListRequest) other;
        return unknownFields().equals(o.unknownFields())
                && circleId.equals(o.circleId)
                && Internal.equals(pageNo, o.pageNo)
                && Internal.equals(pageSize, o.pageSize);
    }

    @Override
    public int hashCode() {
        // Cached in the superclass field, where 0 means not yet computed, so a message whose hash
        // really is 0 recomputes it on every call. The result is ((unknown*37 + circleId)*37 +
        // pageNo)*37 + pageSize, with each null field counting as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + circleId.hashCode();
            result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
            result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part starts with ", " and the first two characters are later replaced by the class
        // name. For circleId=7, pageNo=2 and no pageSize, this gives
        // CircleCommentListRequest{circleId=7, pageNo=2}.
        builder.append(", circleId=").append(circleId);
        if (pageNo != null) builder.append(", pageNo=").append(pageNo);
        if (pageSize != null) builder.append(", pageSize=").append(pageSize);
        return builder.replace(0, 2, "CircleCommentListRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CircleCommentListRequest, Builder> {
        public Integer circleId;

        public Integer pageNo;

        public Integer pageSize;

        public Builder circleId(Integer circleId) {
            this.circleId = circleId;
            return this;
        }

        public Builder pageNo(Integer pageNo) {
            this.pageNo = pageNo;
            return this;
        }

        public Builder pageSize(Integer pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        @Override
        public CircleCommentListRequest build() {
            // Fails when decoded input lacked tag 1 or the caller never set circleId; pageNo and
            // pageSize may stay null.
            if (circleId == null) {
                throw Internal.missingRequiredFields(circleId, "circleId");
            }
            return new CircleCommentListRequest(circleId, pageNo, pageSize, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CircleCommentListRequest extends ProtoAdapter<CircleCommentListRequest> {
        ProtoAdapter_CircleCommentListRequest() {
            // Length-delimited because an embedded message is written as a byte length followed by
            // its fields.
            super(FieldEncoding.LENGTH_DELIMITED, CircleCommentListRequest.class);
        }

        @Override
        public int encodedSize(CircleCommentListRequest value) {
            // Must match exactly what encode writes, since the length prefix of an enclosing
            // message depends on it. For example, circleId=5 costs one tag byte plus one varint
            // byte, 2 in all, while a negative int32 takes 10 varint bytes under protobuf rules.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.circleId)
                    + (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.pageNo) : 0)
                    + (value.pageSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageSize) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CircleCommentListRequest value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.circleId);
            if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.pageNo);
            if (value.pageSize != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageSize);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CircleCommentListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. A repeated scalar tag overwrites the
            // earlier value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.circleId(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.pageNo(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.pageSize(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // An unrecognized tag is read raw by its wire type and kept, so it
                        // survives re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the nested message with the token from beginMessage before build() runs.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CircleCommentListRequest redact(CircleCommentListRequest value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are dropped; every declared field is kept because none is marked
            // for redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
