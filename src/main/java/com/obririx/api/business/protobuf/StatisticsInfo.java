/*
 * Holds one named statistic as a pair of required strings and converts it to and from protobuf
 * wire format through the Wire library. Instances are immutable. The nested Builder collects the
 * fields, and its build refuses to produce a message unless both strings are set. The adapter's
 * decode fills a Builder and finishes with build, so bytes lacking either field fail to decode.
 * Unrecognised fields read during decode are carried in unknownFields and written back after the
 * known ones.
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

public final class StatisticsInfo extends Message<StatisticsInfo, StatisticsInfo.Builder> {
    public static final ProtoAdapter<StatisticsInfo> ADAPTER = new ProtoAdapter_StatisticsInfo();
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_VALUE = "";
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final String name;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            tag = 2
    )
    public final String value;

    public StatisticsInfo(String name, String value) {
        this(name, value, ByteString.EMPTY);
    }

    public StatisticsInfo(String name, String value, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.name = name;
        this.value = value;
    }

    @Override
    public StatisticsInfo.Builder newBuilder() {
        StatisticsInfo.Builder builder = new StatisticsInfo.Builder();
        builder.name = this.name;
        builder.value = this.value;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof StatisticsInfo)) {
            return false;
        } else {
            StatisticsInfo o = (StatisticsInfo)other;
            // Unknown fields take part in equality, so two messages with the same name and value
            // but different unknown bytes are not equal.
            return this.unknownFields().equals(o.unknownFields()) && this.name.equals(o.name) && this.value.equals(o.value);
        }
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // result that happens to be 0 is recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.name.hashCode();
            result = result * 37 + this.value.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", name=").append(this.name);
        builder.append(", value=").append(this.value);
        // Each field is written with a leading comma and space, and the first two characters are
        // then replaced by the class prefix; for name a and value b the text goes from ', name=a,
        // value=b' to 'StatisticsInfo{name=a, value=b}'.
        return builder.replace(0, 2, "StatisticsInfo{").append('}').toString();
    }

    private static final class ProtoAdapter_StatisticsInfo extends ProtoAdapter<StatisticsInfo> {
        ProtoAdapter_StatisticsInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, StatisticsInfo.class);
        }

        @Override
        public int encodedSize(StatisticsInfo value) {
            // Must equal the bytes encode writes: each string costs one tag byte, a varint length
            // and its UTF-8 bytes, so name 'ab' adds 1 + 1 + 2 = 4, plus the raw size of the
            // unknown fields.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.value) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StatisticsInfo value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StatisticsInfo decode(ProtoReader reader) throws IOException {
            StatisticsInfo.Builder builder = new StatisticsInfo.Builder();
            long token = reader.beginMessage();

            while(true) {
                // nextTag returns -1 once the message's bytes are used up, and endMessage must
                // then be given the token from beginMessage before building.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                case 1:
                    builder.name(ProtoAdapter.STRING.decode(reader));
                    break;
                case 2:
                    builder.value(ProtoAdapter.STRING.decode(reader));
                    break;
                default:
                    // Unrecognised tags are read with the raw adapter for their wire type and
                    // stored, so they survive a decode and re-encode.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        @Override
        public StatisticsInfo redact(StatisticsInfo value) {
            StatisticsInfo.Builder builder = value.newBuilder();
            // Neither field is marked redacted, so redaction only drops the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<StatisticsInfo, StatisticsInfo.Builder> {
        public String name;
        public String value;

        public Builder() {
        }

        public StatisticsInfo.Builder name(String name) {
            this.name = name;
            return this;
        }

        public StatisticsInfo.Builder value(String value) {
            this.value = value;
            return this;
        }

        @Override
        public StatisticsInfo build() {
            // Both required strings must be set; otherwise missingRequiredFields builds an
            // exception naming the missing ones, which is thrown here.
            if (this.name != null && this.value != null) {
                return new StatisticsInfo(this.name, this.value, super.buildUnknownFields());
            } else {
                throw Internal.missingRequiredFields(this.name, "name", this.value, "value");
            }
        }
    }
}
