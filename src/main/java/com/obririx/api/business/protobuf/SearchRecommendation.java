/*
 * Immutable Wire protobuf message for one recommendation entry: a name on tag 1 and an action URL
 * on tag 2, both optional strings. SearchRecommendSection holds a list of these and calls this
 * class's ADAPTER to size, write, read and redact each one. Builder collects fields during decode
 * or from newBuilder, and build passes them with the captured unknown fields to the three-argument
 * constructor.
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

public final class SearchRecommendation extends Message<SearchRecommendation, SearchRecommendation.Builder> {
    public static final ProtoAdapter<SearchRecommendation> ADAPTER = new ProtoAdapter_SearchRecommendation();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ACTIONURL = "";

    public static final String DEFAULT_NAME = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String actionUrl;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String name;

    public SearchRecommendation(String name, String actionUrl) {
        // Supplies ByteString.EMPTY, so entries built in code carry no unknown fields and encode
        // writes only name and actionUrl.
        this(name, actionUrl, ByteString.EMPTY);
    }

    public SearchRecommendation(String name, String actionUrl, ByteString byteString) {
        super(ADAPTER, byteString);
        this.name = name;
        this.actionUrl = actionUrl;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.name = this.name;
        builder.actionUrl = this.actionUrl;
        // Copying unknown fields means a rebuilt entry still re-encodes tags this class does not
        // model.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SearchRecommendation)) {
            return false;
        }
        SearchRecommendation searchRecommendation = (SearchRecommendation) obj;
        // Unknown fields count toward equality, and Internal.equals treats two nulls as equal, so
        // two entries with null names and the same URL compare equal.
        return unknownFields().equals(searchRecommendation.unknownFields()) && Internal.equals(this.name, searchRecommendation.name) && Internal.equals(this.actionUrl, searchRecommendation.actionUrl);
    }

    @Override
    public int hashCode() {
        // The inherited cache uses 0 to mean "not computed", and each freshly computed value is
        // stored for later calls.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        int hashCode = unknownFields().hashCode() * 37;
        // Fields fold in as h * 37 + fieldHash, starting from the unknown-field hash u and using 0
        // for a null string; with both strings null the result is u * 37 * 37.
        int result = ((this.name != null ? this.name.hashCode() : 0) + hashCode) * 37
                + (this.actionUrl != null ? this.actionUrl.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // The replace below swaps the leading ", " of the first present field for the class
        // prefix: name "A" and actionUrl "x" give "SearchRecommendation{name=A, actionUrl=x}", and
        // with both null the result is "SearchRecommendation{}".
        StringBuilder sb = new StringBuilder();
        if (this.name != null) {
            sb.append(", name=");
            sb.append(this.name);
        }
        if (this.actionUrl != null) {
            sb.append(", actionUrl=");
            sb.append(this.actionUrl);
        }
        StringBuilder replace = sb.replace(0, 2, "SearchRecommendation{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ProtoAdapter_SearchRecommendation extends ProtoAdapter<SearchRecommendation> {
        ProtoAdapter_SearchRecommendation() {
            super(FieldEncoding.LENGTH_DELIMITED, SearchRecommendation.class);
        }

        @Override
        public int encodedSize(SearchRecommendation searchRecommendation) {
            // Null fields add 0 here and are skipped by encode, keeping the two consistent; this
            // sum is the entry's length prefix inside the section's tag-2 entries.
            int nameSize = searchRecommendation.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, searchRecommendation.name) : 0;
            int actionUrlSize = searchRecommendation.actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, searchRecommendation.actionUrl) : 0;
            return nameSize + actionUrlSize + searchRecommendation.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, SearchRecommendation searchRecommendation) throws IOException {
            if (searchRecommendation.name != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, searchRecommendation.name);
            }
            if (searchRecommendation.actionUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, searchRecommendation.actionUrl);
            }
            // Raw unknown-field bytes go after the known fields, so they reappear on the wire
            // after a decode and re-encode.
            protoWriter.writeBytes(searchRecommendation.unknownFields());
        }

        @Override
        public SearchRecommendation decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The beginMessage token bounds reading to this entry, so nextTag yields -1 at the
            // entry's end even when the entry sits inside a section; endMessage needs the same
            // token.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    break;
                } else if (nextTag == 1) {
                    builder.name(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag != 2) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.actionUrl(ProtoAdapter.STRING.decode(protoReader));
                }
            }
            protoReader.endMessage(beginMessage);
            return builder.build();
        }

        @Override
        public SearchRecommendation redact(SearchRecommendation searchRecommendation) {
            // Redaction keeps name and actionUrl and removes only unknown fields;
            // SearchRecommendSection.redact calls this for each element.
            Builder newBuilder = searchRecommendation.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Setters overwrite and return this; build checks nothing because both fields are optional, so
     * an empty builder yields an entry with null name and actionUrl.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<SearchRecommendation, Builder> {
        public String actionUrl;

        public String name;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder actionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
            return this;
        }

        @Override
        public SearchRecommendation build() {
            SearchRecommendation searchRecommendation = new SearchRecommendation(this.name, this.actionUrl, super.buildUnknownFields());
            return searchRecommendation;
        }
    }
}
