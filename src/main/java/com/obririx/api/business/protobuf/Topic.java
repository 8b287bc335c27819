/*
 * Represents a topic with a required integer id and optional name, image and action strings, and
 * converts it to and from protobuf wire bytes. The adapter maps tags 1, 2, 3 and 120 onto these
 * fields and keeps any other tag as unknown bytes, which encode writes back after the known
 * fields. Builder.build() refuses a missing id, so every Topic produced by decode or a builder
 * carries one. equals, hashCode, toString and encode read id without a null check and depend on
 * that.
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

public final class Topic extends Message<Topic, Topic.Builder> {
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_IMGURL = "";
    public static final String DEFAULT_ACTIONURL = "";
    public static final ProtoAdapter<Topic> ADAPTER;
    public static final Integer DEFAULT_ID = 0;
    /**
     * Required field: if a decoded message has no tag 1, id stays null, so build() throws and no
     * Topic is returned.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer id;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String name;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String imgUrl;
    /**
     * Field number 120 needs a two-byte key. (120 << 3) | 2 is 962, which is above the one-byte
     * varint limit of 127.
     */
    @WireField(
            tag = 120,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String actionUrl;
    private static final long serialVersionUID = 0L;

    public Topic(Integer id, String name, String imgUrl, String actionUrl) {
        this(id, name, imgUrl, actionUrl, ByteString.EMPTY);
    }

    /**
     * Unlike build(), this constructor does not check id, so a caller using it directly must pass
     * a non-null id for the other methods to work.
     */
    public Topic(Integer id, String name, String imgUrl, String actionUrl, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.name = name;
        this.imgUrl = imgUrl;
        this.actionUrl = actionUrl;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = this.id;
        builder.name = this.name;
        builder.imgUrl = this.imgUrl;
        builder.actionUrl = this.actionUrl;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Topic)) {
            return false;
        } else {
            Topic o = (Topic) other;
            // id is compared with equals directly rather than Internal.equals, which relies on id
            // being non-null.
            return this.unknownFields().equals(o.unknownFields()) && this.id.equals(o.id) && Internal.equals(this.name, o.name) && Internal.equals(this.imgUrl, o.imgUrl) && Internal.equals(this.actionUrl, o.actionUrl);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // id is hashed without a null guard, unlike the optional strings that follow, for the
            // same reason that equals uses it directly.
            result = result * 37 + this.id.hashCode();
            result = result * 37 + (this.name != null ? this.name.hashCode() : 0);
            result = result * 37 + (this.imgUrl != null ? this.imgUrl.hashCode() : 0);
            result = result * 37 + (this.actionUrl != null ? this.actionUrl.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // id is always printed, so the text is never empty before replace runs. For example, id 7
        // with name "Art" gives "Topic{id=7, name=Art}".
        builder.append(", id=").append(this.id);
        if (this.name != null) {
            builder.append(", name=").append(this.name);
        }

        if (this.imgUrl != null) {
            builder.append(", imgUrl=").append(this.imgUrl);
        }

        if (this.actionUrl != null) {
            builder.append(", actionUrl=").append(this.actionUrl);
        }

        return builder.replace(0, 2, "Topic{").append('}').toString();
    }

    static {
        ADAPTER = new ProtoAdapter_Topic();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<Topic, Builder> {
        public Integer id;
        public String name;
        public String imgUrl;
        public String actionUrl;

        public Builder() {
        }

        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder imgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public Builder actionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
            return this;
        }

        /**
         * This is the single point that enforces the required id. Internal.missingRequiredFields
         * builds the exception that names the missing field, and the throw raises it.
         */
        public Topic build() {
            if (this.id == null) {
                throw Internal.missingRequiredFields(this.id, "id");
            } else {
                return new Topic(this.id, this.name, this.imgUrl, this.actionUrl, super.buildUnknownFields());
            }
        }
    }

    private static final class ProtoAdapter_Topic extends ProtoAdapter<Topic> {
        ProtoAdapter_Topic() {
            super(FieldEncoding.LENGTH_DELIMITED, Topic.class);
        }

        /**
         * With id 7, name and imgUrl null and actionUrl "x", the id costs 1 key byte and 1 value
         * byte. The action URL costs 2 key bytes, 1 length byte and 1 data byte. The total is 6
         * with no unknown fields.
         */
        public int encodedSize(Topic value) {
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.id) + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0) + (value.imgUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.imgUrl) : 0) + (value.actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(120, value.actionUrl) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, Topic value) throws IOException {
            // id is written even when it is 0, because a required field is always emitted; the
            // optional strings are skipped when null.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id);
            if (value.name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
            }

            if (value.imgUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.imgUrl);
            }

            if (value.actionUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 120, value.actionUrl);
            }

            writer.writeBytes(value.unknownFields());
        }

        public Topic decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag;
                do {
                    tag = reader.nextTag();
                    // A -1 tag ends the message. build() then applies the required-id check to
                    // what was read.
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            builder.id(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 2:
                            builder.name(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.imgUrl(ProtoAdapter.STRING.decode(reader));
                            break;
                        // Tag 120 is matched explicitly, so it is stored in actionUrl rather than
                        // being kept as an unknown field.
                        case 120:
                            builder.actionUrl(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // The raw value is kept under its tag and wire type so that
                            // re-encoding this Topic reproduces it.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                } while (true);
            }
        }

        /**
         * Topic declares no redacted fields, so redact keeps id, name, imgUrl and actionUrl and
         * only drops unknown fields.
         */
        public Topic redact(Topic value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
