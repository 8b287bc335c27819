/*
 * Holds one page of Scheduling records, a page number and a more-pages flag as an immutable Wire
 * protobuf message. The nested adapter writes the repeated list under tag 1, pageNo under tag 2
 * and hasNext under tag 3. Its decoder fills a Builder, whose build() makes a new instance. Bytes
 * for tags the adapter does not know are kept with the instance, written back out on encode, and
 * counted by equals and hashCode. To change a message, call newBuilder(), set fields on the
 * builder and build() again.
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

public final class SchedulingListResponse extends Message<SchedulingListResponse, SchedulingListResponse.Builder> {
    /**
     * The one adapter passed to the Message base by the constructor; it does all encoding,
     * decoding and redaction for this type.
     */
    public static final ProtoAdapter<SchedulingListResponse> ADAPTER = new ProtoAdapter_SchedulingListResponse();
    /**
     * A value a reader can use when pageNo is null; neither the constructor nor the decoder puts
     * it into a missing field.
     */
    public static final Integer DEFAULT_PAGENO = Integer.valueOf(0);
    public static final Boolean DEFAULT_HASNEXT = Boolean.valueOf(false);
    private static final long serialVersionUID = 0;
    /**
     * toString, equals and hashCode call methods on this list with no null check, so it must be
     * present; it is empty when no tag-1 entries arrived.
     */
    @WireField(adapter = "com.obririx.api.business.protobuf.Scheduling#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<Scheduling> scheduling;
    /**
     * Declared before pageNo but carries tag 3; the adapter writes fields by tag number, not by
     * declaration order.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 3)
    public final Boolean hasNext;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer pageNo;

    public SchedulingListResponse(List<Scheduling> list, Integer num, Boolean bool) {
        this(list, num, bool, ByteString.EMPTY);
    }

    public SchedulingListResponse(List<Scheduling> list, Integer num, Boolean bool, ByteString byteString) {
        super(ADAPTER, byteString);
        // Takes an immutable copy, so the list passed in, usually the Builder's, can keep changing
        // without altering this message.
        this.scheduling = Internal.immutableCopyOf("scheduling", list);
        this.pageNo = num;
        this.hasNext = bool;
    }

    @Override
    public SchedulingListResponse.Builder newBuilder() {
        SchedulingListResponse.Builder builder = new SchedulingListResponse.Builder();
        // Gives the builder its own mutable list, so adding elements through the builder leaves
        // this message's list unchanged.
        builder.scheduling = Internal.copyOf("scheduling", this.scheduling);
        builder.pageNo = this.pageNo;
        builder.hasNext = this.hasNext;
        // Carries the unrecognised bytes over, so a message rebuilt from this builder encodes them
        // again.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SchedulingListResponse)) {
            return false;
        }
        SchedulingListResponse schedulingListResponse = (SchedulingListResponse) obj;
        // Unknown fields are compared too, so two messages with the same known fields but
        // different unrecognised bytes are unequal; Internal.equals is used because pageNo and
        // hasNext may be null.
        if (!(unknownFields().equals(schedulingListResponse.unknownFields()) && this.scheduling.equals(schedulingListResponse.scheduling) && Internal.equals(this.pageNo, schedulingListResponse.pageNo) && Internal.equals(this.hasNext, schedulingListResponse.hasNext))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The Message base caches the hash in this.hashCode, with 0 meaning not yet computed; a
        // message whose real hash is 0 just recomputes it on each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Folds each part in with multiplier 37, in the order unknown fields, list, pageNo,
        // hasNext; a null boxed field adds 0.
        i = ((((((unknownFields().hashCode() * 37) + this.scheduling.hashCode()) * 37) + (this.pageNo != null ? this.pageNo.hashCode() : 0)) * 37) + (this.hasNext != null ? this.hasNext.hashCode() : 0));
        this.hashCode = i;
        return i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Only a non-empty list or a non-null field is printed, and each one is prefixed with ",
        // ".
        if (!this.scheduling.isEmpty()) {
            stringBuilder.append(", scheduling=").append(this.scheduling);
        }
        if (this.pageNo != null) {
            stringBuilder.append(", pageNo=").append(this.pageNo);
        }
        if (this.hasNext != null) {
            stringBuilder.append(", hasNext=").append(this.hasNext);
        }
        // Overwrites the leading ", " with the class name and brace; with nothing set the builder
        // is empty, replace clamps its range, and the result is SchedulingListResponse{}.
        return stringBuilder.replace(0, 2, "SchedulingListResponse{").append('}').toString();
    }

    private static final class ProtoAdapter_SchedulingListResponse extends ProtoAdapter<SchedulingListResponse> {
        ProtoAdapter_SchedulingListResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, SchedulingListResponse.class);
        }

        @Override
        public int encodedSize(SchedulingListResponse schedulingListResponse) {
            int i = 0;
            // Each list element costs its own tag, a length prefix and its encoded bytes; an empty
            // list costs nothing.
            int encodedSizeWithTag = Scheduling.ADAPTER.asRepeated().encodedSizeWithTag(1, schedulingListResponse.scheduling);
            // pageNo adds a tag byte plus its varint only when it is present; for example, pageNo
            // 5 costs 2 bytes.
            int encodedSizeWithTag2 = (schedulingListResponse.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, schedulingListResponse.pageNo) : 0) + encodedSizeWithTag;
            if (schedulingListResponse.hasNext != null) {
                i = ProtoAdapter.BOOL.encodedSizeWithTag(3, schedulingListResponse.hasNext);
            }
            // Unknown fields are held already encoded, so their cost is simply their byte length.
            return (encodedSizeWithTag2 + i) + schedulingListResponse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, SchedulingListResponse schedulingListResponse) throws IOException {
            // Writes in tag order 1, 2, 3 and skips a null field entirely, so null and absent read
            // back the same after a round trip.
            Scheduling.ADAPTER.asRepeated().encodeWithTag(protoWriter, 1, schedulingListResponse.scheduling);
            if (schedulingListResponse.pageNo != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 2, schedulingListResponse.pageNo);
            }
            if (schedulingListResponse.hasNext != null) {
                ProtoAdapter.BOOL.encodeWithTag(protoWriter, 3, schedulingListResponse.hasNext);
            }
            // The saved unrecognised bytes go last, exactly as they were stored.
            protoWriter.writeBytes(schedulingListResponse.unknownFields());
        }

        @Override
        public SchedulingListResponse decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage to close this message's
            // bounds in the stream.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // -1 marks the end of this message's bytes; only then is the message built.
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    // Each tag-1 entry appends one element, so entries spread through the stream
                    // all land in the list, in arrival order.
                    builder.scheduling.add(Scheduling.ADAPTER.decode(protoReader));
                } else if (nextTag == 2) {
                    // A second tag-2 value overwrites the first, so the last one read wins.
                    builder.pageNo(ProtoAdapter.INT32.decode(protoReader));
                } else if (nextTag != 3) {
                    // Any tag other than 1, 2 or 3 is read raw with its wire encoding and saved,
                    // so encode can write it back unchanged.
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.hasNext(ProtoAdapter.BOOL.decode(protoReader));
                }
            }
        }

        @Override
        public SchedulingListResponse redact(SchedulingListResponse schedulingListResponse) {
            // Works on a copy made by newBuilder(), so the message passed in stays as it is.
            Builder newBuilder = schedulingListResponse.newBuilder();
            // Redacts each Scheduling element inside the builder's mutable list; pageNo and
            // hasNext are kept as they are.
            Internal.redactElements(newBuilder.scheduling, Scheduling.ADAPTER);
            // Unknown bytes are dropped from the redacted copy.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SchedulingListResponse, Builder> {
        public Boolean hasNext;
        /**
         * Starts as an empty mutable list, so the decoder can add elements to it straight away.
         */
        public List<Scheduling> scheduling = Internal.newMutableList();
        public Integer pageNo;

        public Builder scheduling(List<Scheduling> list) {
            // Rejects a list that holds a null element; the list is stored as given, and build()
            // makes the immutable copy.
            Internal.checkElementsNotNull(list);
            this.scheduling = list;
            return this;
        }

        public Builder pageNo(Integer num) {
            this.pageNo = num;
            return this;
        }

        public Builder hasNext(Boolean bool) {
            this.hasNext = bool;
            return this;
        }

        @Override
        public SchedulingListResponse build() {
            // buildUnknownFields gathers the bytes collected through addUnknownField and
            // addUnknownFields.
            return new SchedulingListResponse(this.scheduling, this.pageNo, this.hasNext, buildUnknownFields());
        }
    }
}
