/*
 * Holds one page of circle comments plus an optional hasNext flag and page number, and converts it
 * to and from protobuf wire bytes. The comment list is never null: the Builder starts with an
 * empty mutable list, and the constructor stores a copy. Decoding appends one CircleComment per
 * tag 1 entry, sets the scalar fields, keeps unknown tags and then builds. No field is required,
 * so empty input yields an empty list with null hasNext and pageNo. Each comment is encoded,
 * decoded and redacted through CircleComment.ADAPTER.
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

public final class CircleCommentListResponse extends Message<CircleCommentListResponse, CircleCommentListResponse.Builder> {
    private static final long serialVersionUID = 0;

    public static final ProtoAdapter<CircleCommentListResponse> ADAPTER = new ProtoAdapter_CircleCommentListResponse();

    /**
     * Absent fields stay null in this class and are never replaced by these defaults.
     */
    public static final Boolean DEFAULT_HASNEXT = false;

    public static final Integer DEFAULT_PAGENO = 0;

    /**
     * Each element is written as its own tag 1 entry, in list order.
     */
    @WireField(
            tag = 1,
            adapter = "com.obririx.api.business.protobuf.CircleComment#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CircleComment> commentList;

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

    public CircleCommentListResponse(List<CircleComment> commentList, Boolean hasNext, Integer pageNo) {
        this(commentList, hasNext, pageNo, ByteString.EMPTY);
    }

    public CircleCommentListResponse(List<CircleComment> commentList, Boolean hasNext, Integer pageNo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Stores a copy, so later changes to the list that was passed in do not show in this
        // message.
        this.commentList = Internal.immutableCopyOf("commentList", commentList);
        this.hasNext = hasNext;
        this.pageNo = pageNo;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Gives the builder a mutable copy, so edits to the builder's list leave this message
        // unchanged.
        builder.commentList = Internal.copyOf("commentList", commentList);
        builder.hasNext = hasNext;
        builder.pageNo = pageNo;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CircleCommentListResponse)) return false;
        CircleCommentListResponse o = (CircleCommentListResponse) other;
        return unknownFields().equals(o.unknownFields())
                && commentList.equals(o.commentList)
                && Internal.equals(hasNext, o.hasNext)
                && Internal.equals(pageNo, o.pageNo);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The list hash depends on element order and on each comment's own hashCode.
            result = result * 37 + commentList.hashCode();
            result = result * 37 + (hasNext != null ? hasNext.hashCode() : 0);
            result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out. If every field is empty or null, the buffer stays empty and
        // replace(0, 2, ...) only inserts the prefix, giving CircleCommentListResponse{}.
        if (!commentList.isEmpty()) builder.append(", commentList=").append(commentList);
        if (hasNext != null) builder.append(", hasNext=").append(hasNext);
        if (pageNo != null) builder.append(", pageNo=").append(pageNo);
        return builder.replace(0, 2, "CircleCommentListResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CircleCommentListResponse, Builder> {
        public List<CircleComment> commentList;

        public Boolean hasNext;

        public Integer pageNo;

        public Builder() {
            // Starts non-null so that decode can append comments directly without calling the
            // setter.
            commentList = Internal.newMutableList();
        }

        /**
         * Rejects null elements but keeps the given list itself rather than a copy; build() makes
         * the copy later.
         */
        public Builder commentList(List<CircleComment> commentList) {
            Internal.checkElementsNotNull(commentList);
            this.commentList = commentList;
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
        public CircleCommentListResponse build() {
            // Cannot fail for missing values, since no field is required. The constructor's copy
            // freezes the list's contents at this point.
            return new CircleCommentListResponse(commentList, hasNext, pageNo, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CircleCommentListResponse extends ProtoAdapter<CircleCommentListResponse> {
        ProtoAdapter_CircleCommentListResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, CircleCommentListResponse.class);
        }

        @Override
        public int encodedSize(CircleCommentListResponse value) {
            // The repeated adapter sums the tagged size of every element, so an empty list adds 0.
            // The total must equal what encode writes.
            return CircleComment.ADAPTER.asRepeated().encodedSizeWithTag(1, value.commentList)
                    + (value.hasNext != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.hasNext) : 0)
                    + (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageNo) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CircleCommentListResponse value) throws IOException {
            // Elements are emitted as separate length-delimited entries rather than packed,
            // because they are messages.
            CircleComment.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.commentList);
            if (value.hasNext != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.hasNext);
            if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageNo);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CircleCommentListResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Appends rather than replaces, so comments spread over several tag 1 entries
                    // all land in the list in wire order.
                    case 1: builder.commentList.add(CircleComment.ADAPTER.decode(reader)); break;
                    case 2: builder.hasNext(ProtoAdapter.BOOL.decode(reader)); break;
                    case 3: builder.pageNo(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // An unrecognized tag is read raw by its wire type and kept for
                        // re-encoding.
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
        public CircleCommentListResponse redact(CircleCommentListResponse value) {
            Builder builder = value.newBuilder();
            // Replaces each comment in place with its redacted form. The builder holds a mutable
            // copy, so the source message is unaffected.
            Internal.redactElements(builder.commentList, CircleComment.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
