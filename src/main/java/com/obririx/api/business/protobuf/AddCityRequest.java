/*
 * Holds one request with an optional country number and two optional city-name strings, and
 * converts it to and from the protobuf wire format. Instances are immutable: callers fill a
 * Builder and call build, or decode bytes through ADAPTER, which also goes through the Builder.
 * ADAPTER's encodedSize and encode must agree field by field, and any tags this class does not
 * declare are kept as raw unknown fields so they survive a decode and re-encode.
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

public final class AddCityRequest extends Message<AddCityRequest, AddCityRequest.Builder> {
    /**
     * Single shared codec for this message, passed to the Message superclass in every constructor
     * and used by callers to encode or decode bytes.
     */
    public static final ProtoAdapter<AddCityRequest> ADAPTER = new ProtoAdapter_AddCityRequest();
    private static final long serialVersionUID = 0;
    public static final Long DEFAULT_COUNTRYID = 0L;
    public static final String DEFAULT_CITYENNAME = "";
    public static final String DEFAULT_CITYCNNAME = "";
    /**
     * Each declared field maps to one wire tag; null means the field was not present, so it is
     * skipped when encoding, compared null-safely and left out of toString.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 1
    )
    public final Long countryId;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String cityEnName;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String cityCnName;

    public AddCityRequest(Long countryId, String cityEnName, String cityCnName) {
        // Starts with no unknown fields, so encoding this instance writes only the declared
        // fields.
        this(countryId, cityEnName, cityCnName, ByteString.EMPTY);
    }

    public AddCityRequest(Long countryId, String cityEnName, String cityCnName, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.countryId = countryId;
        this.cityEnName = cityEnName;
        this.cityCnName = cityCnName;
    }

    @Override
    public AddCityRequest.Builder newBuilder() {
        AddCityRequest.Builder builder = new AddCityRequest.Builder();
        builder.countryId = this.countryId;
        builder.cityEnName = this.cityEnName;
        builder.cityCnName = this.cityCnName;
        // Copying the unknown fields lets a decoded message be edited and re-encoded without
        // dropping tags this class does not declare.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AddCityRequest)) {
            return false;
        } else {
            AddCityRequest o = (AddCityRequest)other;
            // Unknown field bytes take part in equality, so two requests with identical declared
            // fields but different extra tags are not equal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.countryId, o.countryId) && Internal.equals(this.cityEnName, o.cityEnName) && Internal.equals(this.cityCnName, o.cityCnName);
        }
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field with 0 meaning not yet computed; a
        // message whose hash really is 0 is recomputed on every call, which gives the same value
        // because the fields are final.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.countryId != null ? this.countryId.hashCode() : 0);
            result = result * 37 + (this.cityEnName != null ? this.cityEnName.hashCode() : 0);
            result = result * 37 + (this.cityCnName != null ? this.cityCnName.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.countryId != null) {
            builder.append(", countryId=").append(this.countryId);
        }

        if (this.cityEnName != null) {
            builder.append(", cityEnName=").append(this.cityEnName);
        }

        if (this.cityCnName != null) {
            builder.append(", cityCnName=").append(this.cityCnName);
        }

        // Every part starts with ", ", so the first two characters are swapped for the class name:
        // countryId 7 alone gives ", countryId=7", then "AddCityRequest{countryId=7}"; with all
        // fields null the builder is empty and the result is "AddCityRequest{}".
        return builder.replace(0, 2, "AddCityRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_AddCityRequest extends ProtoAdapter<AddCityRequest> {
        ProtoAdapter_AddCityRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, AddCityRequest.class);
        }

        @Override
        public int encodedSize(AddCityRequest value) {
            // Must equal the byte count encode writes, because this size becomes the length prefix
            // when the message is nested. Example: countryId 7 costs one tag byte plus one varint
            // byte, so 2; a negative INT64 takes a 10-byte varint.
            return (value.countryId != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.countryId) : 0) + (value.cityEnName != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cityEnName) : 0) + (value.cityCnName != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.cityCnName) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AddCityRequest value) throws IOException {
            if (value.countryId != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.countryId);
            }

            if (value.cityEnName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cityEnName);
            }

            if (value.cityCnName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cityCnName);
            }

            // Unknown fields are written after the declared ones as the raw bytes kept during
            // decoding.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AddCityRequest decode(ProtoReader reader) throws IOException {
            AddCityRequest.Builder builder = new AddCityRequest.Builder();
            // The token from beginMessage must go back to endMessage so the reader checks it
            // consumed exactly this message's bytes.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once the message's bytes are used up; repeated tags simply
                // overwrite the earlier builder value, so the last one wins.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        builder.countryId(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 2:
                        builder.cityEnName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.cityCnName(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Tags other than 1 to 3 are read with the raw adapter for their wire type
                        // and stored unchanged instead of failing.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        @Override
        public AddCityRequest redact(AddCityRequest value) {
            // Only the unknown fields are removed; no declared field here is marked for redaction,
            // so all three values are kept.
            AddCityRequest.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<AddCityRequest, AddCityRequest.Builder> {
        public Long countryId;
        public String cityEnName;
        public String cityCnName;

        public Builder() {
        }

        public AddCityRequest.Builder countryId(Long countryId) {
            this.countryId = countryId;
            return this;
        }

        public AddCityRequest.Builder cityEnName(String cityEnName) {
            this.cityEnName = cityEnName;
            return this;
        }

        public AddCityRequest.Builder cityCnName(String cityCnName) {
            this.cityCnName = cityCnName;
            return this;
        }

        @Override
        public AddCityRequest build() {
            // No field is required, so build always succeeds, even with every field null.
            return new AddCityRequest(this.countryId, this.cityEnName, this.cityCnName, super.buildUnknownFields());
        }
    }
}
