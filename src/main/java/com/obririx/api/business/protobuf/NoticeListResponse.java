/*
 * Holds one page of notices as a protobuf message: a repeated Notice list (tag 1), a hasNext flag
 * (tag 2) and a page number (tag 3). Instances are read-only; changes go through newBuilder(), the
 * public Builder fields and build(), which leads back into the four-argument constructor. The
 * nested adapter turns messages into wire bytes and back. It decodes into a Builder and finishes
 * with build(), and it keeps unrecognised tags as unknown fields so they are written out again
 * after the known ones.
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

public final class NoticeListResponse extends Message<NoticeListResponse, NoticeListResponse.Builder> {
    /**
     * Passed to the Message superclass by every constructor; encoding, decoding, sizing and
     * redaction all go through it.
     */
    public static final ProtoAdapter<NoticeListResponse> ADAPTER = new ProtoAdapter_NoticeListResponse();
    public static final Boolean DEFAULT_HASNEXT = false;
    public static final Integer DEFAULT_PAGENO = 0;
    private static final long serialVersionUID = 0;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 2
    )
    public final Boolean hasNext;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 3
    )
    public final Integer pageNo;
    @WireField(
            adapter = "com.obririx.api.business.protobuf.Notice#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 1
    )
    public final List<Notice> noticeList;

    public NoticeListResponse(List<Notice> noticeList, Boolean hasNext, Integer pageNo) {
        // Passes ByteString.EMPTY as the unknown fields, so a message built this way carries no extra fields to
        // re-encode.
        this(noticeList, hasNext, pageNo, ByteString.EMPTY);
    }

    public NoticeListResponse(List<Notice> noticeList, Boolean hasNext, Integer pageNo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The list is stored through Internal.immutableCopyOf, so the public field stays fixed
        // once the message exists, unlike the Builder's list.
        this.noticeList = Internal.immutableCopyOf("noticeList", noticeList);
        this.hasNext = hasNext;
        this.pageNo = pageNo;
    }

    public NoticeListResponse.Builder newBuilder() {
        NoticeListResponse.Builder builder = new NoticeListResponse.Builder();
        // Seeds the builder with this message's values and unknown fields, so build() on an
        // untouched builder gives a message equal to this one.
        builder.noticeList = Internal.copyOf("noticeList", this.noticeList);
        builder.hasNext = this.hasNext;
        builder.pageNo = this.pageNo;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof NoticeListResponse)) {
            return false;
        } else {
            NoticeListResponse o = (NoticeListResponse)other;
            // Checks unknown fields first, then the list, then the two nullable fields through
            // Internal.equals, which accepts nulls. Two messages with the same visible values but
            // different unknown bytes are therefore not equal.
            return !this.unknownFields().equals(o.unknownFields())?false:(!this.noticeList.equals(o.noticeList)?false:(!Internal.equals(this.hasNext, o.hasNext)?false:Internal.equals(this.pageNo, o.pageNo)));
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // message whose hash really is 0 recomputes it on every call.
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.noticeList.hashCode();
            result = result * 37 + (this.hasNext != null?this.hasNext.hashCode():0);
            result = result * 37 + (this.pageNo != null?this.pageNo.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(!this.noticeList.isEmpty()) {
            builder.append(", noticeList=").append(this.noticeList);
        }

        if(this.hasNext != null) {
            builder.append(", hasNext=").append(this.hasNext);
        }

        if(this.pageNo != null) {
            builder.append(", pageNo=").append(this.pageNo);
        }

        // Every part starts with ", ", so replacing the first two characters swaps that separator
        // for the class prefix. hasNext=true and pageNo=2 give "NoticeListResponse{hasNext=true,
        // pageNo=2}", and an empty message gives "NoticeListResponse{}".
        return builder.replace(0, 2, "NoticeListResponse{").append('}').toString();
    }

    private static final class ProtoAdapter_NoticeListResponse extends ProtoAdapter<NoticeListResponse> {
        ProtoAdapter_NoticeListResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, NoticeListResponse.class);
        }

        public int encodedSize(NoticeListResponse value) {
            // Must equal the byte count encode() writes. pageNo=3 costs two bytes (key 0x18, then
            // the varint 3), and hasNext costs two as well. The repeated part adds one
            // length-delimited entry per notice and nothing for an empty list.
            return Notice.ADAPTER.asRepeated().encodedSizeWithTag(1, value.noticeList) + (value.hasNext != null? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.hasNext):0) + (value.pageNo != null? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageNo):0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, NoticeListResponse value) throws IOException {
            // Writes one tag-1 entry per element, so an empty list produces no bytes; null scalars
            // are skipped rather than written as defaults.
            Notice.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.noticeList);
            if(value.hasNext != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.hasNext);
            }

            if(value.pageNo != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageNo);
            }

            writer.writeBytes(value.unknownFields());
        }

        public NoticeListResponse decode(ProtoReader reader) throws IOException {
            NoticeListResponse.Builder builder = new NoticeListResponse.Builder();
            // The token from beginMessage must be handed back to endMessage once nextTag reports
            // -1, the end of this message's bytes.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // Each tag-1 record appends one Notice, so the list keeps wire order and
                        // repeated occurrences accumulate.
                        builder.noticeList.add(Notice.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.hasNext(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 3:
                        builder.pageNo(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // stored as an unknown field instead of failing.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public NoticeListResponse redact(NoticeListResponse value) {
            NoticeListResponse.Builder builder = value.newBuilder();
            // Redacts each Notice with its own adapter and drops unknown fields; hasNext and
            // pageNo are kept unchanged.
            Internal.redactElements(builder.noticeList, Notice.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<NoticeListResponse, NoticeListResponse.Builder> {
        public Boolean hasNext;
        public Integer pageNo;
        /**
         * Starts as an empty mutable list so decode can append straight into it.
         */
        public List<Notice> noticeList = Internal.newMutableList();


        public NoticeListResponse.Builder noticeList(List<Notice> noticeList) {
            // Rejects a list that contains null elements before it replaces the builder's list.
            Internal.checkElementsNotNull(noticeList);
            this.noticeList = noticeList;
            return this;
        }

        public NoticeListResponse.Builder hasNext(Boolean hasNext) {
            this.hasNext = hasNext;
            return this;
        }

        public NoticeListResponse.Builder pageNo(Integer pageNo) {
            this.pageNo = pageNo;
            return this;
        }

        public NoticeListResponse build() {
            return new NoticeListResponse(this.noticeList, this.hasNext, this.pageNo, this.buildUnknownFields());
        }
    }
}
