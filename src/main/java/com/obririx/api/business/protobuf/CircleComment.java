/*
 * Holds one comment as a Wire protobuf message: an integer id, a nested User, a creation time
 * string and the text, all optional. Builder.build() accepts any combination of them, including
 * all null. The nested adapter encodes only the non-null fields under tags 1 to 4, delegating the
 * user to User.ADAPTER, and then appends preserved unknown fields. Decoding reads tags into a
 * Builder until the message ends, and redaction walks into the nested User. Instances are
 * immutable; newBuilder() copies them for edits.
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

public final class CircleComment extends Message<CircleComment, CircleComment.Builder> {
    public static final ProtoAdapter<CircleComment> ADAPTER = new ProtoAdapter_CircleComment();
    /**
     * These defaults are not filled in anywhere in this class; absent fields stay null after
     * decoding.
     */
    public static final Integer DEFAULT_ID = 0;
    public static final String DEFAULT_CREATETIME = "";
    public static final String DEFAULT_CONTENT = "";
    private static final long serialVersionUID = 0;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer id;
    @WireField(
            adapter = "com.obririx.api.business.protobuf.User#ADAPTER",
            tag = 2
    )
    public final User user;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String createTime;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String content;

    public CircleComment(Integer id, User user, String createTime, String content) {
        this(id, user, createTime, content, ByteString.EMPTY);
    }

    public CircleComment(Integer id, User user, String createTime, String content, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.user = user;
        this.createTime = createTime;
        this.content = content;
    }

    public CircleComment.Builder newBuilder() {
        CircleComment.Builder builder = new CircleComment.Builder();
        builder.id = this.id;
        // Only the reference is copied, so the builder and this message share the same User
        // object.
        builder.user = this.user;
        builder.createTime = this.createTime;
        builder.content = this.content;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof CircleComment)) {
            return false;
        } else {
            CircleComment o = (CircleComment)other;
            // Any of the four fields may be null, so each is compared with Internal.equals.
            // Unknown fields also count, so a message carrying extra tags differs from one without
            // them.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.id, o.id) && Internal.equals(this.user, o.user) && Internal.equals(this.createTime, o.createTime) && Internal.equals(this.content, o.content);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Null fields add 0 before the next multiply by 37, so a field's position matters: id
            // 5 with no user mixes in differently from no id with a user hashing to 5.
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.id != null ? this.id.hashCode() : 0);
            result = result * 37 + (this.user != null ? this.user.hashCode() : 0);
            result = result * 37 + (this.createTime != null ? this.createTime.hashCode() : 0);
            result = result * 37 + (this.content != null ? this.content.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.id != null) {
            builder.append(", id=").append(this.id);
        }

        if (this.user != null) {
            builder.append(", user=").append(this.user);
        }

        if (this.createTime != null) {
            builder.append(", createTime=").append(this.createTime);
        }

        if (this.content != null) {
            builder.append(", content=").append(this.content);
        }

        // When every field is null the builder is empty, and replace(0, 2, ...) clamps its end to
        // length 0, giving "CircleComment{}".
        return builder.replace(0, 2, "CircleComment{").append('}').toString();
    }

    private static final class ProtoAdapter_CircleComment extends ProtoAdapter<CircleComment> {
        ProtoAdapter_CircleComment() {
            super(FieldEncoding.LENGTH_DELIMITED, CircleComment.class);
        }

        public int encodedSize(CircleComment value) {
            // Each term is skipped for a null field. For a comment holding only id 7, the total is
            // 1 key byte + 1 varint byte = 2 bytes, plus unknown fields. The user term comes from
            // User.ADAPTER and covers the nested message with its key and length prefix.
            return (value.id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.id) : 0) + (value.user != null ? User.ADAPTER.encodedSizeWithTag(2, value.user) : 0) + (value.createTime != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.createTime) : 0) + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.content) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, CircleComment value) throws IOException {
            if (value.id != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id);
            }

            if (value.user != null) {
                // The nested user is written as a length-delimited field under tag 2, using User's
                // own adapter.
                User.ADAPTER.encodeWithTag(writer, 2, value.user);
            }

            if (value.createTime != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.createTime);
            }

            if (value.content != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.content);
            }

            writer.writeBytes(value.unknownFields());
        }

        public CircleComment decode(ProtoReader reader) throws IOException {
            CircleComment.Builder builder = new CircleComment.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // Since no field is required, build() here does not fail on missing fields; an
                // empty message decodes to an all-null comment.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        builder.id(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        // The builder setter overwrites, so if tag 2 appears more than once, the
                        // last user read is kept.
                        builder.user(User.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.createTime(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.content(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are kept as unknown fields so that re-encoding
                        // preserves them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public CircleComment redact(CircleComment value) {
            CircleComment.Builder builder = value.newBuilder();
            // Redaction reaches into the nested user through User.ADAPTER.redact, then drops this
            // message's own unknown fields.
            if (builder.user != null) {
                builder.user = User.ADAPTER.redact(builder.user);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CircleComment, CircleComment.Builder> {
        public Integer id;
        public User user;
        public String createTime;
        public String content;

        public Builder() {
        }

        public CircleComment.Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public CircleComment.Builder user(User user) {
            this.user = user;
            return this;
        }

        public CircleComment.Builder createTime(String createTime) {
            this.createTime = createTime;
            return this;
        }

        public CircleComment.Builder content(String content) {
            this.content = content;
            return this;
        }

        public CircleComment build() {
            // With no required fields there is no null check, and the builder's unknown fields are
            // wrapped into the new message.
            return new CircleComment(this.id, this.user, this.createTime, this.content, this.buildUnknownFields());
        }
    }
}
