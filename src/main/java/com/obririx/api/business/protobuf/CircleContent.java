/*
 * Holds one piece of circle content as a protobuf message: a required content-type enum under tag
 * 1 and a required byte payload under tag 2, plus any unknown fields kept as raw bytes. The nested
 * adapter writes and reads the wire form, and every decoded message is assembled through Builder,
 * whose build() refuses to produce a message lacking either field. newBuilder() and the adapter's
 * redact() copy values back into a Builder, so instances stay immutable and every change goes
 * through a fresh build.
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

public final class CircleContent extends Message<CircleContent, CircleContent.Builder> {
    /**
     * Shared codec for this type; CircleInfoItem's adapter also uses it for each element of its
     * repeated content list.
     */
    public static final ProtoAdapter<CircleContent> ADAPTER = new ProtoAdapter_CircleContent();
    /**
     * The builder and decoder here never fall back to these defaults, so both fields must be set
     * explicitly.
     */
    public static final CircleContentType DEFAULT_CONTENTTYPE = CircleContentType.CONTENT_TYPE_TEXT;
    public static final ByteString DEFAULT_CONTENT = ByteString.EMPTY;
    private static final long serialVersionUID = 0L;
    @WireField(
            adapter = "com.obririx.api.business.protobuf.CircleContentType#ADAPTER",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final CircleContentType contentType;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            label = WireField.Label.REQUIRED,
            tag = 2
    )
    public final ByteString content;

    /**
     * Convenience form with no unknown fields; unlike Builder.build(), it does not check either
     * field for null.
     */
    public CircleContent(CircleContentType contentType, ByteString content) {
        this(contentType, content, ByteString.EMPTY);
    }

    public CircleContent(CircleContentType contentType, ByteString content, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.contentType = contentType;
        this.content = content;
    }

    /**
     * The builder receives the same field references, and the unknown-field bytes are appended to
     * it, so setting values on the builder leaves this message unchanged.
     */
    public CircleContent.Builder newBuilder() {
        CircleContent.Builder builder = new CircleContent.Builder();
        builder.contentType = this.contentType;
        builder.content = this.content;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean result;
        if (other == this) {
            result = true;
        } else if (!(other instanceof CircleContent)) {
            result = false;
        } else {
            CircleContent o = (CircleContent) other;
            // Both fields are compared with plain equals rather than a null-safe helper, so they
            // are expected to be non-null, as build() ensures. Unknown fields also count, so two
            // messages that differ only in unknown data are unequal.
            result = this.unknownFields().equals(o.unknownFields()) && this.contentType.equals(o.contentType) && this.content.equals(o.content);
        }

        return result;
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // message whose hash really is 0 recomputes it on every call and gets the same answer each
        // time.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.contentType.hashCode();
            result = result * 37 + this.content.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part starts with ", "; the replace below swaps the first two characters for the
        // class prefix, turning ", contentType=X, content=Y" into "CircleContent{contentType=X,
        // content=Y}".
        builder.append(", contentType=").append(this.contentType);
        builder.append(", content=").append(this.content);
        return builder.replace(0, 2, "CircleContent{").append('}').toString();
    }

    private static final class ProtoAdapter_CircleContent extends ProtoAdapter<CircleContent> {
        ProtoAdapter_CircleContent() {
            super(FieldEncoding.LENGTH_DELIMITED, CircleContent.class);
        }

        public int encodedSize(CircleContent value) {
            // Must agree with encode(): the tagged sizes of tags 1 and 2 plus the raw unknown
            // bytes, which encode() appends unchanged.
            return CircleContentType.ADAPTER.encodedSizeWithTag(1, value.contentType) + ADAPTER.BYTES.encodedSizeWithTag(2, value.content) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, CircleContent value) throws IOException {
            CircleContentType.ADAPTER.encodeWithTag(writer, 1, value.contentType);
            ADAPTER.BYTES.encodeWithTag(writer, 2, value.content);
            writer.writeBytes(value.unknownFields());
        }

        public CircleContent decode(ProtoReader reader) throws IOException {
            CircleContent.Builder builder = new CircleContent.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag;
                do {
                    tag = reader.nextTag();
                    // nextTag() returns -1 at the end of this message; endMessage(token) closes
                    // the nesting begun above, and build() then enforces that both required fields
                    // appeared.
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            try {
                                builder.contentType(CircleContentType.ADAPTER.decode(reader));
                            } catch (com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException e) {
                                // A tag-1 number the enum does not know is kept as an unknown
                                // varint so it survives re-encoding, but contentType stays unset.
                                // For example, a value of 9 makes build() throw for the missing
                                // field, unless a later tag 1 carries a known value.
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        case 2:
                            // A repeated tag 2 overwrites the earlier payload, so the last one
                            // wins.
                            builder.content(ADAPTER.BYTES.decode(reader));
                            break;
                        default:
                            // Any other tag is read according to its wire encoding and stored as
                            // an unknown field, so it is kept for re-encoding.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                } while (true);
            }
        }

        public CircleContent redact(CircleContent value) {
            // Only the unknown fields are dropped; contentType and content are kept as they are.
            CircleContent.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CircleContent, Builder> {
        public CircleContentType contentType;
        public ByteString content;

        public CircleContent.Builder contentType(CircleContentType contentType) {
            this.contentType = contentType;
            return this;
        }

        public CircleContent.Builder content(ByteString content) {
            this.content = content;
            return this;
        }

        public CircleContent build() {
            // Both required fields must be set; otherwise the library throws an error naming
            // whichever of contentType and content is missing, and no message is built.
            if (this.contentType != null && this.content != null) {
                return new CircleContent(this.contentType, this.content, super.buildUnknownFields());
            } else {
                throw Internal.missingRequiredFields(this.contentType, "contentType", this.content, "content");
            }
        }
    }
}
