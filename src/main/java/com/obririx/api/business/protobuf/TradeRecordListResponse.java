/*
 * Returns one page of trade records as a Wire protobuf message: a repeated list of TradeRecord, an
 * optional hasNext flag and an optional page number. The Builder starts with an empty mutable list
 * that decode appends to each time tag 1 appears, and build() hands that list to the constructor,
 * which stores it through Internal.immutableCopyOf. Each element is decoded by
 * TradeRecord.ADAPTER, so a nested record is checked for its required fields just like a
 * standalone one. Unknown tags are kept for round trips.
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

public final class TradeRecordListResponse extends Message<TradeRecordListResponse, TradeRecordListResponse.Builder> {
    public static final ProtoAdapter<TradeRecordListResponse> ADAPTER = new ProtoAdapter_TradeRecordListResponse();

    private static final long serialVersionUID = 0L;
    /**
     * REPEATED means each element is written as its own tag-1 entry, and an empty list writes
     * nothing.
     */
    @WireField(
            tag = 1,
            adapter = "com.obririx.api.business.protobuf.TradeRecord#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<TradeRecord> tradeRecordList;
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
    /**
     * Published defaults only: an unset hasNext or pageNo stays null and is skipped on encode.
     */
    public static final Boolean DEFAULT_HASNEXT = false;
    public static final Integer DEFAULT_PAGENO = 0;

    public TradeRecordListResponse(List<TradeRecord> tradeRecordList, Boolean hasNext, Integer pageNo) {
        this(tradeRecordList, hasNext, pageNo, ByteString.EMPTY);
    }

    public TradeRecordListResponse(List<TradeRecord> tradeRecordList, Boolean hasNext, Integer pageNo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The list must be non-null, since equals, hashCode, toString and encode use it without a
        // null check; the Builder always supplies one.
        this.tradeRecordList = Internal.immutableCopyOf("tradeRecordList", tradeRecordList);
        this.hasNext = hasNext;
        this.pageNo = pageNo;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.tradeRecordList = Internal.copyOf("tradeRecordList", this.tradeRecordList);
        builder.hasNext = this.hasNext;
        builder.pageNo = this.pageNo;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof TradeRecordListResponse)) {
            return false;
        } else {
            TradeRecordListResponse o = (TradeRecordListResponse)other;
            // List equality is element by element through TradeRecord.equals, so the order of
            // records matters.
            return this.unknownFields().equals(o.unknownFields()) && this.tradeRecordList.equals(o.tradeRecordList) && Internal.equals(this.hasNext, o.hasNext) && Internal.equals(this.pageNo, o.pageNo);
        }
    }

    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not yet computed. The list hash
        // folds in every element's hash, and a null hasNext or pageNo adds 0.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.tradeRecordList.hashCode();
            result = result * 37 + (this.hasNext != null ? this.hasNext.hashCode() : 0);
            result = result * 37 + (this.pageNo != null ? this.pageNo.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is omitted, so a response with no records, hasNext=false and pageNo=3
        // prints TradeRecordListResponse{hasNext=false, pageNo=3}.
        if (!this.tradeRecordList.isEmpty()) {
            builder.append(", tradeRecordList=").append(this.tradeRecordList);
        }

        if (this.hasNext != null) {
            builder.append(", hasNext=").append(this.hasNext);
        }

        if (this.pageNo != null) {
            builder.append(", pageNo=").append(this.pageNo);
        }

        return builder.replace(0, 2, "TradeRecordListResponse{").append('}').toString();
    }

    private static final class ProtoAdapter_TradeRecordListResponse extends ProtoAdapter<TradeRecordListResponse> {
        ProtoAdapter_TradeRecordListResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, TradeRecordListResponse.class);
        }

        public int encodedSize(TradeRecordListResponse value) {
            // The repeated part sums, per element, a tag, a length prefix and that record's own
            // encodedSize; the total must equal what encode writes.
            return TradeRecord.ADAPTER.asRepeated().encodedSizeWithTag(1, value.tradeRecordList) + (value.hasNext != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.hasNext) : 0) + (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageNo) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TradeRecordListResponse value) throws IOException {
            TradeRecord.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.tradeRecordList);
            if (value.hasNext != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.hasNext);
            }

            if (value.pageNo != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageNo);
            }

            writer.writeBytes(value.unknownFields());
        }

        public TradeRecordListResponse decode(ProtoReader reader) throws IOException {
            TradeRecordListResponse.Builder builder = new TradeRecordListResponse.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // Each tag-1 occurrence appends one decoded record in arrival order. A
                        // record missing a required field makes TradeRecord.ADAPTER throw, which
                        // aborts the whole response.
                        builder.tradeRecordList.add(TradeRecord.ADAPTER.decode(reader));
                        break;
                    // A repeated tag 2 or 3 overwrites the earlier value, so the last one wins.
                    case 2:
                        builder.hasNext(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 3:
                        builder.pageNo(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public TradeRecordListResponse redact(TradeRecordListResponse value) {
            TradeRecordListResponse.Builder builder = value.newBuilder();
            // Each nested record is redacted too, which clears its unknown fields, before this
            // message's own unknown fields are cleared.
            Internal.redactElements(builder.tradeRecordList, TradeRecord.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<TradeRecordListResponse, Builder> {
        /**
         * Starts as an empty mutable list so decode can add to it directly without calling the
         * setter.
         */
        public List<TradeRecord> tradeRecordList = Internal.newMutableList();
        public Boolean hasNext;
        public Integer pageNo;

        public Builder() {
        }

        /**
         * Rejects null elements, then keeps the caller's list object itself, so changes made to
         * that list before build() show in the result.
         */
        public TradeRecordListResponse.Builder tradeRecordList(List<TradeRecord> tradeRecordList) {
            Internal.checkElementsNotNull(tradeRecordList);
            this.tradeRecordList = tradeRecordList;
            return this;
        }

        public TradeRecordListResponse.Builder hasNext(Boolean hasNext) {
            this.hasNext = hasNext;
            return this;
        }

        public TradeRecordListResponse.Builder pageNo(Integer pageNo) {
            this.pageNo = pageNo;
            return this;
        }

        /**
         * With no required fields, build always succeeds; an unset hasNext or pageNo stays null.
         */
        public TradeRecordListResponse build() {
            return new TradeRecordListResponse(this.tradeRecordList, this.hasNext, this.pageNo, super.buildUnknownFields());
        }
    }
}
