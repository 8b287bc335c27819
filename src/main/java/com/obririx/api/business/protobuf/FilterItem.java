/*
 * Represents one filter entry message, with an id, a title, a type and a list of nested option
 * messages, and handles its protobuf encoding through Wire. Messages are immutable: Builder
 * collects values and build() snapshots them, while newBuilder() reopens a message for editing.
 * The private adapter sizes, writes and reads fields by tag and hands each option to
 * FilterItemOption.ADAPTER. Unrecognised tags are kept as raw bytes, so they are written back
 * unchanged.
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

/**
 * 搜索集合项(message)
 */
public final class FilterItem extends Message<FilterItem, FilterItem.Builder> {
    public static final ProtoAdapter<FilterItem> ADAPTER = new ProtoAdapter_FilterItem();

    private static final long serialVersionUID = 0L;

    /**
     * These declared defaults are not read by this class, so an id or title missing from the input
     * decodes as null instead of these values.
     */
    public static final Integer DEFAULT_ID = 0;

    public static final String DEFAULT_TITLE = "";

    public static final FilterItemType DEFAULT_TYPE = FilterItemType.FILTER_ITEM_TYPE_RADIO;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 3,
            adapter = "com.obririx.api.business.protobuf.FilterItemType#ADAPTER"
    )
    public final FilterItemType type;

    /**
     * Nested messages, written as one length-delimited entry per option; an empty list rather than
     * null when absent.
     */
    @WireField(
            tag = 4,
            adapter = "com.obririx.api.business.protobuf.FilterItemOption#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<FilterItemOption> options;

    public FilterItem(Integer id, String title, FilterItemType type, List<FilterItemOption> options) {
        this(id, title, type, options, ByteString.EMPTY);
    }

    /**
     * The options list is copied into an immutable list, so the builder or caller can keep editing
     * its own list without changing this message; the option messages themselves are shared.
     */
    public FilterItem(Integer id, String title, FilterItemType type, List<FilterItemOption> options, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.title = title;
        this.type = type;
        this.options = Internal.immutableCopyOf("options", options);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.title = title;
        builder.type = type;
        builder.options = Internal.copyOf("options", options);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FilterItem)) return false;
        FilterItem o = (FilterItem) other;
        // Options are compared element by element in order, and unknown fields count as well.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(id, o.id)
                && Internal.equals(title, o.title)
                && Internal.equals(type, o.type)
                && options.equals(o.options);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 forces recomputation. options
        // contributes its list hash, which is built from each option's own hashCode.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + options.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (title != null) builder.append(", title=").append(title);
        if (type != null) builder.append(", type=").append(type);
        if (!options.isEmpty()) builder.append(", options=").append(options);
        // Drops the leading ", " of the first part: id 3 and title "A" give "FilterItem{id=3,
        // title=A}", and an empty message gives "FilterItem{}".
        return builder.replace(0, 2, "FilterItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FilterItem, Builder> {
        public Integer id;

        public String title;

        public FilterItemType type;

        public List<FilterItemOption> options;

        public Builder() {
            options = Internal.newMutableList();
        }

        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder type(FilterItemType type) {
            this.type = type;
            return this;
        }

        /**
         * Holds the given list by reference after checking that it has no null elements; decode()
         * appends to whichever list is held here.
         */
        public Builder options(List<FilterItemOption> options) {
            Internal.checkElementsNotNull(options);
            this.options = options;
            return this;
        }

        @Override
        public FilterItem build() {
            return new FilterItem(id, title, type, options, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FilterItem extends ProtoAdapter<FilterItem> {
        ProtoAdapter_FilterItem() {
            super(FieldEncoding.LENGTH_DELIMITED, FilterItem.class);
        }

        @Override
        public int encodedSize(FilterItem value) {
            // Each option adds its tag, a length prefix and its own encoded size from
            // FilterItemOption.ADAPTER. The total must equal what encode() writes, since an
            // enclosing message's length prefix uses it.
            return (value.id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.id) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
                    + (value.type != null ? FilterItemType.ADAPTER.encodedSizeWithTag(3, value.type) : 0)
                    + FilterItemOption.ADAPTER.asRepeated().encodedSizeWithTag(4, value.options)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FilterItem value) throws IOException {
            if (value.id != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            if (value.type != null)
                FilterItemType.ADAPTER.encodeWithTag(writer, 3, value.type);
            // Options are written after type and before the unknown fields, one tagged entry each
            // in list order.
            FilterItemOption.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.options);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FilterItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.id(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        try {
                            // An unknown FilterItemType number is kept as a varint unknown field
                            // under tag 3, and type stays null unless an earlier tag 3 set it.
                            builder.type(FilterItemType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 4:
                        // Each tag 4 entry is decoded as a whole nested message and appended,
                        // keeping wire order.
                        builder.options.add(FilterItemOption.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public FilterItem redact(FilterItem value) {
                Builder builder = value.newBuilder();
                // The nested options are redacted one by one through their own adapter before
                // unknown fields are cleared, so redaction reaches into each option and not only
                // this message.
                Internal.redactElements(builder.options, FilterItemOption.ADAPTER);
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }
