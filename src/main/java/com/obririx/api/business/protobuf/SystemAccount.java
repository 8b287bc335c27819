/*
 * Describes an account with an optional int32 id and three optional strings, and converts it to
 * and from protobuf wire format through the Wire library. Every field may be null: the adapter
 * writes only non-null fields, equals and hashCode handle null explicitly, and build does not
 * check for missing fields. Decoding fills a Builder tag by tag and builds at the end.
 * Unrecognised fields are kept in unknownFields and written back after the known ones.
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

public final class SystemAccount extends Message<SystemAccount, SystemAccount.Builder> {
    public static final ProtoAdapter<SystemAccount> ADAPTER = new ProtoAdapter_SystemAccount();
    private static final long serialVersionUID = 0L;
    /**
     * These defaults are not substituted by build; an unset field stays null in the built message.
     */
    public static final Integer DEFAULT_ID = 0;
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_AVATAR = "";
    public static final String DEFAULT_ACTIONURL = "";
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer id;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String name;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String avatar;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String actionUrl;

    public SystemAccount(Integer id, String name, String avatar, String actionUrl) {
        this(id, name, avatar, actionUrl, ByteString.EMPTY);
    }

    /**
     * Stores the values as given, nulls included; no defaulting or validation happens here.
     */
    public SystemAccount(Integer id, String name, String avatar, String actionUrl, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.actionUrl = actionUrl;
    }

    @Override
    public SystemAccount.Builder newBuilder() {
        SystemAccount.Builder builder = new SystemAccount.Builder();
        builder.id = this.id;
        builder.name = this.name;
        builder.avatar = this.avatar;
        builder.actionUrl = this.actionUrl;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SystemAccount)) {
            return false;
        } else {
            SystemAccount o = (SystemAccount)other;
            // Internal.equals compares null-safely, so two accounts with the same fields null are
            // equal; unknown fields must also match.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.id, o.id) && Internal.equals(this.name, o.name) && Internal.equals(this.avatar, o.avatar) && Internal.equals(this.actionUrl, o.actionUrl);
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // A null field contributes 0 to the running product, keeping the hash defined for
            // partly filled accounts; the result is cached with 0 meaning not yet computed.
            result = result * 37 + (this.id != null ? this.id.hashCode() : 0);
            result = result * 37 + (this.name != null ? this.name.hashCode() : 0);
            result = result * 37 + (this.avatar != null ? this.avatar.hashCode() : 0);
            result = result * 37 + (this.actionUrl != null ? this.actionUrl.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are left out of the text entirely.
        if (this.id != null) {
            builder.append(", id=").append(this.id);
        }

        if (this.name != null) {
            builder.append(", name=").append(this.name);
        }

        if (this.avatar != null) {
            builder.append(", avatar=").append(this.avatar);
        }

        if (this.actionUrl != null) {
            builder.append(", actionUrl=").append(this.actionUrl);
        }

        // Replaces the first comma and space with the prefix; with every field null the buffer is
        // empty, replace clamps its end to the length, and the text is just 'SystemAccount{}'.
        return builder.replace(0, 2, "SystemAccount{").append('}').toString();
    }

    private static final class ProtoAdapter_SystemAccount extends ProtoAdapter<SystemAccount> {
        ProtoAdapter_SystemAccount() {
            super(FieldEncoding.LENGTH_DELIMITED, SystemAccount.class);
        }

        @Override
        public int encodedSize(SystemAccount value) {
            // Each non-null field adds its tag byte and encoded value; an id of 300 needs a
            // two-byte varint, so it adds 1 + 2 = 3 bytes, while a negative id is sign-extended to
            // a ten-byte varint and adds 11.
            return (value.id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.id) : 0) + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0) + (value.avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar) : 0) + (value.actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.actionUrl) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SystemAccount value) throws IOException {
            // Fields are written in tag order and only when set, matching the sizes counted in
            // encodedSize.
            if (value.id != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id);
            }

            if (value.name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
            }

            if (value.avatar != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar);
            }

            if (value.actionUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.actionUrl);
            }

            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SystemAccount decode(ProtoReader reader) throws IOException {
            SystemAccount.Builder builder = new SystemAccount.Builder();
            long token = reader.beginMessage();

            while(true) {
                // -1 signals the end of this message's bytes, after which endMessage is called
                // with the beginMessage token.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                case 1:
                    // A repeated tag overwrites the earlier value, so the last occurrence wins.
                    builder.id(ProtoAdapter.INT32.decode(reader));
                    break;
                case 2:
                    builder.name(ProtoAdapter.STRING.decode(reader));
                    break;
                case 3:
                    builder.avatar(ProtoAdapter.STRING.decode(reader));
                    break;
                case 4:
                    builder.actionUrl(ProtoAdapter.STRING.decode(reader));
                    break;
                default:
                    // Tags outside 1 to 4 are read raw by their wire type and stored as unknown
                    // fields rather than dropped.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        @Override
        public SystemAccount redact(SystemAccount value) {
            SystemAccount.Builder builder = value.newBuilder();
            // No field here is marked redacted, so redaction only strips the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SystemAccount, SystemAccount.Builder> {
        public Integer id;
        public String name;
        public String avatar;
        public String actionUrl;

        public Builder() {
        }

        public SystemAccount.Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public SystemAccount.Builder name(String name) {
            this.name = name;
            return this;
        }

        public SystemAccount.Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public SystemAccount.Builder actionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
            return this;
        }

        @Override
        public SystemAccount build() {
            // Builds without checks, since no field is required; buildUnknownFields turns the
            // collected unknown fields into bytes.
            return new SystemAccount(this.id, this.name, this.avatar, this.actionUrl, super.buildUnknownFields());
        }
    }
}
