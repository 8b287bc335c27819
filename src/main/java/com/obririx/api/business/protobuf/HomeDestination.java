/*
 * Holds one destination entry: a numeric ID, a name and an image URL, which are all required, plus
 * an optional action URL, an optional guideCountStr string and an optional boolean hasDetail. A
 * nested Wire adapter encodes and decodes the entry as protocol buffer bytes. Decoding fills a
 * Builder tag by tag, and build then throws if any of the three required fields is absent. equals,
 * hashCode, toString and encode read the required fields without null checks, so those fields need
 * values even when a public constructor, which checks nothing, is used. Unknown tags are kept and
 * written back after the known fields.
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

public final class HomeDestination extends Message<HomeDestination, HomeDestination.Builder> {
    /**
     * The one shared adapter, handed to the Message superclass by every constructor; all encoding
     * and decoding of this type goes through it.
     */
    public static final ProtoAdapter<HomeDestination> ADAPTER = new ProtoAdapter_HomeDestination();

    /**
     * Proto default values. Nothing in this class applies them, so an unset optional field stays
     * null in the Builder and in the built message.
     */
    public static final Long DEFAULT_DESTINATIONID = 0L;

    public static final String DEFAULT_NAME = "";

    public static final String DEFAULT_IMGURL = "";

    public static final String DEFAULT_ACTIONURL = "";

    public static final String DEFAULT_GUIDECOUNTSTR = "";

    /**
     * Although this default is false, an unset hasDetail stays null. encode then writes no tag 6
     * at all, which a reader can tell apart from an explicit false.
     */
    public static final Boolean DEFAULT_HASDETAIL = false;
    /**
     * 目的地ID
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long destinationId;
    /**
     * 目的地名称
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String name;
    /**
     * 目的地图片
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String imgUrl;
    /**
     * 目的地行为Url
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String actionUrl;
    /**
     * 目的地行程数
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String guideCountStr;
    /**
     * 是否有详情
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean hasDetail;
    private static final long serialVersionUID = 0L;

    public HomeDestination(Long destinationId, String name, String imgUrl, String actionUrl,
                           String guideCountStr, Boolean hasDetail) {
        // Starts with no unknown fields, so a message made this way encodes only its known fields.
        this(destinationId, name, imgUrl, actionUrl, guideCountStr, hasDetail, ByteString.EMPTY);
    }

    public HomeDestination(Long destinationId, String name, String imgUrl, String actionUrl,
                           String guideCountStr, Boolean hasDetail, ByteString unknownFields) {
        // The superclass keeps these bytes and returns them from unknownFields(), which equals,
        // hashCode, encode and newBuilder all read.
        super(ADAPTER, unknownFields);
        this.destinationId = destinationId;
        this.name = name;
        this.imgUrl = imgUrl;
        this.actionUrl = actionUrl;
        this.guideCountStr = guideCountStr;
        this.hasDetail = hasDetail;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.destinationId = destinationId;
        builder.name = name;
        builder.imgUrl = imgUrl;
        builder.actionUrl = actionUrl;
        builder.guideCountStr = guideCountStr;
        builder.hasDetail = hasDetail;
        // Carrying the unknown fields over keeps them through an edit-and-rebuild round trip.
        // redact strips them again from its own copy.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HomeDestination)) return false;
        HomeDestination o = (HomeDestination) other;
        // Unknown fields are compared first. The three required fields use plain equals, and the
        // optional ones go through Internal.equals so that null matches null. A null hasDetail is
        // therefore not equal to false.
        return unknownFields().equals(o.unknownFields())
                && destinationId.equals(o.destinationId)
                && name.equals(o.name)
                && imgUrl.equals(o.imgUrl)
                && Internal.equals(actionUrl, o.actionUrl)
                && Internal.equals(guideCountStr, o.guideCountStr)
                && Internal.equals(hasDetail, o.hasDetail);
    }

    @Override
    public int hashCode() {
        // Cached in the superclass field, where 0 means not computed, and mixed with a multiplier
        // of 37. The last step adds 1231 for a true hasDetail, 1237 for false and 0 for null, so
        // those three states usually hash differently. Overflow wraps silently.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + destinationId.hashCode();
            result = result * 37 + name.hashCode();
            result = result * 37 + imgUrl.hashCode();
            result = result * 37 + (actionUrl != null ? actionUrl.hashCode() : 0);
            result = result * 37 + (guideCountStr != null ? guideCountStr.hashCode() : 0);
            result = result * 37 + (hasDetail != null ? hasDetail.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The three required fields are always written, so the leading ", " that replace removes
        // is always there. Example: id 3, name "n", image "o.png" and hasDetail true give
        // "HomeDestination{destinationId=3, name=n, imgUrl=o.png, hasDetail=true}".
        builder.append(", destinationId=").append(destinationId);
        builder.append(", name=").append(name);
        builder.append(", imgUrl=").append(imgUrl);
        if (actionUrl != null) builder.append(", actionUrl=").append(actionUrl);
        if (guideCountStr != null) builder.append(", guideCountStr=").append(guideCountStr);
        if (hasDetail != null) builder.append(", hasDetail=").append(hasDetail);
        return builder.replace(0, 2, "HomeDestination{").append('}').toString();
    }

    /**
     * Mutable, chainable holder whose setters only assign; the only validation is the
     * required-field check in build.
     */
    public static final class Builder extends Message.Builder<HomeDestination, Builder> {
        public Long destinationId;

        public String name;

        public String imgUrl;

        public String actionUrl;

        public String guideCountStr;

        public Boolean hasDetail;

        public Builder() {
        }

        /**
         * 目的地ID
         */
        public Builder destinationId(Long destinationId) {
            this.destinationId = destinationId;
            return this;
        }

        /**
         * 目的地名称
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * 目的地图片
         */
        public Builder imgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        /**
         * 目的地行为Url
         */
        public Builder actionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
            return this;
        }

        /**
         * 目的地行程数
         */
        public Builder guideCountStr(String guideCountStr) {
            this.guideCountStr = guideCountStr;
            return this;
        }

        /**
         * 是否有详情
         */
        public Builder hasDetail(Boolean hasDetail) {
            this.hasDetail = hasDetail;
            return this;
        }

        @Override
        public HomeDestination build() {
            if (destinationId == null
                    || name == null
                    || imgUrl == null) {
                // Throws the exception built from each value paired with its field name. Input
                // that lacks tag 1, 2 or 3 fails here instead of producing a partial destination.
                throw Internal.missingRequiredFields(destinationId, "destinationId", name, "name", imgUrl, "imgUrl");
            }
            // buildUnknownFields gathers the unknown tags that decode added, or that newBuilder
            // copied in.
            return new HomeDestination(destinationId, name, imgUrl, actionUrl, guideCountStr, hasDetail, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_HomeDestination extends ProtoAdapter<HomeDestination> {
        ProtoAdapter_HomeDestination() {
            // LENGTH_DELIMITED is the wire type used when a destination is nested inside another
            // message as a length-prefixed block.
            super(FieldEncoding.LENGTH_DELIMITED, HomeDestination.class);
        }

        @Override
        public int encodedSize(HomeDestination value) {
            // This total must equal exactly what encode writes, with the same null checks on the
            // optional fields. Example: a set hasDetail costs 2 bytes, one for the tag-6 key and
            // one for the value. destinationId 5 costs 2 bytes, while any negative ID takes 11,
            // since INT64 varints use 10 bytes for negatives.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.destinationId)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.imgUrl)
                    + (value.actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.actionUrl) : 0)
                    + (value.guideCountStr != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.guideCountStr) : 0)
                    + (value.hasDetail != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.hasDetail) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, HomeDestination value) throws IOException {
            // Fields are written in tag order, with the required ones written unconditionally.
            // Each optional field is written only when it is non-null, and the unknown bytes are
            // appended last.
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.destinationId);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.imgUrl);
            if (value.actionUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.actionUrl);
            if (value.guideCountStr != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.guideCountStr);
            if (value.hasDetail != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.hasDetail);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public HomeDestination decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message's bytes, and the token ties the two
            // calls together. nextTag returns -1 once those bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A tag that appears twice overwrites the earlier value, so the last
                    // occurrence wins.
                    case 1: builder.destinationId(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.imgUrl(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.actionUrl(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.guideCountStr(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.hasDetail(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire encoding
                        // and stored on the builder, so re-encoding keeps them.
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
        public HomeDestination redact(HomeDestination value) {
            // No field is marked as redacted, so every known value is kept and only the unknown
            // fields are dropped. build still checks the three required fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
