/*
 * Immutable protobuf request holding a required INT64 id and a required string content, with
 * ADAPTER turning it into bytes and back. Both fields must be non-null: build() checks them, and
 * equals, hashCode, toString and the adapter use them without null checks, so both are always
 * encoded and always printed. Decoding fills a Builder tag by tag, keeps unrecognised tags as
 * unknownFields, and ends in build(), so input lacking either tag fails.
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

/**
 * 【更新我的收藏】
 */
public final class UpdateFavoriteRequest extends Message<UpdateFavoriteRequest, UpdateFavoriteRequest.Builder> {
    public static final ProtoAdapter<UpdateFavoriteRequest> ADAPTER = new ProtoAdapter_UpdateFavoriteRequest();

    private static final long serialVersionUID = 0L;

    /**
     * Proto defaults that the class never applies; a missing id or content makes build() throw
     * rather than fall back to 0 or an empty string.
     */
    public static final Long DEFAULT_ID = 0L;

    public static final String DEFAULT_CONTENT = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String content;

    /**
     * Does not check for null the way build() does, so callers must pass non-null values, because
     * equals, hashCode and encoding use both fields directly.
     */
    public UpdateFavoriteRequest(Long id, String content) {
        this(id, content, ByteString.EMPTY);
    }

    public UpdateFavoriteRequest(Long id, String content, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.content = content;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.content = content;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UpdateFavoriteRequest)) return false;
        UpdateFavoriteRequest o = (UpdateFavoriteRequest) other;
        // Unknown bytes count toward equality; id and content are compared directly because both
        // are required.
        return unknownFields().equals(o.unknownFields())
                && id.equals(o.id)
                && content.equals(o.content);
    }

    @Override
    public int hashCode() {
        // Cached hash with 0 meaning not yet computed; the unknown fields' hash is multiplied by
        // 37 before each field's hash is added.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + id.hashCode();
            result = result * 37 + content.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Both parts start with ", " and the first two characters are replaced by the prefix, so
        // id 7 and content "x" print as "UpdateFavoriteRequest{id=7, content=x}".
        builder.append(", id=").append(id);
        builder.append(", content=").append(content);
        return builder.replace(0, 2, "UpdateFavoriteRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_UpdateFavoriteRequest extends ProtoAdapter<UpdateFavoriteRequest> {
        ProtoAdapter_UpdateFavoriteRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, UpdateFavoriteRequest.class);
        }

        @Override
        public int encodedSize(UpdateFavoriteRequest value) {
            // Must equal what encode writes. For id 7 and content "x": the tag 1 key and one
            // varint byte make 2, and the tag 2 key, length byte and one UTF-8 byte make 3, so 5
            // bytes before unknown fields.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.content)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UpdateFavoriteRequest value) throws IOException {
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UpdateFavoriteRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must go back to endMessage; nextTag gives -1 when this
            // message's bytes are used up, and a repeated tag keeps its last value.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.id(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.content(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Tags other than 1 and 2 are stored raw by wire type, so they are written
                        // back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public UpdateFavoriteRequest redact(UpdateFavoriteRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<UpdateFavoriteRequest, Builder> {
        public Long id;

        public String content;

        public Builder() {
        }

        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        @Override
        public UpdateFavoriteRequest build() {
            // missingRequiredFields takes name and value pairs and reports the ones still null,
            // for instance only content when id was set.
            if (id == null || content == null) {
                throw Internal.missingRequiredFields(id, "id",
                        content, "content");
            }
            return new UpdateFavoriteRequest(id, content, super.buildUnknownFields());
        }
    }
}
