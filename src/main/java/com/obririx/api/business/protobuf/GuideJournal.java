/*
 * Holds one journal entry with six required fields (id, title, readCount, imgUrl, actionUrl, date)
 * and an optional forwardUrl under tag 21, and converts it to and from protobuf bytes with Wire.
 * Decoding sets builder fields tag by tag and then calls build(). build() rejects the result if
 * any required field is still null, so an instance made by build() or decode has those six set,
 * while the public constructors do not check. equals, hashCode, toString and encoding treat
 * forwardUrl as the only field that may be null.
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

public final class GuideJournal extends Message<GuideJournal, GuideJournal.Builder> {
    /**
     * Passed to the superclass in the constructor, so every instance serializes through the nested
     * adapter below.
     */
    public static final ProtoAdapter<GuideJournal> ADAPTER = new ProtoAdapter_GuideJournal();

    public static final Integer DEFAULT_ID = 0;

    public static final String DEFAULT_TITLE = "";

    public static final Integer DEFAULT_READCOUNT = 0;

    public static final String DEFAULT_IMGURL = "";

    public static final String DEFAULT_ACTIONURL = "";

    public static final String DEFAULT_DATE = "";

    public static final String DEFAULT_FORWARDURL = "";
    private static final long serialVersionUID = 0L;
    /**
     * Required in the schema: build() refuses to create a message while this or any other required
     * field is null.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 1)
    public final Integer id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 2)
    public final String title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 3)
    public final Integer readCount;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 4)
    public final String imgUrl;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 5)
    public final String actionUrl;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 6)
    public final String date;
    /**
     * The one optional field. Null means absent: it is then skipped when encoding and printing,
     * and compared and hashed null-safely.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 21)
    public final String forwardUrl;

    public GuideJournal(Integer id, String title, Integer readCount, String imgUrl, String actionUrl, String date, String forwardUrl) {
        this(id, title, readCount, imgUrl, actionUrl, date, forwardUrl, ByteString.EMPTY);
    }

    /**
     * Stores the arguments as given, so the six required fields are non-null only when they arrive
     * through Builder.build() or decode.
     */
    public GuideJournal(Integer id, String title, Integer readCount, String imgUrl, String actionUrl, String date, String forwardUrl, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.title = title;
        this.readCount = readCount;
        this.imgUrl = imgUrl;
        this.actionUrl = actionUrl;
        this.date = date;
        this.forwardUrl = forwardUrl;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.title = title;
        builder.readCount = readCount;
        builder.imgUrl = imgUrl;
        builder.actionUrl = actionUrl;
        builder.date = date;
        builder.forwardUrl = forwardUrl;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GuideJournal)) return false;
        GuideJournal o = (GuideJournal) other;
        // Calls equals directly on the six required fields, so it expects them to be non-null;
        // forwardUrl alone goes through the null-safe Internal.equals.
        return unknownFields().equals(o.unknownFields())
                && id.equals(o.id)
                && title.equals(o.title)
                && readCount.equals(o.readCount)
                && imgUrl.equals(o.imgUrl)
                && actionUrl.equals(o.actionUrl)
                && date.equals(o.date)
                && Internal.equals(forwardUrl, o.forwardUrl);
    }

    @Override
    public int hashCode() {
        // Zero in the cached hash means not yet computed; a null forwardUrl contributes 0 to the
        // running product.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + id.hashCode();
            result = result * 37 + title.hashCode();
            result = result * 37 + readCount.hashCode();
            result = result * 37 + imgUrl.hashCode();
            result = result * 37 + actionUrl.hashCode();
            result = result * 37 + date.hashCode();
            result = result * 37 + (forwardUrl != null ? forwardUrl.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Required fields are appended unconditionally; the leading ", " of the id part is
        // replaced below, so the output always begins GuideJournal{id=.
        builder.append(", id=").append(id);
        builder.append(", title=").append(title);
        builder.append(", readCount=").append(readCount);
        builder.append(", imgUrl=").append(imgUrl);
        builder.append(", actionUrl=").append(actionUrl);
        builder.append(", date=").append(date);
        // forwardUrl appears in the text only when it is set.
        if (forwardUrl != null) builder.append(", forwardUrl=").append(forwardUrl);
        return builder.replace(0, 2, "GuideJournal{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GuideJournal, Builder> {
        public Integer id;

        public String title;

        public Integer readCount;

        public String imgUrl;

        public String actionUrl;

        public String date;

        public String forwardUrl;

        public Builder() {
        }

        /**
         * Setters only assign, so a later call, or a repeated tag while decoding, overwrites the
         * earlier value.
         */
        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder readCount(Integer readCount) {
            this.readCount = readCount;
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

        public Builder date(String date) {
            this.date = date;
            return this;
        }

        public Builder forwardUrl(String forwardUrl) {
            this.forwardUrl = forwardUrl;
            return this;
        }

        @Override
        public GuideJournal build() {
            // Reports every missing required field in one exception: with only title and date
            // null, the error names both title and date rather than stopping at the first.
            if (id == null
                    || title == null
                    || readCount == null
                    || imgUrl == null
                    || actionUrl == null
                    || date == null) {
                throw Internal.missingRequiredFields(id, "id",
                        title, "title",
                        readCount, "readCount",
                        imgUrl, "imgUrl",
                        actionUrl, "actionUrl",
                        date, "date");
            }
            // At this point every required field is non-null, and the unknown fields gathered by
            // addUnknownField are packed into bytes.
            return new GuideJournal(id, title, readCount, imgUrl, actionUrl, date, forwardUrl, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GuideJournal extends ProtoAdapter<GuideJournal> {
        ProtoAdapter_GuideJournal() {
            super(FieldEncoding.LENGTH_DELIMITED, GuideJournal.class);
        }

        @Override
        public int encodedSize(GuideJournal value) {
            // Must equal the bytes encode writes. For example, id=7 costs 2 bytes (one key byte
            // for tag 1 plus one varint byte). Tag 21's key needs two varint bytes, so a
            // forwardUrl of n ASCII characters with n below 128 costs n+3, and a null one costs
            // nothing.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.title)
                    + ProtoAdapter.INT32.encodedSizeWithTag(3, value.readCount)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.imgUrl)
                    + ProtoAdapter.STRING.encodedSizeWithTag(5, value.actionUrl)
                    + ProtoAdapter.STRING.encodedSizeWithTag(6, value.date)
                    + (value.forwardUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(21, value.forwardUrl) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GuideJournal value) throws IOException {
            // Fields are written in tag order, with unknown fields appended last.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.readCount);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.imgUrl);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.actionUrl);
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.date);
            if (value.forwardUrl != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 21, value.forwardUrl);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GuideJournal decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag returns -1 at the end of this message's bytes; beginMessage and
            // endMessage bracket the read so a nested message stops at its own length.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.id(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.readCount(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        builder.imgUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.actionUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.date(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 21:
                        builder.forwardUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unknown tags are kept with their wire type so a re-encode reproduces
                        // them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            // Throws if the input lacked any of tags 1 to 6; for example, bytes carrying only tags
            // 1, 2, 4, 5 and 6 fail, naming readCount.
            return builder.build();
        }

        @Override
        public GuideJournal redact(GuideJournal value) {
            // No field is redacted here, so redact only strips unknown fields; build() succeeds
            // because the copied required fields are all set.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
