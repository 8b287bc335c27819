/*
 * Defines the immutable Wire protobuf message pairing a User with a text string, where both fields
 * are marked required. The Builder enforces this in build(), which throws if either field is
 * missing. Because decoding ends in build(), bytes that lack tag 1 or tag 2 fail to decode. The
 * private ProtoAdapter encodes both fields unconditionally, and redaction passes the nested user
 * through User's own adapter.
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

public final class FavoriteText extends Message<FavoriteText, FavoriteText.Builder> {
    public static final ProtoAdapter<FavoriteText> ADAPTER = new ProtoAdapter_FavoriteText();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_CONTENT = "";

    /**
     * Being marked REQUIRED is why the checks in encode, equals and hashCode have no null guards,
     * unlike the optional fields in the sibling messages.
     */
    @WireField(
            tag = 1,
            adapter = "com.obririx.api.business.protobuf.User#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final User user;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String content;

    public FavoriteText(User user, String content) {
        this(user, content, ByteString.EMPTY);
    }

    public FavoriteText(User user, String content, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user = user;
        this.content = content;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user = user;
        builder.content = content;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FavoriteText)) return false;
        FavoriteText o = (FavoriteText) other;
        // user and content are dereferenced directly. This depends on the non-null guarantee that
        // build() provides.
        return unknownFields().equals(o.unknownFields())
                && user.equals(o.user)
                && content.equals(o.content);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + user.hashCode();
            result = result * 37 + content.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Both fields are printed unconditionally. The leading ", " from the user entry is what
        // the replace swaps out for "FavoriteText{".
        builder.append(", user=").append(user);
        builder.append(", content=").append(content);
        return builder.replace(0, 2, "FavoriteText{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FavoriteText, Builder> {
        public User user;

        public String content;

        public Builder() {
        }

        public Builder user(User user) {
            this.user = user;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        @Override
        public FavoriteText build() {
            // The exception names whichever of user and content are null. For example, with only
            // content set, it reports user as missing.
            if (user == null || content == null) {
                throw Internal.missingRequiredFields(user, "user",
                        content, "content");
            }
            return new FavoriteText(user, content, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FavoriteText extends ProtoAdapter<FavoriteText> {
        ProtoAdapter_FavoriteText() {
            super(FieldEncoding.LENGTH_DELIMITED, FavoriteText.class);
        }

        @Override
        public int encodedSize(FavoriteText value) {
            // Both fields are always counted. It must stay in step with encode, which also writes
            // both without checking.
            return User.ADAPTER.encodedSizeWithTag(1, value.user)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.content)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FavoriteText value) throws IOException {
            User.ADAPTER.encodeWithTag(writer, 1, value.user);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FavoriteText decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // A field that appears more than once simply overwrites the earlier value, so the last
            // occurrence of user or content is the one kept.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.user(User.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.content(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            // Throws here if either required tag never appeared in the input.
            return builder.build();
        }

        @Override
        public FavoriteText redact(FavoriteText value) {
            Builder builder = value.newBuilder();
            // Redacting the nested user goes through its own adapter, so the content string is
            // left as it is.
            builder.user = User.ADAPTER.redact(builder.user);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
