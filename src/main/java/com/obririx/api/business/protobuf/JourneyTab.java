/*
 * Represents a named tab that holds an ordered list of JourneyContentItem entries as a Wire
 * protobuf message: an optional string name at tag 1, repeated items at tag 2, and preserved
 * unknown fields. The constructor stores items as an immutable copy, newBuilder() hands back a
 * mutable copy, and the nested adapter reads and writes through the Builder. A null name counts as
 * absent: it is skipped on encode, in the size sum and in toString, and it is compared and hashed
 * in a null-safe way.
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

public final class JourneyTab extends Message<JourneyTab, JourneyTab.Builder> {
    public static final ProtoAdapter<JourneyTab> ADAPTER = new ProtoAdapter_JourneyTab();
    public static final String DEFAULT_NAME = "";
    private static final long serialVersionUID = 0;
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String name;
    @WireField(
        tag = 2,
        adapter = "com.obririx.api.business.protobuf.JourneyContentItem#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<JourneyContentItem> items;

    public JourneyTab(String name, List<JourneyContentItem> items) {
        this(name, items, ByteString.EMPTY);
    }

    public JourneyTab(String name, List<JourneyContentItem> items, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.name = name;
        // name is stored as given, possibly null, while items is turned into an immutable copy.
        this.items = Internal.immutableCopyOf("items", items);
    }

    public JourneyTab.Builder newBuilder() {
        JourneyTab.Builder builder = new JourneyTab.Builder();
        builder.name = this.name;
        builder.items = Internal.copyOf("items", this.items);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof JourneyTab)) {
            return false;
        } else {
            JourneyTab o = (JourneyTab) other;
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.name, o.name) && this.items.equals(o.items);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Example: an unknown-field hash of 2, a null name (counted as 0) and an item-list
            // hash of 9 give (2 * 37 + 0) * 37 + 9 = 74 * 37 + 9 = 2747.
            result = result * 37 + (this.name != null ? this.name.hashCode() : 0);
            result = result * 37 + this.items.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.name != null) {
            builder.append(", name=").append(this.name);
        }

        if (!this.items.isEmpty()) {
            builder.append(", items=").append(this.items);
        }

        // With no name and no items the builder is empty and the result is JourneyTab{}. Otherwise
        // the ", " that starts the first printed part is what gets replaced.
        return builder.replace(0, 2, "JourneyTab{").append('}').toString();
    }

    private static final class ProtoAdapter_JourneyTab extends ProtoAdapter<JourneyTab> {
        ProtoAdapter_JourneyTab() {
            super(FieldEncoding.LENGTH_DELIMITED, JourneyTab.class);
        }

        public int encodedSize(JourneyTab value) {
            // This must stay in step with encode(): the name term is counted only when encode()
            // would write it.
            return (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) : 0) + JourneyContentItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.items) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, JourneyTab value) throws IOException {
            if (value.name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
            }

            // Items are written after name and before the unknown-field bytes. The order affects
            // only the byte layout, because decode() dispatches on each tag.
            JourneyContentItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.items);
            writer.writeBytes(value.unknownFields());
        }

        public JourneyTab decode(ProtoReader reader) throws IOException {
            JourneyTab.Builder builder = new JourneyTab.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // A second tag-1 record replaces the name, while tag-2 records below build
                        // up one item each.
                        builder.name(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.items.add(JourneyContentItem.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public JourneyTab redact(JourneyTab value) {
            JourneyTab.Builder builder = value.newBuilder();
            // Items are redacted one by one through their own adapter, and name is kept unchanged.
            Internal.redactElements(builder.items, JourneyContentItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<JourneyTab, JourneyTab.Builder> {
        public String name;
        public List<JourneyContentItem> items = Internal.newMutableList();

        public Builder() {
        }

        public JourneyTab.Builder name(String name) {
            this.name = name;
            return this;
        }

        public JourneyTab.Builder items(List<JourneyContentItem> items) {
            // Null elements are rejected, but the list object is kept by reference until build()
            // copies it through the constructor.
            Internal.checkElementsNotNull(items);
            this.items = items;
            return this;
        }

        public JourneyTab build() {
            return new JourneyTab(this.name, this.items, super.buildUnknownFields());
        }
    }
}
