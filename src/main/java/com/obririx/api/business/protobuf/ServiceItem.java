/*
 * Models a protobuf message with an optional name, an optional address and an ordered list of
 * ContentItem messages under tags 1, 2 and 3. Instances are not changed in place: newBuilder hands
 * out a mutable copy of the list, and build stores an immutable copy again. The nested adapter
 * writes each list element as its own tag 3 entry and leaves the element bytes to
 * ContentItem.ADAPTER. Decode rebuilds the list by appending entries in the order they arrive, and
 * unknown tags survive a decode and encode round trip.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class ServiceItem extends Message<ServiceItem, ServiceItem.Builder> {
    public static final ProtoAdapter<ServiceItem> ADAPTER = new ProtoAdapter_ServiceItem();

    private static final long serialVersionUID = 0L;

    /**
     * Decode does not apply these defaults; a missing name or address stays null.
     */
    public static final String DEFAULT_NAME = "";

    public static final String DEFAULT_ADDRESS = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String name;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String address;

    /**
     * As a repeated field it is never null, and an empty list writes no bytes.
     */
    @WireField(
            adapter = "com.obririx.api.business.protobuf.ContentItem#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 3
    )
    public final List<ContentItem> contentItems;

    public ServiceItem(String name, String address, List<ContentItem> contentItems) {
        this(name, address, contentItems, ByteString.EMPTY);
    }


    public ServiceItem(String name, String address, List<ContentItem> contentItems, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.name = name;
        this.address = address;
        // Stores an immutable copy, so later edits to the caller's list do not reach this message.
        this.contentItems = Internal.immutableCopyOf("contentItems", contentItems);
    }

    public ServiceItem.Builder newBuilder() {
        ServiceItem.Builder builder = new ServiceItem.Builder();
        builder.name = this.name;
        builder.address = this.address;
        // A mutable copy, so adding to or clearing the builder's list leaves this message's list
        // untouched.
        builder.contentItems = Internal.copyOf("contentItems", this.contentItems);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof ServiceItem)) {
            return false;
        } else {
            ServiceItem o = (ServiceItem)other;
            // Lists are compared element by element in order, so the same items in a different
            // order make the messages unequal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.name, o.name) && Internal.equals(this.address, o.address) && this.contentItems.equals(o.contentItems);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        // Zero marks the inherited cache as empty. The hash folds in unknown fields, name, address
        // and the list in that order, multiplying by 37 at each step.
        if(result == 0) {
            result = this.unknownFields().hashCode() * 37 + (this.name != null?this.name.hashCode():0);
            result = result * 37 + (this.address != null?this.address.hashCode():0);
            result = result * 37 + this.contentItems.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.name != null) {
            builder.append(", name=").append(this.name);
        }

        if(this.address != null) {
            builder.append(", address=").append(this.address);
        }

        // An empty list is left out of the text, the same way null strings are.
        if(!this.contentItems.isEmpty()) {
            builder.append(", contentItems=").append(this.contentItems);
        }

        // For example, a name of "Cafe" alone gives ", name=Cafe", and replacing its first two
        // characters yields "ServiceItem{name=Cafe}".
        return builder.replace(0, 2, "ServiceItem{").append('}').toString();
    }

    private static final class ProtoAdapter_ServiceItem extends ProtoAdapter<ServiceItem> {
        ProtoAdapter_ServiceItem() {
            super(FieldEncoding.LENGTH_DELIMITED, ServiceItem.class);
        }

        public int encodedSize(ServiceItem value) {
            // asRepeated sizes each element as a separate tag 3 field with a length prefix and
            // gives 0 for an empty list; this sum must match what encode writes.
            return (value.name != null?ProtoAdapter.STRING.encodedSizeWithTag(1, value.name):0) + (value.address != null?ProtoAdapter.STRING.encodedSizeWithTag(2, value.address):0) + ContentItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.contentItems) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ServiceItem value) throws IOException {
            if(value.name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
            }

            if(value.address != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.address);
            }

            // Elements are written in list order, which decode preserves.
            ContentItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.contentItems);
            writer.writeBytes(value.unknownFields());
        }

        public ServiceItem decode(ProtoReader reader) throws IOException {
            ServiceItem.Builder builder = new ServiceItem.Builder();
            long token = reader.beginMessage();

            while(true) {
                int nextTag;
                while((nextTag = reader.nextTag()) != -1) {
                    switch(nextTag) {
                        case 1:
                            builder.name(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.address(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            // Each tag 3 entry decodes one ContentItem and appends it, so repeated
                            // entries build up the list rather than replacing it.
                            builder.contentItems.add(ContentItem.ADAPTER.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(nextTag, fieldEncoding, value);
                    }
                }

                reader.endMessage(token);
                return builder.build();
            }
        }

        public ServiceItem redact(ServiceItem value) {
            ServiceItem.Builder builder = value.newBuilder();
            // name and address are kept as they are, but each ContentItem is passed through its
            // own adapter's redact before the unknown fields are cleared.
            Internal.redactElements(builder.contentItems, ContentItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ServiceItem, ServiceItem.Builder> {
        public String name;

        public String address;

        /**
         * Starts as an empty mutable list so decode can append to it without a null check.
         */
        public List<ContentItem> contentItems = Internal.newMutableList();

        public Builder() {
        }

        public ServiceItem.Builder name(String name) {
            this.name = name;
            return this;
        }

        public ServiceItem.Builder address(String address) {
            this.address = address;
            return this;
        }

        public ServiceItem.Builder contentItems(List<ContentItem> contentItems) {
            // Rejects a list holding null elements before changing anything. The list itself is
            // kept by reference, and build makes the copy.
            Internal.checkElementsNotNull(contentItems);
            this.contentItems = contentItems;
            return this;
        }

        public ServiceItem build() {
            // No field is required, so build does not check anything; the constructor takes an
            // immutable copy of the builder's list.
            return new ServiceItem(this.name, this.address, this.contentItems, super.buildUnknownFields());
        }
    }
}
