/*
 * Defines an immutable message for one channel entry, holding a numeric ID, a name, an image URL
 * and an action URL, and a Wire adapter that turns it into and back from protocol buffer bytes.
 * Instances come from the constructors, from the Builder, or from the adapter's decode, which
 * fills a Builder tag by tag and then calls build. build rejects a missing channelId or imgUrl.
 * equals, hashCode, toString, encodedSize and encode all read those two fields without a null
 * check, so an instance made through a constructor needs them set as well. Tags the decoder does
 * not know are kept as raw bytes, written back after the known fields, and counted in equality.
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

public final class HomeChannel extends Message<HomeChannel, HomeChannel.Builder> {
    /**
     * The one shared adapter, handed to the Message superclass by every constructor; all encoding
     * and decoding of this type goes through it.
     */
    public static final ProtoAdapter<HomeChannel> ADAPTER = new ProtoAdapter_HomeChannel();

    /**
     * Proto default values. Nothing in this class applies them, so an optional field left unset
     * stays null in the Builder and in the built message.
     */
    public static final Long DEFAULT_CHANNELID = 0L;

    public static final String DEFAULT_NAME = "";

    public static final String DEFAULT_IMGURL = "";

    public static final String DEFAULT_ACTIONURL = "";
    /**
     * 频道ID
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long channelId;
    /**
     * 频道名称
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String name;
    /**
     * 频道图片
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String imgUrl;
    /**
     * 频道行为Url
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String actionUrl;
    private static final long serialVersionUID = 0L;

    public HomeChannel(Long channelId, String name, String imgUrl, String actionUrl) {
        // Starts with no unknown fields, so a message made this way encodes only its known fields.
        this(channelId, name, imgUrl, actionUrl, ByteString.EMPTY);
    }

    public HomeChannel(Long channelId, String name, String imgUrl, String actionUrl,
                       ByteString unknownFields) {
        // The superclass keeps these bytes and returns them from unknownFields(), which equals,
        // hashCode, encode and newBuilder all read.
        super(ADAPTER, unknownFields);
        this.channelId = channelId;
        this.name = name;
        this.imgUrl = imgUrl;
        this.actionUrl = actionUrl;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.channelId = channelId;
        builder.name = name;
        builder.imgUrl = imgUrl;
        builder.actionUrl = actionUrl;
        // Carrying the unknown fields over keeps them through an edit-and-rebuild round trip.
        // redact strips them again from its own copy.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HomeChannel)) return false;
        HomeChannel o = (HomeChannel) other;
        // Unknown fields are compared first, so two channels with the same known fields but
        // different extra bytes are not equal. The required fields use plain equals, and the
        // optional ones go through Internal.equals so that null matches null.
        return unknownFields().equals(o.unknownFields())
                && channelId.equals(o.channelId)
                && Internal.equals(name, o.name)
                && imgUrl.equals(o.imgUrl)
                && Internal.equals(actionUrl, o.actionUrl);
    }

    @Override
    public int hashCode() {
        // The value is cached in the superclass's hashCode field, where 0 means not yet computed;
        // a true result of 0 is simply recomputed on each call. Example: with unknown-field hash
        // h, channelId 7 and a null name, the steps are h*37+7, then (h*37+7)*37+0, then that
        // times 37 plus the imgUrl hash. Overflow wraps silently.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + channelId.hashCode();
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + imgUrl.hashCode();
            result = result * 37 + (actionUrl != null ? actionUrl.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every part starts with ", ", and channelId is always written first. replace(0, 2, ...)
        // therefore swaps that leading separator for the class name: id 7 and image "a.png" give
        // "HomeChannel{channelId=7, imgUrl=a.png}".
        builder.append(", channelId=").append(channelId);
        if (name != null) builder.append(", name=").append(name);
        builder.append(", imgUrl=").append(imgUrl);
        if (actionUrl != null) builder.append(", actionUrl=").append(actionUrl);
        return builder.replace(0, 2, "HomeChannel{").append('}').toString();
    }

    /**
     * Mutable, chainable holder whose setters only assign; all checking of required fields happens
     * once, in build.
     */
    public static final class Builder extends Message.Builder<HomeChannel, Builder> {
        public Long channelId;

        public String name;

        public String imgUrl;

        public String actionUrl;

        public Builder() {
        }

        /**
         * 频道ID
         */
        public Builder channelId(Long channelId) {
            this.channelId = channelId;
            return this;
        }

        /**
         * 频道名称
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * 频道图片
         */
        public Builder imgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        /**
         * 频道行为Url
         */
        public Builder actionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
            return this;
        }

        @Override
        public HomeChannel build() {
            if (channelId == null
                    || imgUrl == null) {
                // Throws the exception built from each value paired with its field name. Decoding
                // bytes that lack tag 1 or tag 3 therefore fails here instead of producing a
                // half-filled channel.
                throw Internal.missingRequiredFields(channelId, "channelId", imgUrl, "imgUrl");
            }
            // buildUnknownFields gathers the unknown tags that decode added, or that newBuilder
            // copied in.
            return new HomeChannel(channelId, name, imgUrl, actionUrl, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_HomeChannel extends ProtoAdapter<HomeChannel> {
        ProtoAdapter_HomeChannel() {
            // LENGTH_DELIMITED is the wire type used when a channel is nested inside another
            // message as a length-prefixed block.
            super(FieldEncoding.LENGTH_DELIMITED, HomeChannel.class);
        }

        @Override
        public int encodedSize(HomeChannel value) {
            // This total must equal exactly what encode writes: the same tags, the same null
            // checks on name and actionUrl, and the raw unknown-field byte count.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.channelId)
                    + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.imgUrl)
                    + (value.actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.actionUrl) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, HomeChannel value) throws IOException {
            // Fields are written in tag order, with the required ones written unconditionally; the
            // retained unknown bytes are appended unchanged at the end.
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.channelId);
            if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.imgUrl);
            if (value.actionUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.actionUrl);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public HomeChannel decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message's bytes, and the token ties the two
            // calls together. nextTag returns -1 once those bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A tag that appears twice overwrites the earlier value, so the last
                    // occurrence wins.
                    case 1: builder.channelId(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.imgUrl(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.actionUrl(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire encoding
                        // and stored on the builder, so a re-encode keeps them.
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
        public HomeChannel redact(HomeChannel value) {
            // No field is marked as redacted, so every known value is kept and only the unknown
            // fields go. build still checks both required fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
