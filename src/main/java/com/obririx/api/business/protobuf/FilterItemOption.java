/*
 * Describes one filter option with a title, a lower and an upper bound held as text, and a
 * selected flag, mapped to tags 1 to 4 and converted to and from the wire format through the
 * nested Wire adapter. All fields are nullable and immutable. A null field is skipped by both
 * encodedSize and encode, and decoding leaves it null when its tag is absent. New values are made
 * through a Builder, either fresh or from newBuilder, which carries over the unknown fields read
 * from the wire.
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

public final class FilterItemOption extends Message<FilterItemOption, FilterItemOption.Builder>{
    public static final ProtoAdapter<FilterItemOption> ADAPTER = new ProtoAdapter_FilterItemOption();

    /**
     * Not applied by the constructors or the Builder, so an unset title stays null rather than
     * taking this default; the same holds for the other three defaults.
     */
    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_MINVALUE = "";

    public static final String DEFAULT_MAXVALUE = "";

    public static final Boolean DEFAULT_SELECTED = false;

    private static final long serialVersionUID = 0L;

    @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
    public final String title;
    /**
     * minValue and maxValue are carried as strings; the code here never parses or compares them,
     * so a minValue above maxValue is accepted as is.
     */
    @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
    public final String minValue;
    @WireField(
                tag = 3,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
    public final String maxValue;
    @WireField(
                tag = 4,
                adapter = "com.squareup.wire.ProtoAdapter#BOOL"
        )
    public final Boolean selected;

    public FilterItemOption(String title, String minValue, String maxValue, Boolean selected) {
        this(title, minValue, maxValue, selected, ByteString.EMPTY);
    }

    /**
     * The unknown-fields bytes become part of equality and are appended verbatim when the message
     * is encoded.
     */
    public FilterItemOption(String title, String minValue, String maxValue, Boolean selected, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.selected = selected;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = title;
        builder.minValue = minValue;
        builder.maxValue = maxValue;
        builder.selected = selected;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FilterItemOption)) return false;
        FilterItemOption o = (FilterItemOption) other;
        // Unknown fields are compared first, so two options with identical title, bounds and flag
        // still differ if one carries extra unrecognised bytes from the wire.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(title, o.title)
                && Internal.equals(minValue, o.minValue)
                && Internal.equals(maxValue, o.maxValue)
                && Internal.equals(selected, o.selected);
    }

    /**
     * Cached in the inherited hashCode field, where 0 means not computed; each field adds as
     * result*37 plus its hash, or 0 when null.
     */
    @Override public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (minValue != null ? minValue.hashCode() : 0);
            result = result * 37 + (maxValue != null ? maxValue.hashCode() : 0);
            result = result * 37 + (selected != null ? selected.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override public String toString() {
        StringBuilder builder = new StringBuilder();
        if (title != null) builder.append(", title=").append(title);
        if (minValue != null) builder.append(", minValue=").append(minValue);
        if (maxValue != null) builder.append(", maxValue=").append(maxValue);
        if (selected != null) builder.append(", selected=").append(selected);
        // With no fields set the builder is empty and the result is FilterItemOption{}; otherwise
        // the first ", " is replaced by the class name.
        return builder.replace(0, 2, "FilterItemOption{").append('}').toString();
    }

    private static final class ProtoAdapter_FilterItemOption extends ProtoAdapter<FilterItemOption> {
        ProtoAdapter_FilterItemOption() {
            super(FieldEncoding.LENGTH_DELIMITED, FilterItemOption.class);
        }

        /**
         * Sum of each present field's tagged size plus the raw unknown bytes; a false selected
         * still counts, since only null is skipped.
         */
        @Override public int encodedSize(FilterItemOption value) {
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
                    + (value.minValue != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.minValue) : 0)
                    + (value.maxValue != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.maxValue) : 0)
                    + (value.selected != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.selected) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Known fields go out in tag order before the unknown bytes, so a decoded and re-encoded
         * message can have its tags in a different order than its input.
         */
        @Override public void encode(ProtoWriter writer, FilterItemOption value) throws IOException {
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            if (value.minValue != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.minValue);
            if (value.maxValue != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.maxValue);
            if (value.selected != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.selected);
            writer.writeBytes(value.unknownFields());
        }

        @Override public FilterItemOption decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // If a tag repeats, the setter overwrites, so the last value read wins; for example,
            // two tag-1 titles leave only the second.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.minValue(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.maxValue(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.selected(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * No field is treated as redacted, so redaction keeps all four values and only drops
         * unknown fields.
         */
        @Override public FilterItemOption redact(FilterItemOption value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Fields are public and can be set directly or through the chaining setters; build does no
     * validation, so any combination, including all nulls, is accepted.
     */
    public static final class Builder extends Message.Builder<FilterItemOption, Builder> {
        public String title;

        public String minValue;

        public String maxValue;

        public Boolean selected;

        public Builder() {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder minValue(String minValue) {
            this.minValue = minValue;
            return this;
        }

        public Builder maxValue(String maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public Builder selected(Boolean selected) {
            this.selected = selected;
            return this;
        }

        @Override public FilterItemOption build() {
            return new FilterItemOption(title, minValue, maxValue, selected, super.buildUnknownFields());
        }
    }
}
