/*
 * Models one circle post as a protobuf message with these fields, all optional: an id, an author
 * User, a creation time, an ordered list of CircleContent pieces, an address, comment and like
 * counts, an action URL and a liked flag. Scalar and message fields that are absent stay null,
 * while the content list is always present but may be empty. The nested adapter encodes and
 * decodes tags 1 to 9 and hands author and content entries to their own adapters. Builder gathers
 * the values, and build() freezes them by copying the list into an immutable one. newBuilder() and
 * redact() both start from a copy of an existing message.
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
import java.util.List;

public final class CircleInfoItem extends Message<CircleInfoItem, CircleInfoItem.Builder> {
    public static final ProtoAdapter<CircleInfoItem> ADAPTER = new ProtoAdapter_CircleInfoItem();
    /**
     * The builder and decoder here never apply these defaults: a field missing from the input
     * stays null instead of taking these values.
     */
    public static final Integer DEFAULT_ID = 0;
    public static final Long DEFAULT_CREATETIME = 0L;
    public static final String DEFAULT_ADDRESS = "";
    public static final Integer DEFAULT_COMMENTCOUNT = 0;
    public static final Integer DEFAULT_LIKECOUNT = 0;
    public static final String DEFAULT_ACTIONURL = "";
    public static final Boolean DEFAULT_ISLIKE = false;
    private static final long serialVersionUID = 0L;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer id;
    @WireField(
            adapter = "com.obririx.api.business.protobuf.User#ADAPTER",
            tag = 2
    )
    public final User user;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 3
    )
    public final Long createTime;
    /**
     * Repeated field: each tag-4 entry on the wire becomes one element, kept in wire order.
     */
    @WireField(
            adapter = "com.obririx.api.business.protobuf.CircleContent#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 4
    )
    public final List<CircleContent> circleContents;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String address;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 6
    )
    public final Integer commentCount;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 7
    )
    public final Integer likeCount;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 8
    )
    public final String actionUrl;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 9
    )
    public final Boolean isLike;

    public CircleInfoItem(Integer id, User user, Long createTime, List<CircleContent> circleContents, String address, Integer commentCount, Integer likeCount, String actionUrl, Boolean isLike) {
        this(id, user, createTime, circleContents, address, commentCount, likeCount, actionUrl, isLike, ByteString.EMPTY);
    }

    public CircleInfoItem(Integer id, User user, Long createTime, List<CircleContent> circleContents, String address, Integer commentCount, Integer likeCount, String actionUrl, Boolean isLike, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.user = user;
        this.createTime = createTime;
        // The list is copied into an immutable one, so later edits to the caller's or the
        // builder's list never reach this message.
        this.circleContents = Internal.immutableCopyOf("circleContents", circleContents);
        this.address = address;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.actionUrl = actionUrl;
        this.isLike = isLike;
    }

    public CircleInfoItem.Builder newBuilder() {
        CircleInfoItem.Builder builder = new CircleInfoItem.Builder();
        builder.id = this.id;
        builder.user = this.user;
        builder.createTime = this.createTime;
        // Takes a mutable copy, so adding to the builder's list leaves this message's list
        // untouched.
        builder.circleContents = Internal.copyOf("circleContents", this.circleContents);
        builder.address = this.address;
        builder.commentCount = this.commentCount;
        builder.likeCount = this.likeCount;
        builder.actionUrl = this.actionUrl;
        builder.isLike = this.isLike;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean result;
        if (other == this) {
            result = true;
        } else if (!(other instanceof CircleInfoItem)) {
            result = false;
        } else {
            CircleInfoItem o = (CircleInfoItem) other;
            // Optional fields go through Internal.equals, which treats two nulls as equal. The
            // content list is compared element by element in order, so the same pieces in a
            // different order make two messages unequal.
            result = this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.id, o.id) && Internal.equals(this.user, o.user) && Internal.equals(this.createTime, o.createTime) && this.circleContents.equals(o.circleContents) && Internal.equals(this.address, o.address) && Internal.equals(this.commentCount, o.commentCount) && Internal.equals(this.likeCount, o.likeCount) && Internal.equals(this.actionUrl, o.actionUrl) && Internal.equals(this.isLike, o.isLike);
        }

        return result;
    }

    public int hashCode() {
        // Uses the same cache as other messages, with 0 meaning not yet computed. A null field
        // adds 0 at its step before the next multiplication by 37, so the order of these steps
        // fixes the result, and reordering them changes every hash.
        int result = this.hashCode;
        if (result == 0) {
            int result1 = this.unknownFields().hashCode();
            result1 = result1 * 37 + (this.id != null ? this.id.hashCode() : 0);
            result1 = result1 * 37 + (this.user != null ? this.user.hashCode() : 0);
            result1 = result1 * 37 + (this.createTime != null ? this.createTime.hashCode() : 0);
            result1 = result1 * 37 + this.circleContents.hashCode();
            result1 = result1 * 37 + (this.address != null ? this.address.hashCode() : 0);
            result1 = result1 * 37 + (this.commentCount != null ? this.commentCount.hashCode() : 0);
            result1 = result1 * 37 + (this.likeCount != null ? this.likeCount.hashCode() : 0);
            result1 = result1 * 37 + (this.actionUrl != null ? this.actionUrl.hashCode() : 0);
            result1 = result1 * 37 + (this.isLike != null ? this.isLike.hashCode() : 0);
            this.hashCode = result1;
            return result1;
        } else {
            return result;
        }
    }

    public String toString() {
        // Only fields that are set appear, and an empty list is skipped. With only id = 5 set, the
        // result is "CircleInfoItem{id=5}". With nothing set, the builder is empty, replace(0, 2,
        // ...) clamps its end to length 0, and the result is "CircleInfoItem{}".
        StringBuilder builder = new StringBuilder();
        if (this.id != null) {
            builder.append(", id=").append(this.id);
        }

        if (this.user != null) {
            builder.append(", user=").append(this.user);
        }

        if (this.createTime != null) {
            builder.append(", createTime=").append(this.createTime);
        }

        if (!this.circleContents.isEmpty()) {
            builder.append(", circleContents=").append(this.circleContents);
        }

        if (this.address != null) {
            builder.append(", address=").append(this.address);
        }

        if (this.commentCount != null) {
            builder.append(", commentCount=").append(this.commentCount);
        }

        if (this.likeCount != null) {
            builder.append(", likeCount=").append(this.likeCount);
        }

        if (this.actionUrl != null) {
            builder.append(", actionUrl=").append(this.actionUrl);
        }

        if (this.isLike != null) {
            builder.append(", isLike=").append(this.isLike);
        }

        return builder.replace(0, 2, "CircleInfoItem{").append('}').toString();
    }

    private static final class ProtoAdapter_CircleInfoItem extends ProtoAdapter<CircleInfoItem> {
        ProtoAdapter_CircleInfoItem() {
            super(FieldEncoding.LENGTH_DELIMITED, CircleInfoItem.class);
        }

        public int encodedSize(CircleInfoItem value) {
            // Null fields add nothing, matching encode(), which skips them; the repeated adapter
            // sums one tagged size per list element, so an empty list adds 0.
            return (value.id != null ? ADAPTER.INT32.encodedSizeWithTag(1, value.id) : 0) + (value.user != null ? User.ADAPTER.encodedSizeWithTag(2, value.user) : 0) + (value.createTime != null ? ADAPTER.INT64.encodedSizeWithTag(3, value.createTime) : 0) + CircleContent.ADAPTER.asRepeated().encodedSizeWithTag(4, value.circleContents) + (value.address != null ? ADAPTER.STRING.encodedSizeWithTag(5, value.address) : 0) + (value.commentCount != null ? ADAPTER.INT32.encodedSizeWithTag(6, value.commentCount) : 0) + (value.likeCount != null ? ADAPTER.INT32.encodedSizeWithTag(7, value.likeCount) : 0) + (value.actionUrl != null ? ADAPTER.STRING.encodedSizeWithTag(8, value.actionUrl) : 0) + (value.isLike != null ? ADAPTER.BOOL.encodedSizeWithTag(9, value.isLike) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, CircleInfoItem value) throws IOException {
            if (value.id != null) {
                ADAPTER.INT32.encodeWithTag(writer, 1, value.id);
            }

            if (value.user != null) {
                User.ADAPTER.encodeWithTag(writer, 2, value.user);
            }

            if (value.createTime != null) {
                ADAPTER.INT64.encodeWithTag(writer, 3, value.createTime);
            }

            // Written without a null check: the repeated adapter emits one tag-4 entry per element
            // and writes nothing for an empty list.
            CircleContent.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.circleContents);
            if (value.address != null) {
                ADAPTER.STRING.encodeWithTag(writer, 5, value.address);
            }

            if (value.commentCount != null) {
                ADAPTER.INT32.encodeWithTag(writer, 6, value.commentCount);
            }

            if (value.likeCount != null) {
                ADAPTER.INT32.encodeWithTag(writer, 7, value.likeCount);
            }

            if (value.actionUrl != null) {
                ADAPTER.STRING.encodeWithTag(writer, 8, value.actionUrl);
            }

            if (value.isLike != null) {
                ADAPTER.BOOL.encodeWithTag(writer, 9, value.isLike);
            }

            // Unknown fields are written last, after all known tags, as the raw bytes decode()
            // collected.
            writer.writeBytes(value.unknownFields());
        }

        public CircleInfoItem decode(ProtoReader reader) throws IOException {
            CircleInfoItem.Builder builder = new CircleInfoItem.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag;
                do {
                    tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        // At the end of the message build() runs; it checks for no missing fields,
                        // so any subset of tags, including none at all, yields a message.
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            // Non-repeated tags overwrite earlier values, so if a tag appears
                            // twice the last value wins, including for the nested user message.
                            builder.id(ADAPTER.INT32.decode(reader));
                            break;
                        case 2:
                            builder.user(User.ADAPTER.decode(reader));
                            break;
                        case 3:
                            builder.createTime(ADAPTER.INT64.decode(reader));
                            break;
                        case 4:
                            // Each tag-4 entry is appended, so the content pieces build up in wire
                            // order; a nested entry lacking its required fields makes
                            // CircleContent's decoder throw, which aborts this decode too.
                            builder.circleContents.add(CircleContent.ADAPTER.decode(reader));
                            break;
                        case 5:
                            builder.address(ADAPTER.STRING.decode(reader));
                            break;
                        case 6:
                            builder.commentCount(ADAPTER.INT32.decode(reader));
                            break;
                        case 7:
                            builder.likeCount(ADAPTER.INT32.decode(reader));
                            break;
                        case 8:
                            builder.actionUrl(ADAPTER.STRING.decode(reader));
                            break;
                        case 9:
                            builder.isLike(ADAPTER.BOOL.decode(reader));
                            break;
                        default:
                            // Unrecognised tags are decoded by their wire encoding and kept as
                            // unknown fields, so re-encoding preserves them.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                } while (true);
            }
        }

        public CircleInfoItem redact(CircleInfoItem value) {
            CircleInfoItem.Builder builder = value.newBuilder();
            // The author is passed through User's own adapter for redaction; a null author stays
            // null.
            if (builder.user != null) {
                builder.user = User.ADAPTER.redact(builder.user);
            }

            // Each content element is replaced in place by its redacted form, which for
            // CircleContent drops only that element's unknown fields. The list is the builder's
            // copy, so the original message is untouched.
            Internal.redactElements(builder.circleContents, CircleContent.ADAPTER);
            // This message's own unknown fields are dropped as well.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CircleInfoItem, Builder> {
        public Integer id;
        public User user;
        public Long createTime;
        /**
         * Starts as an empty mutable list so that decode() can append tag-4 entries without
         * calling a setter.
         */
        public List<CircleContent> circleContents = Internal.newMutableList();
        public String address;
        public Integer commentCount;
        public Integer likeCount;
        public String actionUrl;
        public Boolean isLike;

        public CircleInfoItem.Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public CircleInfoItem.Builder user(User user) {
            this.user = user;
            return this;
        }

        public CircleInfoItem.Builder createTime(Long createTime) {
            this.createTime = createTime;
            return this;
        }

        /**
         * Rejects a list that holds null elements, then stores the given list itself rather than a
         * copy. build() makes the immutable copy, so changes the caller makes to that list before
         * build() still take effect.
         */
        public CircleInfoItem.Builder circleContents(List<CircleContent> circleContents) {
            Internal.checkElementsNotNull(circleContents);
            this.circleContents = circleContents;
            return this;
        }

        public CircleInfoItem.Builder address(String address) {
            this.address = address;
            return this;
        }

        public CircleInfoItem.Builder commentCount(Integer commentCount) {
            this.commentCount = commentCount;
            return this;
        }

        public CircleInfoItem.Builder likeCount(Integer likeCount) {
            this.likeCount = likeCount;
            return this;
        }

        public CircleInfoItem.Builder actionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
            return this;
        }

        public CircleInfoItem.Builder isLike(Boolean isLike) {
            this.isLike = isLike;
            return this;
        }

        /**
         * Nothing here checks for missing fields, and the content list is frozen by the
         * constructor's immutable copy.
         */
        public CircleInfoItem build() {
            return new CircleInfoItem(this.id, this.user, this.createTime, this.circleContents, this.address, this.commentCount, this.likeCount, this.actionUrl, this.isLike, super.buildUnknownFields());
        }
    }
}
