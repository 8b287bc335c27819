/*
 * Defines an immutable Wire protobuf message of three optional strings, key (tag 1), value (tag 2)
 * and actionUrl (tag 3), built through its constructors or nested Builder. The private adapter
 * writes only the strings that are non-null, then any unknown fields. Decoding reads tags into a
 * Builder and keeps unrecognised ones as unknown fields before calling build. equals, hashCode and
 * toString all treat null as the field being absent.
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

public final class OrderShareRow extends Message<OrderShareRow, OrderShareRow.Builder> {
    public static final ProtoAdapter<OrderShareRow> ADAPTER = new ProtoAdapter_OrderShareRow();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are never substituted by the constructor or the Builder; a field that was
     * never set stays null.
     */
    public static final String DEFAULT_KEY = "";

    public static final String DEFAULT_VALUE = "";

    public static final String DEFAULT_ACTIONURL = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String key;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String value;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String actionUrl;

    public OrderShareRow(String key, String value, String actionUrl) {
        this(key, value, actionUrl, ByteString.EMPTY);
    }

    /**
     * Any of the three strings may be null, and a null string is omitted when encoding.
     */
    public OrderShareRow(String key, String value, String actionUrl, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.key = key;
        this.value = value;
        this.actionUrl = actionUrl;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.key = key;
        builder.value = value;
        builder.actionUrl = actionUrl;
        // Copying the unknown fields lets a rebuilt message encode the same extra tags that were
        // decoded.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof OrderShareRow)) return false;
        OrderShareRow o = (OrderShareRow) other;
        // The comparison is null-safe on all three strings and also requires identical
        // unknown-field bytes.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(key, o.key)
                && Internal.equals(value, o.value)
                && Internal.equals(actionUrl, o.actionUrl);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning not yet computed, so a result
        // of 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (key != null ? key.hashCode() : 0);
            result = result * 37 + (value != null ? value.hashCode() : 0);
            result = result * 37 + (actionUrl != null ? actionUrl.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (key != null) builder.append(", key=").append(key);
        if (value != null) builder.append(", value=").append(value);
        if (actionUrl != null) builder.append(", actionUrl=").append(actionUrl);
        // Drops the leading ", " in favour of the prefix; for example, key="a" alone gives
        // "OrderShareRow{key=a}".
        return builder.replace(0, 2, "OrderShareRow{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<OrderShareRow, Builder> {
        public String key;

        public String value;

        public String actionUrl;

        public Builder() {
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder value(String value) {
            this.value = value;
            return this;
        }

        public Builder actionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
            return this;
        }

        @Override
        public OrderShareRow build() {
            return new OrderShareRow(key, value, actionUrl, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_OrderShareRow extends ProtoAdapter<OrderShareRow> {
        ProtoAdapter_OrderShareRow() {
            super(FieldEncoding.LENGTH_DELIMITED, OrderShareRow.class);
        }

        @Override
        public int encodedSize(OrderShareRow value) {
            // Only null is skipped, so an empty string is still sized and written with its tag;
            // this sum has to match what encode writes.
            return (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.key) : 0)
                    + (value.value != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.value) : 0)
                    + (value.actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.actionUrl) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, OrderShareRow value) throws IOException {
            if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key);
            if (value.value != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value);
            if (value.actionUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.actionUrl);
            // Unknown fields go last, after all known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public OrderShareRow decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // If the same tag appears twice, the later value replaces the earlier one through the
            // Builder setter.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.key(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.value(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.actionUrl(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read raw by its encoding and stored, so it
                        // survives re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage must be passed back to finish this message's read.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public OrderShareRow redact(OrderShareRow value) {
            // None of the fields is redacted, so key, value and actionUrl are kept and only the
            // unknown fields are removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
