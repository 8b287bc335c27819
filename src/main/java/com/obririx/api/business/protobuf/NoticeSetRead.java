/*
 * Carries one required 64-bit id as a protobuf message (tag 1), with a Builder for construction
 * and a nested adapter for encoding, decoding and redaction. build() refuses a missing id, and
 * decode ends in build(), so bytes without tag 1 fail to decode rather than yield a message with a
 * null id. Unrecognised tags are kept as unknown fields and written back after the id.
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

public final class NoticeSetRead extends Message<NoticeSetRead, NoticeSetRead.Builder> {
    public static final ProtoAdapter<NoticeSetRead> ADAPTER = new ProtoAdapter_NoticeSetRead();
    public static final Long DEFAULT_ID = 0L;
    private static final long serialVersionUID = 0;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final Long id;

    public NoticeSetRead(Long id) {
        this(id, ByteString.EMPTY);
    }

    public NoticeSetRead(Long id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
    }

    public NoticeSetRead.Builder newBuilder() {
        NoticeSetRead.Builder builder = new NoticeSetRead.Builder();
        builder.id = this.id;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof NoticeSetRead)) {
            return false;
        } else {
            NoticeSetRead o = (NoticeSetRead)other;
            // Compares unknown fields first, then calls id.equals directly, relying on id being
            // non-null as build() ensures.
            return !this.unknownFields().equals(o.unknownFields())?false:this.id.equals(o.id);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            // Uses id.hashCode() with no null check, for the same reason as equals; the result is
            // cached in the inherited hashCode field.
            result = result * 37 + this.id.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The id is always printed because it is required; the replace then turns the leading ", "
        // into the prefix, e.g. "NoticeSetRead{id=42}".
        builder.append(", id=").append(this.id);
        return builder.replace(0, 2, "NoticeSetRead{").append('}').toString();
    }

    private static final class ProtoAdapter_NoticeSetRead extends ProtoAdapter<NoticeSetRead> {
        ProtoAdapter_NoticeSetRead() {
            super(FieldEncoding.LENGTH_DELIMITED, NoticeSetRead.class);
        }

        public int encodedSize(NoticeSetRead value) {
            // The id is always counted, even when it equals DEFAULT_ID. For example, id=0 costs
            // two bytes (key 0x08 plus a one-byte varint), and id=300 costs three.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.id) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, NoticeSetRead value) throws IOException {
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
            writer.writeBytes(value.unknownFields());
        }

        public NoticeSetRead decode(ProtoReader reader) throws IOException {
            NoticeSetRead.Builder builder = new NoticeSetRead.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    // endMessage must receive the token from beginMessage before build() runs the
                    // required-field check.
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        builder.id(ProtoAdapter.INT64.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public NoticeSetRead redact(NoticeSetRead value) {
            NoticeSetRead.Builder builder = value.newBuilder();
            // Only unknown fields are dropped; the id passes through unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<NoticeSetRead, NoticeSetRead.Builder> {
        public Long id;


        public NoticeSetRead.Builder id(Long id) {
            this.id = id;
            return this;
        }

        public NoticeSetRead build() {
            if(this.id == null) {
                // Reports id as the missing required field and throws instead of building.
                throw Internal.missingRequiredFields(this.id, "id");
            } else {
                return new NoticeSetRead(this.id, this.buildUnknownFields());
            }
        }
    }
}
