/*
 * Carries a list of URL strings as an immutable Wire protobuf message with one repeated field, tag
 * 1, and converts it to and from the wire format. A Builder gathers the strings, starting from an
 * empty mutable list, and build passes them to the constructor, which stores them through
 * Internal.immutableCopyOf. The nested adapter writes each string as its own tag-1 record and,
 * when decoding, appends each one it reads to the builder's list. Unknown fields are kept,
 * compared and re-encoded as in the other messages, and removed by redact.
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

public final class DeleteUserBgRequest extends Message<DeleteUserBgRequest, DeleteUserBgRequest.Builder> {
    /**
     * Given to super by both constructors, so every instance is sized, encoded and decoded by the
     * nested adapter.
     */
    public static final ProtoAdapter<DeleteUserBgRequest> ADAPTER = new ProtoAdapter_DeleteUserBgRequest();
    private static final long serialVersionUID = 0L;
    /**
     * Repeated strings are never packed in protobuf, so each element is a separate tag-1
     * length-delimited record.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 1)
    public final List<String> urls;

    public DeleteUserBgRequest(List<String> urls) {
        this(urls, ByteString.EMPTY);
    }

    public DeleteUserBgRequest(List<String> urls, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // equals, hashCode and toString call methods on urls with no null check, so the field is
        // expected to hold a list, even an empty one.
        this.urls = Internal.immutableCopyOf("urls", urls);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        // Internal.copyOf gives the builder its own list, so edits made through the builder go to
        // that list and not to this message's field.
        builder.urls = Internal.copyOf("urls", this.urls);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DeleteUserBgRequest)) {
            return false;
        }
        DeleteUserBgRequest o = (DeleteUserBgRequest) other;
        // Lists compare element by element in order, so the same URLs in a different order make
        // the requests unequal.
        if (unknownFields().equals(o.unknownFields()) && this.urls.equals(o.urls)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        // Zero marks the cache as empty, so a hash that works out to 0 is computed again on every
        // call.
        if (result != 0) {
            return result;
        }
        int result2 = (unknownFields().hashCode() * 37) + this.urls.hashCode();
        this.hashCode = result2;
        return result2;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out, so a message with no URLs and no unknown fields prints
        // "DeleteUserBgRequest{}".
        if (!this.urls.isEmpty()) {
            builder.append(", urls=").append(this.urls);
        }
        return builder.replace(0, 2, "DeleteUserBgRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_DeleteUserBgRequest extends ProtoAdapter<DeleteUserBgRequest> {
        ProtoAdapter_DeleteUserBgRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, DeleteUserBgRequest.class);
        }

        public int encodedSize(DeleteUserBgRequest value) {
            // Example: ["ab", "c"] costs 4 bytes (tag, length, 2 chars) plus 3 (tag, length, 1
            // char), or 7 in all; an empty list costs 0.
            return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.urls) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, DeleteUserBgRequest value) throws IOException {
            // An empty list writes nothing, so it is indistinguishable on the wire from a field
            // that was never set.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.urls);
            writer.writeBytes(value.unknownFields());
        }

        public DeleteUserBgRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag != -1) {
                    switch (tag) {
                        case 1:
                            // Each tag-1 record appends one string, so the list keeps the wire
                            // order and keeps duplicates.
                            builder.urls.add(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Tags other than 1 are kept as unknown fields with their own
                            // encoding, not dropped.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * The URLs are kept as they are; only the unknown fields are removed.
         */
        public DeleteUserBgRequest redact(DeleteUserBgRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }


    public static final class Builder extends Message.Builder<DeleteUserBgRequest, Builder> {
        /**
         * Starts as an empty mutable list so that decode can append to it directly.
         */
        public List<String> urls = Internal.newMutableList();

        /**
         * The caller's list becomes the builder's list after its elements are checked by
         * Internal.checkElementsNotNull, so later changes to it show up in what build copies.
         */
        public Builder urls(List<String> urls) {
            Internal.checkElementsNotNull(urls);
            this.urls = urls;
            return this;
        }

        public DeleteUserBgRequest build() {
            return new DeleteUserBgRequest(this.urls, super.buildUnknownFields());
        }
    }
}
