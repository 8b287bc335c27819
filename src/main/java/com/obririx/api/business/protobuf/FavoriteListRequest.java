/*
 * Defines the immutable Wire protobuf message for a paged request that carries an optional
 * FavoriteType plus a page number and page size. The message is built through the nested Builder,
 * and the private ProtoAdapter turns it into wire bytes and back. Decoding reads tags into a fresh
 * Builder, and build() then produces the message. Fields with unrecognized tags, and unrecognized
 * enum numbers for tag 1, are kept as unknown fields, so re-encoding writes them back out. equals,
 * hashCode and toString skip or treat as equal the fields that are null, just as encoding does.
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

public final class FavoriteListRequest extends Message<FavoriteListRequest, FavoriteListRequest.Builder> {
    /**
     * Used by the Message base class for encoding, and called directly by other messages that nest
     * this one.
     */
    public static final ProtoAdapter<FavoriteListRequest> ADAPTER =
            new ProtoAdapter_FavoriteListRequest();

    private static final long serialVersionUID = 0L;

    /**
     * This is the proto default only. Nothing in this class puts it in place of a null type, so a
     * request built without a type keeps type as null and omits tag 1 on the wire.
     */
    public static final FavoriteType DEFAULT_TYPE = FavoriteType.FAVORITE_TYPE_JOURNEY;

    public static final Integer DEFAULT_PAGENO = 0;

    public static final Integer DEFAULT_PAGESIZE = 0;

    @WireField(
            tag = 1,
            adapter = "com.obririx.api.business.protobuf.FavoriteType#ADAPTER"
    )
    public final FavoriteType type;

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

    /**
     * Starts with no unknown fields. The four-argument form is the one that decoding and
     * Builder.build() use to carry unknown fields along.
     */
    public FavoriteListRequest(FavoriteType type, Integer pageNo, Integer pageSize) {
        this(type, pageNo, pageSize, ByteString.EMPTY);
    }

    public FavoriteListRequest(FavoriteType type, Integer pageNo, Integer pageSize,
                               ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = type;
        builder.pageNo = pageNo;
        builder.pageSize = pageSize;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FavoriteListRequest)) return false;
        FavoriteListRequest o = (FavoriteListRequest) other;
        // Unknown fields are part of equality, so two requests with the same three values can
        // still differ if one was decoded with extra tags.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(type, o.type)
                && Internal.equals(pageNo, o.pageNo)
                && Internal.equals(pageSize, o.pageSize);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero marks the cached hash as not yet computed. A message whose real hash is 0 simply
        // recomputes it each time, and the result is unchanged.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
            result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (type != null) builder.append(", type=").append(type);
        if (pageNo != null) builder.append(", pageNo=").append(pageNo);
        if (pageSize != null) builder.append(", pageSize=").append(pageSize);
        // Each present field adds a leading ", ", and the replace swaps the first two characters
        // for the class prefix. For example, type GUIDE and pageNo 2 gives
        // "FavoriteListRequest{type=FAVORITE_TYPE_GUIDE, pageNo=2}". With no fields set, the
        // replace acts on an empty buffer and yields "FavoriteListRequest{}".
        return builder.replace(0, 2, "FavoriteListRequest{").append('}').toString();
    }

    /**
     * Mutable and not shared. Setters return this so calls can chain, and fields may be assigned
     * directly.
     */
    public static final class Builder extends Message.Builder<FavoriteListRequest, Builder> {
        public FavoriteType type;

        public Integer pageNo;

        public Integer pageSize;

        public Builder() {
        }

        public Builder type(FavoriteType type) {
            this.type = type;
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
        public FavoriteListRequest build() {
            // Performs no validation, because every field is optional. Null values pass straight
            // through to the message.
            return new FavoriteListRequest(type, pageNo, pageSize, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FavoriteListRequest extends ProtoAdapter<FavoriteListRequest> {
        ProtoAdapter_FavoriteListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, FavoriteListRequest.class);
        }

        @Override
        public int encodedSize(FavoriteListRequest value) {
            // Must match encode field for field: a null field adds nothing, and each present field
            // counts its tag plus its value, followed by the raw unknown-field bytes.
            return (value.type != null ? FavoriteType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
                    + (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.pageNo) : 0)
                    + (value.pageSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageSize) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FavoriteListRequest value) throws IOException {
            if (value.type != null) FavoriteType.ADAPTER.encodeWithTag(writer, 1, value.type);
            if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.pageNo);
            if (value.pageSize != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageSize);
            // Unknown fields are written last, after the known tags, in the order in which they
            // were collected.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FavoriteListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // beginMessage's token limits reading to this message's bytes. nextTag returns -1 when
            // they run out, and endMessage(token) closes those bounds, so the two calls must stay
            // paired.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                try {
                    switch (tag) {
                        case 1:
                            builder.type(FavoriteType.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.pageNo(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 3:
                            builder.pageSize(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            // A tag this version does not know is read raw, using its wire
                            // encoding, and kept so that it survives a round trip.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                    // Raised when tag 1 holds a number that FavoriteType does not define, such as
                    // 7. That number is stored as an unknown varint under the same tag, type stays
                    // null, and re-encoding writes 7 back.
                    builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public FavoriteListRequest redact(FavoriteListRequest value) {
            Builder builder = value.newBuilder();
            // No known field is marked as redacted, so redaction removes only the unknown fields
            // and copies the rest unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
