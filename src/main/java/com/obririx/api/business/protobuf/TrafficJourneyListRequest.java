/*
 * Immutable protobuf request message carrying two city ids, a count, paging values and a required
 * Sort, with ADAPTER converting it to and from the wire format. Instances come from the
 * constructors, from Builder.build(), or from the adapter's decode, which fills a Builder tag by
 * tag and then calls build(). Only sort is required: build() refuses a null sort, while the five
 * numeric fields may stay null and are then left out of encoding, the size sum and toString. Bytes
 * under unrecognised tags are kept as unknownFields, so a decode followed by an encode carries
 * them through.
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

public final class TrafficJourneyListRequest extends Message<TrafficJourneyListRequest, TrafficJourneyListRequest.Builder> {
    /**
     * Single shared adapter that the constructors hand to the Message superclass, so every
     * instance encodes through this one object.
     */
    public static final ProtoAdapter<TrafficJourneyListRequest> ADAPTER = new ProtoAdapter_TrafficJourneyListRequest();

    /**
     * Fixed serial version for Java serialisation of Message instances.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Declared proto default values; nothing in this class puts them in place of a null field, so
     * an unset field stays null rather than becoming 0 or COMPREHENSIVE.
     */
    public static final Long DEFAULT_AIRPORTCITYID = 0L;

    public static final Long DEFAULT_TOURISTCITYID = 0L;

    public static final Integer DEFAULT_NUMBER = 0;

    public static final Integer DEFAULT_PAGENO = 0;

    public static final Integer DEFAULT_PAGESIZE = 0;

    public static final Sort DEFAULT_SORT = Sort.COMPREHENSIVE;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long airportCityId;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long touristCityId;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer number;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer pageNo;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer pageSize;

    /**
     * REQUIRED label: build() rejects null here, and equals, hashCode, toString and the adapter
     * read sort without a null check, so a sort passed straight to a constructor must be non-null
     * too.
     */
    @WireField(
            tag = 6,
            adapter = "com.obririx.api.business.protobuf.Sort#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final Sort sort;

    /**
     * Convenience form with no unknown fields, the same as passing ByteString.EMPTY.
     */
    public TrafficJourneyListRequest(Long airportCityId, Long touristCityId, Integer number, Integer pageNo, Integer pageSize, Sort sort) {
        this(airportCityId, touristCityId, number, pageNo, pageSize, sort, ByteString.EMPTY);
    }

    public TrafficJourneyListRequest(Long airportCityId, Long touristCityId, Integer number, Integer pageNo, Integer pageSize, Sort sort, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.airportCityId = airportCityId;
        this.touristCityId = touristCityId;
        this.number = number;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.sort = sort;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes, so newBuilder().build() yields a message equal
        // to this one.
        Builder builder = new Builder();
        builder.airportCityId = airportCityId;
        builder.touristCityId = touristCityId;
        builder.number = number;
        builder.pageNo = pageNo;
        builder.pageSize = pageSize;
        builder.sort = sort;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TrafficJourneyListRequest)) return false;
        TrafficJourneyListRequest o = (TrafficJourneyListRequest) other;
        // Unknown bytes take part in equality, so two requests with identical fields differ if one
        // was decoded with extra unrecognised tags; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(airportCityId, o.airportCityId)
                && Internal.equals(touristCityId, o.touristCityId)
                && Internal.equals(number, o.number)
                && Internal.equals(pageNo, o.pageNo)
                && Internal.equals(pageSize, o.pageSize)
                && sort.equals(o.sort);
    }

    @Override
    public int hashCode() {
        // Caches the hash in the inherited hashCode field; zero means not yet computed, so a
        // message whose hash happens to be 0 recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 before adding the next field's hash,
            // with null fields adding 0, so field order affects the result.
            result = result * 37 + (airportCityId != null ? airportCityId.hashCode() : 0);
            result = result * 37 + (touristCityId != null ? touristCityId.hashCode() : 0);
            result = result * 37 + (number != null ? number.hashCode() : 0);
            result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
            result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
            result = result * 37 + sort.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part begins with ", " and the final replace swaps the first two characters for the
        // class prefix; sort is always appended, so there is always text to replace. For example
        // pageNo 2 alone gives "TrafficJourneyListRequest{pageNo=2, sort=X}" where X is the text
        // form of sort.
        if (airportCityId != null) builder.append(", airportCityId=").append(airportCityId);
        if (touristCityId != null) builder.append(", touristCityId=").append(touristCityId);
        if (number != null) builder.append(", number=").append(number);
        if (pageNo != null) builder.append(", pageNo=").append(pageNo);
        if (pageSize != null) builder.append(", pageSize=").append(pageSize);
        builder.append(", sort=").append(sort);
        return builder.replace(0, 2, "TrafficJourneyListRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_TrafficJourneyListRequest extends ProtoAdapter<TrafficJourneyListRequest> {
        ProtoAdapter_TrafficJourneyListRequest() {
            // LENGTH_DELIMITED because a nested message of this type is written as a length prefix
            // followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, TrafficJourneyListRequest.class);
        }

        @Override
        public int encodedSize(TrafficJourneyListRequest value) {
            // Must match encode byte for byte, since a writer relies on this size for the length
            // prefix. Each present field costs its tag key plus varint payload: pageNo 5 under tag
            // 4 takes 1 + 1 = 2 bytes, while a negative INT32 such as -1 is sign-extended to a
            // 10-byte varint, giving 11. Unknown bytes are added as stored.
            return (value.airportCityId != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.airportCityId) : 0)
                    + (value.touristCityId != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.touristCityId) : 0)
                    + (value.number != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.number) : 0)
                    + (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.pageNo) : 0)
                    + (value.pageSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.pageSize) : 0)
                    + Sort.ADAPTER.encodedSizeWithTag(6, value.sort)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TrafficJourneyListRequest value) throws IOException {
            // Null fields are skipped entirely; fields go out in tag order, followed by the raw
            // unknown bytes.
            if (value.airportCityId != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.airportCityId);
            if (value.touristCityId != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.touristCityId);
            if (value.number != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.number);
            if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.pageNo);
            if (value.pageSize != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.pageSize);
            Sort.ADAPTER.encodeWithTag(writer, 6, value.sort);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TrafficJourneyListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage after the loop to close
            // this message's bounds in the reader; nextTag returns -1 once those bounds are
            // reached.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A tag that appears more than once overwrites the earlier value in the
                    // builder, so the last occurrence wins.
                    case 1: builder.airportCityId(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.touristCityId(ProtoAdapter.INT64.decode(reader)); break;
                    case 3: builder.number(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.pageNo(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.pageSize(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: {
                        try {
                            builder.sort(Sort.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and stored
                        // as unknown, keeping its value for re-encoding.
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
        public TrafficJourneyListRequest redact(TrafficJourneyListRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable accumulator with public fields; setters return this for chaining, and nothing is
     * checked until build().
     */
    public static final class Builder extends Message.Builder<TrafficJourneyListRequest, Builder> {
        public Long airportCityId;

        public Long touristCityId;

        public Integer number;

        public Integer pageNo;

        public Integer pageSize;

        public Sort sort;

        public Builder() {
        }

        public Builder airportCityId(Long airportCityId) {
            this.airportCityId = airportCityId;
            return this;
        }

        public Builder touristCityId(Long touristCityId) {
            this.touristCityId = touristCityId;
            return this;
        }

        public Builder number(Integer number) {
            this.number = number;
            return this;
        }

        public Builder pageNo(Integer pageNo) {
            this.pageNo = pageNo;
            return this;
        }

        public Builder pageSize(Integer pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder sort(Sort sort) {
            this.sort = sort;
            return this;
        }

        @Override
        public TrafficJourneyListRequest build() {
            if (sort == null) {
                // Internal.missingRequiredFields builds the exception naming sort; because decode
                // ends in build(), input without a usable tag 6 fails at decode time.
                throw Internal.missingRequiredFields(sort, "sort");
            }
            // Unknown fields added through addUnknownField or addUnknownFields are gathered into
            // one ByteString here.
            return new TrafficJourneyListRequest(airportCityId, touristCityId, number, pageNo, pageSize, sort, super.buildUnknownFields());
        }
    }
}
