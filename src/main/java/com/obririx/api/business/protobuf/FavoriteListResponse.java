/*
 * Defines the immutable Wire protobuf message for one page of results: a repeated list of Favorite
 * messages, an optional hasNext flag and an optional page number. The Builder gathers the values
 * and the private ProtoAdapter encodes and decodes them. While decoding, each occurrence of tag 1
 * is appended to the Builder's list, and build() then freezes that list into the message.
 * Unrecognized tags are kept as unknown fields and written back when the message is re-encoded.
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

public final class FavoriteListResponse extends Message<FavoriteListResponse, FavoriteListResponse.Builder> {
    public static final ProtoAdapter<FavoriteListResponse> ADAPTER =
            new ProtoAdapter_FavoriteListResponse();

    private static final long serialVersionUID = 0L;

    /**
     * Both defaults are proto defaults only. Neither one is put in place of a null field, so
     * leaving out hasNext makes it null, not false.
     */
    public static final Boolean DEFAULT_HASNEXT = false;

    public static final Integer DEFAULT_PAGENO = 0;

    /**
     * Unlike the scalar fields, this field is never null after construction. It is an empty list
     * when no favorites are present.
     */
    @WireField(
            tag = 1,
            adapter = "com.obririx.api.business.protobuf.Favorite#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Favorite> favoriteList;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean hasNext;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer pageNo;

    public FavoriteListResponse(List<Favorite> favoriteList, Boolean hasNext, Integer pageNo) {
        this(favoriteList, hasNext, pageNo, ByteString.EMPTY);
    }

    public FavoriteListResponse(List<Favorite> favoriteList, Boolean hasNext, Integer pageNo,
                                ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Stores an immutable copy. Changes made later to the list passed in, or to a Builder's
        // list, do not reach this message.
        this.favoriteList = Internal.immutableCopyOf("favoriteList", favoriteList);
        this.hasNext = hasNext;
        this.pageNo = pageNo;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Gives the Builder its own mutable copy, so that adding to it leaves this message
        // untouched.
        builder.favoriteList = Internal.copyOf("favoriteList", favoriteList);
        builder.hasNext = hasNext;
        builder.pageNo = pageNo;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FavoriteListResponse)) return false;
        FavoriteListResponse o = (FavoriteListResponse) other;
        // The list is compared directly, without a null guard, because the constructor always
        // assigns it.
        return unknownFields().equals(o.unknownFields())
                && favoriteList.equals(o.favoriteList)
                && Internal.equals(hasNext, o.hasNext)
                && Internal.equals(pageNo, o.pageNo);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // An empty list contributes its own list hash. It does not contribute 0 the way a null
            // scalar does.
            result = result * 37 + favoriteList.hashCode();
            result = result * 37 + (hasNext != null ? hasNext.hashCode() : 0);
            result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out of the text in the same way a null scalar is, so an empty
        // response prints as "FavoriteListResponse{}".
        if (!favoriteList.isEmpty()) builder.append(", favoriteList=").append(favoriteList);
        if (hasNext != null) builder.append(", hasNext=").append(hasNext);
        if (pageNo != null) builder.append(", pageNo=").append(pageNo);
        return builder.replace(0, 2, "FavoriteListResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FavoriteListResponse, Builder> {
        public List<Favorite> favoriteList;

        public Boolean hasNext;

        public Integer pageNo;

        public Builder() {
            // decode relies on starting with this empty mutable list, because it adds to
            // builder.favoriteList directly instead of going through the setter.
            favoriteList = Internal.newMutableList();
        }

        public Builder favoriteList(List<Favorite> favoriteList) {
            // Rejects a list containing null elements before storing it. The list itself is stored
            // without being copied until build() runs.
            Internal.checkElementsNotNull(favoriteList);
            this.favoriteList = favoriteList;
            return this;
        }

        public Builder hasNext(Boolean hasNext) {
            this.hasNext = hasNext;
            return this;
        }

        public Builder pageNo(Integer pageNo) {
            this.pageNo = pageNo;
            return this;
        }

        @Override
        public FavoriteListResponse build() {
            return new FavoriteListResponse(favoriteList, hasNext, pageNo, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FavoriteListResponse extends ProtoAdapter<FavoriteListResponse> {
        ProtoAdapter_FavoriteListResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, FavoriteListResponse.class);
        }

        @Override
        public int encodedSize(FavoriteListResponse value) {
            // The repeated adapter sizes each element with its own tag 1 prefix. An empty list
            // contributes 0 bytes.
            return Favorite.ADAPTER.asRepeated().encodedSizeWithTag(1, value.favoriteList)
                    + (value.hasNext != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.hasNext) : 0)
                    + (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageNo) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FavoriteListResponse value) throws IOException {
            // Writes one tag 1 entry per favorite, in list order. An empty list writes nothing.
            Favorite.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.favoriteList);
            if (value.hasNext != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.hasNext);
            if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageNo);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FavoriteListResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // Appends rather than replaces, so three tag 1 entries on the wire give a
                        // list of three favorites in the order they were read.
                        builder.favoriteList.add(Favorite.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.hasNext(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 3:
                        builder.pageNo(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public FavoriteListResponse redact(FavoriteListResponse value) {
            Builder builder = value.newBuilder();
            // Redacts each favorite through Favorite's own adapter before the unknown fields are
            // cleared, so nested data is redacted as well.
            Internal.redactElements(builder.favoriteList, Favorite.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
