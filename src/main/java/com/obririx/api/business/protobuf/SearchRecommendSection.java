/*
 * Immutable protobuf message, built on the Wire runtime, for a section with an optional title, a
 * list of SearchRecommendation entries, and an optional "more" tip with its own URL. Instances
 * come from the constructors or from Builder, whose build passes its fields and any captured
 * unknown fields to the five-argument constructor; newBuilder goes the other way when a copy is to
 * be edited. The nested adapter turns instances into protobuf bytes and back and hands each list
 * element to SearchRecommendation.ADAPTER. Tags this class does not model are kept as unknown
 * fields, so they survive a decode and re-encode.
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

public final class SearchRecommendSection extends Message<SearchRecommendSection, SearchRecommendSection.Builder> {
    /**
     * Shared codec instance, passed to the superclass constructor so every message can size and
     * write itself through it.
     */
    public static final ProtoAdapter<SearchRecommendSection> ADAPTER = new ProtoAdapter_SearchRecommendSection();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_MORETIP = "";

    public static final String DEFAULT_MORETIPACTIONURL = "";

    public static final String DEFAULT_TITLE = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String moreTip;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String moreTipActionUrl;

    /**
     * The constructor stores the result of Internal.immutableCopyOf rather than the caller's list
     * itself; hashCode, equals and toString use it without a null check.
     */
    @WireField(
            adapter = "com.obririx.api.business.protobuf.SearchRecommendation#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 2
    )
    public final List<SearchRecommendation> searchRecommendations;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String title;

    public SearchRecommendSection(String title, List<SearchRecommendation> searchRecommendations, String moreTip, String moreTipActionUrl) {
        // Convenience form for messages built in code: it supplies ByteString.EMPTY, so the
        // message carries no unknown fields.
        this(title, searchRecommendations, moreTip, moreTipActionUrl, ByteString.EMPTY);
    }

    /**
     * The byteString argument holds raw bytes of fields this class does not model; decode collects
     * them through Builder.build, and encode writes them back after the known fields.
     */
    public SearchRecommendSection(String title, List<SearchRecommendation> searchRecommendations, String moreTip, String moreTipActionUrl, ByteString byteString) {
        super(ADAPTER, byteString);
        this.title = title;
        this.searchRecommendations = Internal.immutableCopyOf("searchRecommendations", searchRecommendations);
        this.moreTip = moreTip;
        this.moreTipActionUrl = moreTipActionUrl;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = this.title;
        // The builder gets a list from Internal.copyOf rather than this message's own list, so add
        // calls on the builder do not change this message.
        builder.searchRecommendations = Internal.copyOf("searchRecommendations", this.searchRecommendations);
        builder.moreTip = this.moreTip;
        builder.moreTipActionUrl = this.moreTipActionUrl;
        // Carrying unknown fields over means a message rebuilt from this builder still re-encodes
        // them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SearchRecommendSection)) {
            return false;
        }
        SearchRecommendSection searchRecommendSection = (SearchRecommendSection) obj;
        // Unknown fields count toward equality, so equal known fields with different unrecognised
        // tags still compare unequal; Internal.equals treats two nulls as equal for the optional
        // strings, and the list is compared with List.equals.
        return unknownFields().equals(searchRecommendSection.unknownFields()) && Internal.equals(this.title, searchRecommendSection.title) && this.searchRecommendations.equals(searchRecommendSection.searchRecommendations) && Internal.equals(this.moreTip, searchRecommendSection.moreTip) && Internal.equals(this.moreTipActionUrl, searchRecommendSection.moreTipActionUrl);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message in which 0 means "not yet computed", so
        // a section whose hash really is 0 is recomputed on each call, with the same result.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // Each field folds in as h * 37 + fieldHash, starting from the unknown fields and using 0
        // for a null string; with all strings null the result is ((u*37*37 + L)*37)*37, where u
        // and L are the hashes of the unknown fields and the list.
        int hashCode = unknownFields().hashCode() * 37;
        int withList = (((this.title != null ? this.title.hashCode() : 0) + hashCode) * 37 + this.searchRecommendations.hashCode()) * 37;
        int result = ((this.moreTip != null ? this.moreTip.hashCode() : 0) + withList) * 37
                + (this.moreTipActionUrl != null ? this.moreTipActionUrl.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", " that the replace below overwrites
        // with the class prefix, so title "Hot" alone gives "SearchRecommendSection{title=Hot}";
        // if nothing is appended, replace clamps to the empty length and the result is
        // "SearchRecommendSection{}".
        StringBuilder sb = new StringBuilder();
        if (this.title != null) {
            sb.append(", title=");
            sb.append(this.title);
        }
        // An empty list is left out of the text, just as a null string field is.
        if (!this.searchRecommendations.isEmpty()) {
            sb.append(", searchRecommendations=");
            sb.append(this.searchRecommendations);
        }
        if (this.moreTip != null) {
            sb.append(", moreTip=");
            sb.append(this.moreTip);
        }
        if (this.moreTipActionUrl != null) {
            sb.append(", moreTipActionUrl=");
            sb.append(this.moreTipActionUrl);
        }
        StringBuilder replace = sb.replace(0, 2, "SearchRecommendSection{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ProtoAdapter_SearchRecommendSection extends ProtoAdapter<SearchRecommendSection> {
        ProtoAdapter_SearchRecommendSection() {
            super(FieldEncoding.LENGTH_DELIMITED, SearchRecommendSection.class);
        }

        @Override
        public int encodedSize(SearchRecommendSection searchRecommendSection) {
            // Each present string costs its tag key, a length varint and its UTF-8 bytes, so title
            // "abc" on tag 1 takes 1 + 1 + 3 = 5 bytes; null fields add 0, matching encode, which
            // skips them, and the two must agree because this size is the length prefix when the
            // section is nested.
            int titleSize = searchRecommendSection.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, searchRecommendSection.title) : 0;
            // The repeated adapter adds one tagged entry per element, so an empty list contributes
            // 0.
            int withListSize = SearchRecommendation.ADAPTER.asRepeated().encodedSizeWithTag(2, searchRecommendSection.searchRecommendations) + titleSize;
            int moreTipSize = searchRecommendSection.moreTip != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, searchRecommendSection.moreTip) : 0;
            int moreTipActionUrlSize = searchRecommendSection.moreTipActionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, searchRecommendSection.moreTipActionUrl) : 0;
            return moreTipSize + withListSize + moreTipActionUrlSize + searchRecommendSection.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, SearchRecommendSection searchRecommendSection) throws IOException {
            // Fields are written in tag order 1 to 4, and the unknown-field bytes captured by
            // decode are appended last.
            if (searchRecommendSection.title != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, searchRecommendSection.title);
            }
            // Each recommendation becomes its own tag-2 entry; nothing is written for an empty
            // list.
            SearchRecommendation.ADAPTER.asRepeated().encodeWithTag(protoWriter, 2, searchRecommendSection.searchRecommendations);
            if (searchRecommendSection.moreTip != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, searchRecommendSection.moreTip);
            }
            if (searchRecommendSection.moreTipActionUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, searchRecommendSection.moreTipActionUrl);
            }
            protoWriter.writeBytes(searchRecommendSection.unknownFields());
        }

        @Override
        public SearchRecommendSection decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage bounds reading to this message, so nextTag returns -1 at
            // its end; endMessage must get the same token after the loop.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    break;
                } else if (nextTag == 1) {
                    // A repeated tag 1 overwrites the earlier value, so the last title read wins;
                    // tags 3 and 4 behave the same way.
                    builder.title(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 2) {
                    // Each tag-2 entry decodes one nested message and appends it, so the list
                    // keeps wire order.
                    builder.searchRecommendations.add(SearchRecommendation.ADAPTER.decode(protoReader));
                } else if (nextTag == 3) {
                    builder.moreTip(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag != 4) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.moreTipActionUrl(ProtoAdapter.STRING.decode(protoReader));
                }
            }
            protoReader.endMessage(beginMessage);
            return builder.build();
        }

        @Override
        public SearchRecommendSection redact(SearchRecommendSection searchRecommendSection) {
            Builder newBuilder = searchRecommendSection.newBuilder();
            // Each nested recommendation is swapped for its redacted form, which drops its unknown
            // fields; the section's strings stay as they are, and its own unknown fields are
            // cleared next.
            Internal.redactElements(newBuilder.searchRecommendations, SearchRecommendation.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Mutable counterpart used by decode and newBuilder; setters return this for chaining, and
     * build checks nothing because all four fields are optional.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<SearchRecommendSection, Builder> {
        public String moreTip;

        public String moreTipActionUrl;

        /**
         * Starts as a mutable empty list so decode can append entries without first calling the
         * list setter.
         */
        public List<SearchRecommendation> searchRecommendations = Internal.newMutableList();

        public String title;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder searchRecommendations(List<SearchRecommendation> searchRecommendations) {
            // Internal.checkElementsNotNull runs on the list before the builder keeps it by
            // reference, until build passes it to the constructor's immutableCopyOf.
            Internal.checkElementsNotNull(searchRecommendations);
            this.searchRecommendations = searchRecommendations;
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

        @Override
        public SearchRecommendSection build() {
            // buildUnknownFields gathers what addUnknownField and addUnknownFields collected into
            // the ByteString that encode later writes back.
            SearchRecommendSection searchRecommendSection = new SearchRecommendSection(this.title, this.searchRecommendations, this.moreTip, this.moreTipActionUrl, super.buildUnknownFields());
            return searchRecommendSection;
        }
    }
}
