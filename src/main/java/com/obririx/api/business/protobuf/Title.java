/*
 * Holds an immutable pair of an optional Image icon and an optional title string, and converts it
 * to and from protobuf wire bytes. ProtoAdapter_Title.decode reads tag 1 into icon and tag 2 into
 * title, and stores any other tag as unknown fields. encode writes the same tags, then those
 * unknown bytes, so decoding and re-encoding keeps fields this class does not declare.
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

public final class Title extends Message<Title, Title.Builder> {
    public static final String DEFAULT_TITLE = "";
    public static final ProtoAdapter<Title> ADAPTER;
    @WireField(
            tag = 1,
            adapter = "com.obririx.api.business.protobuf.Image#ADAPTER"
    )
    public final Image icon;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;
    private static final long serialVersionUID = 0L;

    public Title(Image icon, String title) {
        this(icon, title, ByteString.EMPTY);
    }

    public Title(Image icon, String title, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.icon = icon;
        this.title = title;
    }

    /**
     * Copies the field values and unknown fields into a fresh Builder, so editing the builder and
     * calling build() yields a new Title while this one stays unchanged.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.icon = this.icon;
        builder.title = this.title;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Title)) {
            return false;
        } else {
            Title o = (Title) other;
            // Unknown fields count toward equality, so two Titles with equal icon and title differ
            // if only one was decoded with extra tags.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.icon, o.icon) && Internal.equals(this.title, o.title);
        }
    }

    /**
     * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
     * value that really hashes to 0 is recomputed on each call. Each step multiplies by 37 and
     * adds the next field's hash, with null adding 0.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.icon != null ? this.icon.hashCode() : 0);
            result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.icon != null) {
            builder.append(", icon=").append(this.icon);
        }

        if (this.title != null) {
            builder.append(", title=").append(this.title);
        }

        // Each present field is prefixed with ", ", and replacing the first two characters turns
        // that leading separator into the class prefix. With icon null and title "A", ", title=A"
        // becomes "Title{title=A}". With no fields the builder is empty, replace clamps the end to
        // the length, and the result is "Title{}".
        return builder.replace(0, 2, "Title{").append('}').toString();
    }

    static {
        ADAPTER = new ProtoAdapter_Title();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<Title, Builder> {
        public Image icon;
        public String title;

        public Builder() {
        }

        public Builder icon(Image icon) {
            this.icon = icon;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Title build() {
            return new Title(this.icon, this.title, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Title extends ProtoAdapter<Title> {
        ProtoAdapter_Title() {
            super(FieldEncoding.LENGTH_DELIMITED, Title.class);
        }

        /**
         * This must match what encode writes byte for byte, because a writer uses it to
         * length-prefix this message when it is nested. A title "News" costs 1 key byte, 1 length
         * byte and 4 data bytes, 6 in all.
         */
        public int encodedSize(Title value) {
            return (value.icon != null ? Image.ADAPTER.encodedSizeWithTag(1, value.icon) : 0) + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, Title value) throws IOException {
            if (value.icon != null) {
                Image.ADAPTER.encodeWithTag(writer, 1, value.icon);
            }

            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            }

            writer.writeBytes(value.unknownFields());
        }

        public Title decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag;
                do {
                    // nextTag returns -1 once the message opened by beginMessage is exhausted, and
                    // endMessage closes it with the same token. If a tag appears twice, the later
                    // value overwrites the earlier one.
                    tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            builder.icon(Image.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.title(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // An unrecognised tag is read with the raw adapter for its wire type
                            // and kept, so encode can emit it again unchanged.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                } while (true);
            }
        }

        /**
         * The nested icon is redacted through Image's adapter and unknown fields are dropped;
         * title is kept as it is.
         */
        public Title redact(Title value) {
            Builder builder = value.newBuilder();
            if (builder.icon != null) {
                builder.icon = Image.ADAPTER.redact(builder.icon);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
