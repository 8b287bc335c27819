/*
 * Immutable protobuf message with three strings, of which only imgUrl is required, plus ADAPTER to
 * encode and decode it. decode collects tags into a Builder and finishes with build(), which
 * throws when imgUrl never arrived. title and actionUrl may be null and are then skipped by
 * encoding, the size sum and toString. Unrecognised tags are retained as unknownFields and written
 * back after the known fields.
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
 * 【游记】
 */
public final class TravelStory extends Message<TravelStory, TravelStory.Builder> {
    public static final ProtoAdapter<TravelStory> ADAPTER = new ProtoAdapter_TravelStory();

    private static final long serialVersionUID = 0L;

    /**
     * Declared proto defaults that the class never applies, so an absent string stays null rather
     * than becoming empty.
     */
    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_IMGURL = "";

    public static final String DEFAULT_ACTIONURL = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    /**
     * REQUIRED: build() rejects null, and equals, hashCode, toString and the adapter use imgUrl
     * directly, so constructor callers must also pass non-null. An empty string passes, since only
     * null is checked.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String imgUrl;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String actionUrl;

    public TravelStory(String title, String imgUrl, String actionUrl) {
        this(title, imgUrl, actionUrl, ByteString.EMPTY);
    }

    public TravelStory(String title, String imgUrl, String actionUrl, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.imgUrl = imgUrl;
        this.actionUrl = actionUrl;
    }

    @Override
    public Builder newBuilder() {
        // Copies all fields and the unknown bytes, so rebuilding gives an equal message.
        Builder builder = new Builder();
        builder.title = title;
        builder.imgUrl = imgUrl;
        builder.actionUrl = actionUrl;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TravelStory)) return false;
        TravelStory o = (TravelStory) other;
        // Unknown bytes count toward equality; Internal.equals lets a title or actionUrl that is
        // null on both sides compare equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(title, o.title)
                && imgUrl.equals(o.imgUrl)
                && Internal.equals(actionUrl, o.actionUrl);
    }

    @Override
    public int hashCode() {
        // Hash is cached in the inherited field with 0 meaning not computed; fields are folded in
        // with factor 37 and nulls count as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + imgUrl.hashCode();
            result = result * 37 + (actionUrl != null ? actionUrl.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The leading ", " of the first part is replaced by the class prefix; imgUrl is always
        // present, so title null, imgUrl "a.png" and actionUrl null give
        // "TravelStory{imgUrl=a.png}".
        if (title != null) builder.append(", title=").append(title);
        builder.append(", imgUrl=").append(imgUrl);
        if (actionUrl != null) builder.append(", actionUrl=").append(actionUrl);
        return builder.replace(0, 2, "TravelStory{").append('}').toString();
    }

    private static final class ProtoAdapter_TravelStory extends ProtoAdapter<TravelStory> {
        ProtoAdapter_TravelStory() {
            super(FieldEncoding.LENGTH_DELIMITED, TravelStory.class);
        }

        @Override
        public int encodedSize(TravelStory value) {
            // Sum of tag key, length prefix and UTF-8 bytes for each present field, plus the
            // unknown bytes, and must equal what encode writes. A 5-byte title under tag 1 costs 1
            // + 1 + 5 = 7 bytes.
            return ((value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.imgUrl) + (value.actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.actionUrl) : 0)) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TravelStory value) throws IOException {
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            // imgUrl is written even when empty, while title and actionUrl are skipped when null.
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.imgUrl);
            if (value.actionUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.actionUrl);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TravelStory decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop and nextTag yields -1 at the end of
            // this message; a repeated tag overwrites the earlier value.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.imgUrl(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.actionUrl(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unknown tags are read with the raw adapter for their wire type and kept,
                        // so re-encoding writes them out again.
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
        public TravelStory redact(TravelStory value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<TravelStory, Builder> {
        public String title;

        public String imgUrl;

        public String actionUrl;

        public Builder() {
        }

        public Builder title(String title) {
            this.title = title;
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

        @Override
        public TravelStory build() {
            // Throws the missing-field exception naming imgUrl; during decode this aborts the
            // whole message when tag 2 was absent.
            if (imgUrl == null) {
                throw Internal.missingRequiredFields(imgUrl, "imgUrl");
            }
            return new TravelStory(title, imgUrl, actionUrl, super.buildUnknownFields());
        }
    }
}
