/*
 * Carries an optional page number and page size, both int32 and both allowed to be null, and
 * converts them to and from protobuf bytes with Wire. A null field means absent: encode and
 * encodedSize skip it, toString omits it, and equals and hashCode handle it null-safely. Because
 * neither field is required, build() never rejects a message. Decoding empty input yields one with
 * both fields null.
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

public final class GuideJournalListRequest extends Message<GuideJournalListRequest, GuideJournalListRequest.Builder> {
    public static final ProtoAdapter<GuideJournalListRequest> ADAPTER = new ProtoAdapter_GuideJournalListRequest();

    public static final Integer DEFAULT_PAGENO = 0;

    public static final Integer DEFAULT_PAGESIZE = 0;
    private static final long serialVersionUID = 0L;
    /**
     * Null when the sender left it out; decode leaves it null rather than filling in zero.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer pageNo;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer pageSize;

    public GuideJournalListRequest(Integer pageNo, Integer pageSize) {
        this(pageNo, pageSize, ByteString.EMPTY);
    }

    public GuideJournalListRequest(Integer pageNo, Integer pageSize, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pageNo = pageNo;
        builder.pageSize = pageSize;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GuideJournalListRequest)) return false;
        GuideJournalListRequest o = (GuideJournalListRequest) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(pageNo, o.pageNo)
                && Internal.equals(pageSize, o.pageSize);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null field adds 0, the same as Integer 0's hash, so pageNo=null and pageNo=0 hash
            // alike though they are not equal.
            result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
            result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With pageNo=2 and pageSize null this prints GuideJournalListRequest{pageNo=2}; with both
        // null the empty buffer becomes GuideJournalListRequest{}.
        if (pageNo != null) builder.append(", pageNo=").append(pageNo);
        if (pageSize != null) builder.append(", pageSize=").append(pageSize);
        return builder.replace(0, 2, "GuideJournalListRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GuideJournalListRequest, Builder> {
        public Integer pageNo;

        public Integer pageSize;

        public Builder() {
        }

        public Builder pageNo(Integer pageNo) {
            this.pageNo = pageNo;
            return this;
        }

        public Builder pageSize(Integer pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        @Override
        public GuideJournalListRequest build() {
            // Never throws for missing fields, since both are optional.
            return new GuideJournalListRequest(pageNo, pageSize, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GuideJournalListRequest extends ProtoAdapter<GuideJournalListRequest> {
        ProtoAdapter_GuideJournalListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GuideJournalListRequest.class);
        }

        @Override
        public int encodedSize(GuideJournalListRequest value) {
            // pageNo=2 alone costs 2 bytes: one key byte for tag 1 and one varint byte. A negative
            // int32 is sign-extended to a 10-byte varint, so pageNo=-1 costs 11.
            return (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.pageNo) : 0)
                    + (value.pageSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.pageSize) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GuideJournalListRequest value) throws IOException {
            // Null fields are not written at all, which keeps encode in step with encodedSize.
            if (value.pageNo != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.pageNo);
            if (value.pageSize != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.pageSize);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GuideJournalListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A repeated tag overwrites the earlier value, so the last occurrence
                        // wins.
                        builder.pageNo(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.pageSize(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Unknown tags are kept with their wire type so a re-encode reproduces
                        // them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GuideJournalListRequest redact(GuideJournalListRequest value) {
            Builder builder = value.newBuilder();
            // No field is redacted, so redact only drops the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
