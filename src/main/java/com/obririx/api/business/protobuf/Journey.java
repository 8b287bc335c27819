/*
 * Defines an immutable protobuf message for a journey record on the Wire runtime. The nested
 * Builder collects field values, and the private adapter behind ADAPTER turns wire bytes into a
 * Builder and then a Journey, or writes a Journey back in ascending tag order. Four fields (id,
 * name, imgUrl, address) are required and are checked only in Builder.build(); the rest are
 * optional and may be null. Tags the adapter does not know, and enum numbers ActivityType cannot
 * map, are kept as unknown fields so they survive a decode-then-encode round trip. equals,
 * hashCode and toString cover every declared field, and equals and hashCode also cover those
 * unknown fields.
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

public final class Journey extends Message<Journey, Journey.Builder> {
    /**
     * Shared codec for this message; both constructors route it to Message, so serializing any
     * Journey goes through ProtoAdapter_Journey.
     */
    public static final ProtoAdapter<Journey> ADAPTER = new ProtoAdapter_Journey();

    /**
     * Schema default values. Nothing in this class applies them: build() and decode leave an unset
     * optional field null rather than filling in these constants, so a caller that wants the
     * default has to substitute it from here.
     */
    public static final Long DEFAULT_ID = 0L;

    public static final String DEFAULT_NAME = "";

    public static final String DEFAULT_IMGURL = "";

    public static final String DEFAULT_ADDRESS = "";

    public static final Float DEFAULT_PRICE = 0.0f;

    public static final Integer DEFAULT_TYPE = 0;

    public static final String DEFAULT_TYPENAME = "";

    public static final Long DEFAULT_COMMENTCOUNT = 0L;

    public static final String DEFAULT_UNSUBSCRIBEPOLICY = "";

    public static final String DEFAULT_DISPLAYPRICE = "";

    /**
     * Like the other defaults, this is only a constant and is never assigned to activityType when
     * that field is absent.
     */
    public static final ActivityType DEFAULT_ACTIVITYTYPE = ActivityType.NORMAL;

    public static final String DEFAULT_MARKICON = "";

    public static final Float DEFAULT_COMMENTSTARS = 0.0f;

    public static final Integer DEFAULT_PRICEID = 0;

    public static final String DEFAULT_ACTIONURL = "";

    /**
     * Fixed serial version for the Serializable contract inherited through Message.
     */
    private static final long serialVersionUID = 0L;

    /**
     * 活动id
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long id;

    /**
     * 旅程名称
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String name;

    /**
     * 旅程图片
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String imgUrl;

    /**
     * 地址
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String address;

    /**
     * 费用
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float price;

    /**
     * Nested message at tag 6, encoded with Guide's own adapter; it is the only field that
     * redact() rewrites.
     */
    @WireField(
            tag = 6,
            adapter = "com.obririx.api.business.protobuf.Guide#ADAPTER"
    )
    public final Guide guide;

    /**
     * 旅程类型
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer type;

    /**
     * 旅程类型名称
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String typeName;

    /**
     * 评论数
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long commentCount;

    /**
     * 退订政策
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String unsubscribePolicy;

    /**
     * Optional string at tag 11, carried separately from the numeric price; no code here derives
     * one from the other.
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String displayPrice;

    /**
     * Optional enum at tag 14; tags 12 and 13 are not declared by this message, so any such field
     * arrives as an unknown field. On decode, a number ActivityType has no constant for is not
     * stored here but kept among the unknown fields.
     */
    @WireField(
            tag = 14,
            adapter = "com.obririx.api.business.protobuf.ActivityType#ADAPTER"
    )
    public final ActivityType activityType;

    /**
     * 图片角标
     */
    @WireField(
            tag = 15,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String markIcon;

    /**
     * 评论得分
     */
    @WireField(
            tag = 16,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float commentStars;

    /**
     * Optional int32 at tag 17, set and compared independently of price.
     */
    @WireField(
            tag = 17,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer priceId;

    /**
     * 跳转路径
     */
    @WireField(
            tag = 120,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String actionUrl;

    /**
     * Convenience constructor for a message with no unknown fields; it delegates with
     * ByteString.EMPTY. Unlike Builder.build(), it does not check the required fields.
     */
    public Journey(Long id, String name, String imgUrl, String address, Float price, Guide guide,
                   Integer type, String typeName, Long commentCount, String unsubscribePolicy,
                   String displayPrice, ActivityType activityType, String markIcon,
                   Float commentStars, Integer priceId, String actionUrl) {
        this(id, name, imgUrl, address, price, guide, type, typeName, commentCount, unsubscribePolicy, displayPrice, activityType, markIcon, commentStars, priceId, actionUrl, ByteString.EMPTY);
    }

    /**
     * Full constructor used by build(). It stores each value exactly as given, and the
     * unknown-field bytes go to Message, where unknownFields() reads them back later.
     */
    public Journey(Long id, String name, String imgUrl, String address, Float price, Guide guide,
                   Integer type, String typeName, Long commentCount, String unsubscribePolicy,
                   String displayPrice, ActivityType activityType, String markIcon,
                   Float commentStars, Integer priceId, String actionUrl, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.name = name;
        this.imgUrl = imgUrl;
        this.address = address;
        this.price = price;
        this.guide = guide;
        this.type = type;
        this.typeName = typeName;
        this.commentCount = commentCount;
        this.unsubscribePolicy = unsubscribePolicy;
        this.displayPrice = displayPrice;
        this.activityType = activityType;
        this.markIcon = markIcon;
        this.commentStars = commentStars;
        this.priceId = priceId;
        this.actionUrl = actionUrl;
    }

    /**
     * Copies every field and the unknown fields into a fresh Builder, so a changed copy can be
     * built without touching this immutable instance; redact() starts from this full copy.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.name = name;
        builder.imgUrl = imgUrl;
        builder.address = address;
        builder.price = price;
        builder.guide = guide;
        builder.type = type;
        builder.typeName = typeName;
        builder.commentCount = commentCount;
        builder.unsubscribePolicy = unsubscribePolicy;
        builder.displayPrice = displayPrice;
        builder.activityType = activityType;
        builder.markIcon = markIcon;
        builder.commentStars = commentStars;
        builder.priceId = priceId;
        builder.actionUrl = actionUrl;
        // Without this step the preserved unknown fields would be lost whenever a message is
        // rebuilt from its builder.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut first, then a type check, so comparing against null or another message
        // type returns false.
        if (other == this) return true;
        if (!(other instanceof Journey)) return false;
        Journey o = (Journey) other;
        // Unknown fields are compared first. The four required fields are dereferenced directly,
        // relying on build() having ensured they are non-null, while optional fields go through
        // Internal.equals so that two nulls count as equal. price and commentStars use
        // Float.equals, so 0.0f and -0.0f differ while two NaN values match.
        return unknownFields().equals(o.unknownFields())
                && id.equals(o.id)
                && name.equals(o.name)
                && imgUrl.equals(o.imgUrl)
                && address.equals(o.address)
                && Internal.equals(price, o.price)
                && Internal.equals(guide, o.guide)
                && Internal.equals(type, o.type)
                && Internal.equals(typeName, o.typeName)
                && Internal.equals(commentCount, o.commentCount)
                && Internal.equals(unsubscribePolicy, o.unsubscribePolicy)
                && Internal.equals(displayPrice, o.displayPrice)
                && Internal.equals(activityType, o.activityType)
                && Internal.equals(markIcon, o.markIcon)
                && Internal.equals(commentStars, o.commentStars)
                && Internal.equals(priceId, o.priceId)
                && Internal.equals(actionUrl, o.actionUrl);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the hashCode field inherited from Message, with 0 meaning not yet
        // computed; a message whose hash really is 0 is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, with a
            // null optional field adding 0. For example, with a running value of 2 and id 5L, the
            // result becomes 2*37+5 = 79. Overflow simply wraps, as int arithmetic does.
            result = result * 37 + id.hashCode();
            result = result * 37 + name.hashCode();
            result = result * 37 + imgUrl.hashCode();
            result = result * 37 + address.hashCode();
            result = result * 37 + (price != null ? price.hashCode() : 0);
            result = result * 37 + (guide != null ? guide.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (typeName != null ? typeName.hashCode() : 0);
            result = result * 37 + (commentCount != null ? commentCount.hashCode() : 0);
            result = result * 37 + (unsubscribePolicy != null ? unsubscribePolicy.hashCode() : 0);
            result = result * 37 + (displayPrice != null ? displayPrice.hashCode() : 0);
            result = result * 37 + (activityType != null ? activityType.hashCode() : 0);
            result = result * 37 + (markIcon != null ? markIcon.hashCode() : 0);
            result = result * 37 + (commentStars != null ? commentStars.hashCode() : 0);
            result = result * 37 + (priceId != null ? priceId.hashCode() : 0);
            result = result * 37 + (actionUrl != null ? actionUrl.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every part is prefixed with ", ". Because id is always appended first, the buffer is
        // never empty, and the final replace swaps the leading two characters for "Journey{". For
        // example, id 7, name "a", imgUrl and address "x" and no optionals gives Journey{id=7,
        // name=a, imgUrl=x, address=x}.
        StringBuilder builder = new StringBuilder();
        builder.append(", id=").append(id);
        builder.append(", name=").append(name);
        builder.append(", imgUrl=").append(imgUrl);
        builder.append(", address=").append(address);
        // Optional fields appear only when non-null, so an unset field is left out rather than
        // printed as null.
        if (price != null) builder.append(", price=").append(price);
        if (guide != null) builder.append(", guide=").append(guide);
        if (type != null) builder.append(", type=").append(type);
        if (typeName != null) builder.append(", typeName=").append(typeName);
        if (commentCount != null) builder.append(", commentCount=").append(commentCount);
        if (unsubscribePolicy != null) builder.append(", unsubscribePolicy=").append(unsubscribePolicy);
        if (displayPrice != null) builder.append(", displayPrice=").append(displayPrice);
        if (activityType != null) builder.append(", activityType=").append(activityType);
        if (markIcon != null) builder.append(", markIcon=").append(markIcon);
        if (commentStars != null) builder.append(", commentStars=").append(commentStars);
        if (priceId != null) builder.append(", priceId=").append(priceId);
        if (actionUrl != null) builder.append(", actionUrl=").append(actionUrl);
        return builder.replace(0, 2, "Journey{").append('}').toString();
    }

    /**
     * Converts between Journey and the protobuf wire format. LENGTH_DELIMITED declares that, when
     * nested inside another message, a Journey is written as a length-prefixed block of bytes.
     */
    private static final class ProtoAdapter_Journey extends ProtoAdapter<Journey> {
        ProtoAdapter_Journey() {
            super(FieldEncoding.LENGTH_DELIMITED, Journey.class);
        }

        @Override
        public int encodedSize(Journey value) {
            // Must add up exactly the bytes encode() writes, using the same tags and the same null
            // checks, plus the raw unknown-field bytes. When a field is added to one method, the
            // other needs the same change, or the length prefix written for an enclosing message
            // will not match its body.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.imgUrl)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.address)
                    + (value.price != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(5, value.price) : 0)
                    + (value.guide != null ? Guide.ADAPTER.encodedSizeWithTag(6, value.guide) : 0)
                    + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.type) : 0)
                    + (value.typeName != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.typeName) : 0)
                    + (value.commentCount != null ? ProtoAdapter.INT64.encodedSizeWithTag(9, value.commentCount) : 0)
                    + (value.unsubscribePolicy != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.unsubscribePolicy) : 0)
                    + (value.displayPrice != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.displayPrice) : 0)
                    + (value.activityType != null ? ActivityType.ADAPTER.encodedSizeWithTag(14, value.activityType) : 0)
                    + (value.markIcon != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.markIcon) : 0)
                    + (value.commentStars != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(16, value.commentStars) : 0)
                    + (value.priceId != null ? ProtoAdapter.INT32.encodedSizeWithTag(17, value.priceId) : 0)
                    + (value.actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(120, value.actionUrl) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Journey value) throws IOException {
            // The four required fields are written without a null check, relying on build() having
            // set them; optional fields follow in ascending tag order, each only when non-null.
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.imgUrl);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.address);
            if (value.price != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 5, value.price);
            if (value.guide != null) Guide.ADAPTER.encodeWithTag(writer, 6, value.guide);
            if (value.type != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.type);
            if (value.typeName != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.typeName);
            if (value.commentCount != null) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.commentCount);
            if (value.unsubscribePolicy != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.unsubscribePolicy);
            if (value.displayPrice != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.displayPrice);
            if (value.activityType != null) ActivityType.ADAPTER.encodeWithTag(writer, 14, value.activityType);
            if (value.markIcon != null) ProtoAdapter.STRING.encodeWithTag(writer, 15, value.markIcon);
            if (value.commentStars != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 16, value.commentStars);
            if (value.priceId != null) ProtoAdapter.INT32.encodeWithTag(writer, 17, value.priceId);
            if (value.actionUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 120, value.actionUrl);
            // Unknown fields are appended last as their stored raw bytes, so fields this class
            // does not model are re-emitted unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Journey decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage must receive to close this message's
            // scope; this matters when a Journey is nested inside another message being decoded.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the message. If a tag occurs more than once, the
            // setter simply overwrites, so the last value read wins; this includes the nested
            // guide, which is replaced, not merged.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.id(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.imgUrl(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.address(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.price(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 6: builder.guide(Guide.ADAPTER.decode(reader)); break;
                    case 7: builder.type(ProtoAdapter.INT32.decode(reader)); break;
                    case 8: builder.typeName(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.commentCount(ProtoAdapter.INT64.decode(reader)); break;
                    case 10: builder.unsubscribePolicy(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.displayPrice(ProtoAdapter.STRING.decode(reader)); break;
                    case 14:
                        // An enum number with no ActivityType constant raises
                        // EnumConstantNotFoundException. Catching it keeps the number as a VARINT
                        // unknown field under tag 14, so re-encoding reproduces it while
                        // activityType stays null.
                        try {
                            builder.activityType(ActivityType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 15: builder.markIcon(ProtoAdapter.STRING.decode(reader)); break;
                    case 16: builder.commentStars(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 17: builder.priceId(ProtoAdapter.INT32.decode(reader)); break;
                    case 120: builder.actionUrl(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any other tag, such as 12 or 13, is read with the raw adapter for its
                        // wire type and kept as an unknown field instead of being dropped or
                        // failing the decode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must run after the loop so the reader leaves this message's bounds before build() is
            // attempted.
            reader.endMessage(token);
            // build() throws if any of the four required tags was absent from the input, so
            // decoding incomplete bytes fails here instead of returning a partial message.
            return builder.build();
        }

        @Override
        public Journey redact(Journey value) {
            // Starts from a full copy, runs the nested guide through Guide's own redaction, and
            // changes no Journey field directly, since none of its WireField annotations marks a
            // field as redacted.
            Builder builder = value.newBuilder();
            if (builder.guide != null) builder.guide = Guide.ADAPTER.redact(builder.guide);
            // Unknown fields are dropped entirely because their contents are opaque here and
            // cannot be redacted selectively.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable holder with public fields and fluent setters that each return this. Values may be
     * set in any order and nothing is validated until build(); redact() even writes builder.guide
     * directly through its public field.
     */
    public static final class Builder extends Message.Builder<Journey, Builder> {
        /**
         * Every builder field starts null; the DEFAULT_ constants are never pre-filled here.
         */
        public Long id;

        public String name;

        public String imgUrl;

        public String address;

        public Float price;

        public Guide guide;

        public Integer type;

        public String typeName;

        public Long commentCount;

        public String unsubscribePolicy;

        public String displayPrice;

        public ActivityType activityType;

        public String markIcon;

        public Float commentStars;

        public Integer priceId;

        public String actionUrl;

        /**
         * 活动id
         */
        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        /**
         * 旅程名称
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * 旅程图片
         */
        public Builder imgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        /**
         * 地址
         */
        public Builder address(String address) {
            this.address = address;
            return this;
        }

        /**
         * 费用
         */
        public Builder price(Float price) {
            this.price = price;
            return this;
        }

        public Builder guide(Guide guide) {
            this.guide = guide;
            return this;
        }

        /**
         * 旅程类型
         */
        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        /**
         * 旅程类型名称
         */
        public Builder typeName(String typeName) {
            this.typeName = typeName;
            return this;
        }

        /**
         * 评论数
         */
        public Builder commentCount(Long commentCount) {
            this.commentCount = commentCount;
            return this;
        }

        /**
         * 退订政策
         */
        public Builder unsubscribePolicy(String unsubscribePolicy) {
            this.unsubscribePolicy = unsubscribePolicy;
            return this;
        }

        public Builder displayPrice(String displayPrice) {
            this.displayPrice = displayPrice;
            return this;
        }

        public Builder activityType(ActivityType activityType) {
            this.activityType = activityType;
            return this;
        }

        /**
         * 图片角标
         */
        public Builder markIcon(String markIcon) {
            this.markIcon = markIcon;
            return this;
        }

        /**
         * 评论得分
         */
        public Builder commentStars(Float commentStars) {
            this.commentStars = commentStars;
            return this;
        }

        public Builder priceId(Integer priceId) {
            this.priceId = priceId;
            return this;
        }

        /**
         * 跳转路径
         */
        public Builder actionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
            return this;
        }

        @Override
        public Journey build() {
            // Only these four fields are mandatory; optional fields may stay null and pass
            // straight to the constructor.
            if (id == null
                    || name == null
                    || imgUrl == null
                    || address == null) {
                // Receives value-and-name pairs and reports in its exception the names whose
                // values are null; for example, a Builder with only id set would name name, imgUrl
                // and address.
                throw Internal.missingRequiredFields(id, "id",
                        name, "name",
                        imgUrl, "imgUrl",
                        address, "address");
            }
            // buildUnknownFields gathers whatever was added through addUnknownField or
            // addUnknownFields, whether during decoding or copied in by newBuilder.
            return new Journey(id, name, imgUrl, address, price, guide, type, typeName, commentCount, unsubscribePolicy, displayPrice, activityType, markIcon, commentStars, priceId, actionUrl, super.buildUnknownFields());
        }
    }
}
