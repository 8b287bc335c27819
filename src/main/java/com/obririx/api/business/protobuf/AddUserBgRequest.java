/*
 * Holds one request with a single required string field, url, and converts it to and from the
 * protobuf wire format. Instances are built through the Builder, either directly or by ADAPTER's
 * decode loop, and build refuses a null url, so the other methods read url without null checks.
 * Tags other than 1 are kept as raw unknown fields and written back after url when encoding.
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

public final class AddUserBgRequest extends Message<AddUserBgRequest, AddUserBgRequest.Builder> {
    /**
     * Single shared codec passed to the Message superclass by both constructors.
     */
    public static final ProtoAdapter<AddUserBgRequest> ADAPTER = new ProtoAdapter_AddUserBgRequest();
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_URL = "";
    /**
     * REQUIRED at tag 1: encode, equals, hashCode and toString all use url directly, relying on
     * build having rejected null.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final String url;

    public AddUserBgRequest(String url) {
        this(url, ByteString.EMPTY);
    }

    public AddUserBgRequest(String url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.url = url;
    }

    @Override
    public AddUserBgRequest.Builder newBuilder() {
        AddUserBgRequest.Builder builder = new AddUserBgRequest.Builder();
        builder.url = this.url;
        // Carries over unknown tags so a decoded message can be rebuilt and re-encoded without
        // losing them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AddUserBgRequest)) {
            return false;
        } else {
            AddUserBgRequest o = (AddUserBgRequest)other;
            // Unknown field bytes count toward equality, so the same url with different extra tags
            // compares unequal.
            return this.unknownFields().equals(o.unknownFields()) && this.url.equals(o.url);
        }
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not yet computed.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.url.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", url=").append(this.url);
        // The leading ", " is replaced by the class name: url "a" gives "AddUserBgRequest{url=a}".
        return builder.replace(0, 2, "AddUserBgRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_AddUserBgRequest extends ProtoAdapter<AddUserBgRequest> {
        ProtoAdapter_AddUserBgRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, AddUserBgRequest.class);
        }

        @Override
        public int encodedSize(AddUserBgRequest value) {
            // Must match encode byte for byte: the tagged url plus the unknown field bytes.
            // Example: url "abc" is 1 tag byte, 1 length byte and 3 bytes of text, 5 in all.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AddUserBgRequest value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AddUserBgRequest decode(ProtoReader reader) throws IOException {
            AddUserBgRequest.Builder builder = new AddUserBgRequest.Builder();
            // The token from beginMessage is returned to endMessage so the reader can check the
            // message was consumed exactly.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // -1 ends the message; build then throws if no tag 1 appeared, and a repeated tag
                // 1 keeps only the last value.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        builder.url(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any tag other than 1 is read with the raw adapter for its wire type and
                        // stored unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        @Override
        public AddUserBgRequest redact(AddUserBgRequest value) {
            // Only unknown fields are removed; url is kept.
            AddUserBgRequest.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<AddUserBgRequest, AddUserBgRequest.Builder> {
        public String url;

        public Builder() {
        }

        public AddUserBgRequest.Builder url(String url) {
            this.url = url;
            return this;
        }

        @Override
        public AddUserBgRequest build() {
            // Rejects a missing url by throwing the exception built by
            // Internal.missingRequiredFields, which stops decoded bytes that lack tag 1 from
            // becoming a message.
            if (this.url == null) {
                throw Internal.missingRequiredFields(this.url, "url");
            } else {
                return new AddUserBgRequest(this.url, super.buildUnknownFields());
            }
        }
    }
}
