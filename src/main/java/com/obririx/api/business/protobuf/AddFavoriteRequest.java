/*
 * Holds one request with a required FavoriteType plus an optional number and two optional strings,
 * and converts it to and from the protobuf wire format. Callers fill a Builder and call build, and
 * ADAPTER's decode goes through the same Builder, so a missing type makes building fail instead of
 * producing a message. Encoding writes type unconditionally and the other fields only when
 * non-null, followed by any unknown tags kept from decoding. equals, hashCode and toString all
 * rely on type being non-null, which build guarantees.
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

public final class AddFavoriteRequest extends Message<AddFavoriteRequest, AddFavoriteRequest.Builder> {
    /**
     * Single shared codec passed to the Message superclass by every constructor.
     */
    public static final ProtoAdapter<AddFavoriteRequest> ADAPTER = new ProtoAdapter_AddFavoriteRequest();
    private static final long serialVersionUID = 0;
    /**
     * Assigned in the static block below rather than inline.
     */
    public static final FavoriteType DEFAULT_TYPE;
    public static final Long DEFAULT_OBJID = 0L;
    public static final String DEFAULT_CONTENT = "";
    public static final String DEFAULT_SENDERID = "";
    /**
     * Marked REQUIRED: build rejects a null type, and encode, equals, hashCode and toString read
     * it without a null check.
     */
    @WireField(
            adapter = "com.obririx.api.business.protobuf.FavoriteType#ADAPTER",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final FavoriteType type;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 2
    )
    public final Long objId;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String content;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String senderId;

    public AddFavoriteRequest(FavoriteType type, Long objId, String content, String senderId) {
        this(type, objId, content, senderId, ByteString.EMPTY);
    }

    public AddFavoriteRequest(FavoriteType type, Long objId, String content, String senderId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.objId = objId;
        this.content = content;
        this.senderId = senderId;
    }

    @Override
    public AddFavoriteRequest.Builder newBuilder() {
        AddFavoriteRequest.Builder builder = new AddFavoriteRequest.Builder();
        builder.type = this.type;
        builder.objId = this.objId;
        builder.content = this.content;
        builder.senderId = this.senderId;
        // Keeps unknown tags, including unrecognised enum numbers stored under tag 1, so they are
        // re-emitted if the rebuilt message is encoded.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AddFavoriteRequest)) {
            return false;
        } else {
            AddFavoriteRequest o = (AddFavoriteRequest)other;
            // type is compared with equals directly because build never lets it be null; the
            // optional fields use Internal.equals so two nulls count as equal.
            return this.unknownFields().equals(o.unknownFields()) && this.type.equals(o.type) && Internal.equals(this.objId, o.objId) && Internal.equals(this.content, o.content) && Internal.equals(this.senderId, o.senderId);
        }
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, using 0 as the not-yet-computed
        // marker, so a real hash of 0 is simply recomputed each time.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.type.hashCode();
            result = result * 37 + (this.objId != null ? this.objId.hashCode() : 0);
            result = result * 37 + (this.content != null ? this.content.hashCode() : 0);
            result = result * 37 + (this.senderId != null ? this.senderId.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // type is always printed; the optional fields appear only when non-null. Example: type
        // plus objId 5 gives ", type=…, objId=5" before the leading ", " is replaced below.
        builder.append(", type=").append(this.type);
        if (this.objId != null) {
            builder.append(", objId=").append(this.objId);
        }

        if (this.content != null) {
            builder.append(", content=").append(this.content);
        }

        if (this.senderId != null) {
            builder.append(", senderId=").append(this.senderId);
        }

        // The first two characters are always the ", " added for type, so they are replaced by the
        // class name and opening brace.
        return builder.replace(0, 2, "AddFavoriteRequest{").append('}').toString();
    }

    static {
        DEFAULT_TYPE = FavoriteType.FAVORITE_TYPE_JOURNEY;
    }

    private static final class ProtoAdapter_AddFavoriteRequest extends ProtoAdapter<AddFavoriteRequest> {
        ProtoAdapter_AddFavoriteRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, AddFavoriteRequest.class);
        }

        @Override
        public int encodedSize(AddFavoriteRequest value) {
            // Must match encode exactly because it becomes the length prefix when this message is
            // nested: the type tag is always counted and each optional field only when non-null.
            // Example: objId 5 adds one tag byte and one varint byte.
            return FavoriteType.ADAPTER.encodedSizeWithTag(1, value.type) + (value.objId != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.objId) : 0) + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.content) : 0) + (value.senderId != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.senderId) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AddFavoriteRequest value) throws IOException {
            // No null check here, so encoding relies on type having been set through build.
            FavoriteType.ADAPTER.encodeWithTag(writer, 1, value.type);
            if (value.objId != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.objId);
            }

            if (value.content != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content);
            }

            if (value.senderId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.senderId);
            }

            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AddFavoriteRequest decode(ProtoReader reader) throws IOException {
            AddFavoriteRequest.Builder builder = new AddFavoriteRequest.Builder();
            // The token ties beginMessage to endMessage so the reader can check this message's
            // bytes were consumed exactly.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // -1 marks the end of this message's bytes; build then throws if tag 1 never
                // produced a known enum value.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        try {
                            // If tag 1 holds an unrecognised number, type stays unset, so unless a
                            // later tag 1 carries a known value the final build fails for the
                            // missing field.
                            builder.type(FavoriteType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Unknown enum values are kept as raw varints
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                        }
                        break;
                    case 2:
                        builder.objId(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 3:
                        builder.content(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.senderId(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire type and kept as
                        // an unknown field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        @Override
        public AddFavoriteRequest redact(AddFavoriteRequest value) {
            // Only unknown fields are removed; type and the optional fields are kept as they are.
            AddFavoriteRequest.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<AddFavoriteRequest, AddFavoriteRequest.Builder> {
        public FavoriteType type;
        public Long objId;
        public String content;
        public String senderId;

        public Builder() {
        }

        public AddFavoriteRequest.Builder type(FavoriteType type) {
            this.type = type;
            return this;
        }

        public AddFavoriteRequest.Builder objId(Long objId) {
            this.objId = objId;
            return this;
        }

        public AddFavoriteRequest.Builder content(String content) {
            this.content = content;
            return this;
        }

        public AddFavoriteRequest.Builder senderId(String senderId) {
            this.senderId = senderId;
            return this;
        }

        @Override
        public AddFavoriteRequest build() {
            // Rejects a missing type by throwing the exception built by
            // Internal.missingRequiredFields; decoding reaches this too when the bytes carry no
            // usable tag 1.
            if (this.type == null) {
                throw Internal.missingRequiredFields(this.type, "type");
            } else {
                return new AddFavoriteRequest(this.type, this.objId, this.content, this.senderId, super.buildUnknownFields());
            }
        }
    }
}
