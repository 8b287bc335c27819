/*
 * Defines an immutable protobuf message for a titled section holding a repeated list of HomeItem
 * messages at tag 2, plus three optional strings at tags 1, 3 and 4. The nested adapter encodes
 * fields in tag order and skips nulls. It decodes by appending each tag-2 element to the Builder's
 * list in arrival order, and build then copies that list into an immutable one. No field is
 * required, and unknown tags are preserved as raw bytes through newBuilder, equals, hashCode and
 * re-encoding. Redaction also redacts each HomeItem through HomeItem's own adapter.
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

public final class HomeSection extends Message<HomeSection, HomeSection.Builder> {
    public static final ProtoAdapter<HomeSection> ADAPTER;
    public static final String DEFAULT_MORETIP = "";
    public static final String DEFAULT_MORETIPACTIONURL = "";
    public static final String DEFAULT_TITLE = "";
    private static final long serialVersionUID = 0;
    /**
     * Decoding with no tag-2 entries yields an empty list, since the Builder starts with one.
     */
    @WireField(adapter = "com.obririx.api.business.protobuf.HomeItem#ADAPTER", label = WireField.Label.REPEATED, tag = 2)
    public final List<HomeItem> homeItems;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String moreTip;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String moreTipActionUrl;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String title;

    static {
        ProtoAdapter<HomeSection> protoAdapter = new ProtoAdapter_HomeSection();
        ADAPTER = protoAdapter;
    }

    public HomeSection(String title, List<HomeItem> list, String moreTip, String moreTipActionUrl) {
        this(title, list, moreTip, moreTipActionUrl, ByteString.EMPTY);
    }

    public HomeSection(String title, List<HomeItem> list, String moreTip, String moreTipActionUrl, ByteString byteString) {
        super(ADAPTER, byteString);
        this.title = title;
        // The message stores its own unmodifiable copy, so later changes to the caller's list,
        // including the Builder's, do not reach this instance.
        this.homeItems = Internal.immutableCopyOf("homeItems", list);
        this.moreTip = moreTip;
        this.moreTipActionUrl = moreTipActionUrl;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = this.title;
        // A mutable copy is handed to the builder so it can add or remove items without touching
        // the immutable list held here.
        builder.homeItems = Internal.copyOf("homeItems", this.homeItems);
        builder.moreTip = this.moreTip;
        builder.moreTipActionUrl = this.moreTipActionUrl;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        boolean z;
        if (obj == this) {
            z = true;
        } else if (!(obj instanceof HomeSection)) {
            z = false;
        } else {
            HomeSection homeSection = (HomeSection) obj;
            // The list is compared with List.equals, element by element in order, so the same
            // items in a different order make the messages unequal.
            if (!unknownFields().equals(homeSection.unknownFields()) || !Internal.equals(this.title, homeSection.title) || !this.homeItems.equals(homeSection.homeItems) || !Internal.equals(this.moreTip, homeSection.moreTip) || !Internal.equals(this.moreTipActionUrl, homeSection.moreTipActionUrl)) {
                z = false;
            } else {
                z = true;
            }
        }
        return z;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            int actionUrlHash;
            result = unknownFields().hashCode();
            int hashCode = this.title != null ? this.title.hashCode() : 0;
            // Same 37-multiplier fold as other messages. With title, moreTip and moreTipActionUrl
            // null and unknown-field hash u, the result is (1369u + L) * 1369, where L is the list
            // hash; an empty list has hash 1.
            hashCode = (((((hashCode + (result * 37)) * 37) + this.homeItems.hashCode()) * 37) + (this.moreTip != null ? this.moreTip.hashCode() : 0)) * 37;
            if (this.moreTipActionUrl != null) {
                actionUrlHash = this.moreTipActionUrl.hashCode();
            } else {
                actionUrlHash = 0;
            }
            result = hashCode + actionUrlHash;
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.title != null) {
            stringBuilder.append(", title=");
            stringBuilder.append(this.title);
        }
        // An empty list is omitted like a null string. If every part is omitted the builder is
        // empty, and the replace below still yields HomeSection{} because StringBuilder.replace
        // clamps an end past the length.
        if (!this.homeItems.isEmpty()) {
            stringBuilder.append(", homeItems=");
            stringBuilder.append(this.homeItems);
        }
        if (this.moreTip != null) {
            stringBuilder.append(", moreTip=");
            stringBuilder.append(this.moreTip);
        }
        if (this.moreTipActionUrl != null) {
            stringBuilder.append(", moreTipActionUrl=");
            stringBuilder.append(this.moreTipActionUrl);
        }
        StringBuilder replace = stringBuilder.replace(0, 2, "HomeSection{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ProtoAdapter_HomeSection extends ProtoAdapter<HomeSection> {
        ProtoAdapter_HomeSection() {
            super(FieldEncoding.LENGTH_DELIMITED, HomeSection.class);
        }

        public int encodedSize(HomeSection homeSection) {
            int i;
            if (homeSection.title != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(1, homeSection.title);
            } else {
                i = 0;
            }
            // The repeated adapter sums one tagged, length-prefixed entry per item and gives 0 for
            // an empty list, matching the nothing that encode writes for it.
            i += HomeItem.ADAPTER.asRepeated().encodedSizeWithTag(2, homeSection.homeItems);
            if (homeSection.moreTip != null) {
                i += ProtoAdapter.STRING.encodedSizeWithTag(3, homeSection.moreTip);
            }
            if (homeSection.moreTipActionUrl != null) {
                i += ProtoAdapter.STRING.encodedSizeWithTag(4, homeSection.moreTipActionUrl);
            }
            return i + homeSection.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, HomeSection homeSection) throws IOException {
            if (homeSection.title != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, homeSection.title);
            }
            // Each item is written as its own tag-2 entry in list order, which is the order decode
            // restores.
            HomeItem.ADAPTER.asRepeated().encodeWithTag(protoWriter, 2, homeSection.homeItems);
            if (homeSection.moreTip != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, homeSection.moreTip);
            }
            if (homeSection.moreTipActionUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, homeSection.moreTipActionUrl);
            }
            protoWriter.writeBytes(homeSection.unknownFields());
        }

        public HomeSection decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            builder.title(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 2:
                            // Each tag-2 occurrence appends one decoded item to the Builder's
                            // list, so elements keep wire order and repeated entries accumulate
                            // instead of overwriting.
                            builder.homeItems.add(HomeItem.ADAPTER.decode(protoReader));
                            break;
                        case 3:
                            builder.moreTip(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 4:
                            builder.moreTipActionUrl(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        default:
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    // build checks no required fields here, so a message made only of unknown tags
                    // decodes to all-null strings and an empty list.
                    return builder.build();
                }
            }
        }

        public HomeSection redact(HomeSection homeSection) {
            Builder newBuilder = homeSection.newBuilder();
            // Each item in the builder's copy is replaced by HomeItem's redacted form, and unknown
            // fields are cleared, before rebuilding.
            Internal.redactElements(newBuilder.homeItems, HomeItem.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<HomeSection, Builder> {
        public String moreTip;
        public String moreTipActionUrl;
        public String title;
        /**
         * Starts as an empty mutable list so decode can append to it directly without first
         * setting it.
         */
        public List<HomeItem> homeItems = Internal.newMutableList();

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder homeItems(List<HomeItem> list) {
            // Rejects null elements before storing. The list itself is kept by reference, not
            // copied, until build makes the immutable copy, so changes to it in between show up in
            // the built message.
            Internal.checkElementsNotNull(list);
            this.homeItems = list;
            return this;
        }

        public Builder moreTip(String moreTip) {
            this.moreTip = moreTip;
            return this;
        }

        public Builder moreTipActionUrl(String moreTipActionUrl) {
            this.moreTipActionUrl = moreTipActionUrl;
            return this;
        }

        public HomeSection build() {
            // Unknown fields gathered by addUnknownField are turned into bytes here and passed
            // with the fields to the constructor, which copies the list.
            return new HomeSection(this.title, this.homeItems, this.moreTip, this.moreTipActionUrl, super.buildUnknownFields());
        }
    }
}
