/*
 * Pairs a required item kind from DestinationItemType with a required opaque byte payload, as a
 * Wire protobuf message. Its adapter writes the kind as tag 1 and the bytes as tag 2, then any
 * unknown fields retained from decoding. Decode builds through the Builder, whose build refuses a
 * message that lacks either field. The payload is carried as raw bytes and is not interpreted
 * here.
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

public final class DestinationItem extends Message<DestinationItem, DestinationItem.Builder> {
    public static final ProtoAdapter<DestinationItem> ADAPTER = new ProtoAdapter_DestinationItem();

    private static final long serialVersionUID = 0L;

    public static final DestinationItemType DEFAULT_DESTINATIONITEMTYPE = DestinationItemType.COUNTRY_ITEM_TYPE_BANNER;

    public static final ByteString DEFAULT_ITEMDATA = ByteString.EMPTY;

    @WireField(
            tag = 1,
            adapter = "com.obririx.api.business.protobuf.DestinationItemType#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final DestinationItemType destinationItemType;

    /**
     * Tag 2 is kept as raw bytes and is not parsed by this class.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            label = WireField.Label.REQUIRED
    )
    public final ByteString itemData;

    public DestinationItem(DestinationItemType destinationItemType, ByteString itemData) {
        this(destinationItemType, itemData, ByteString.EMPTY);
    }

    public DestinationItem(DestinationItemType destinationItemType, ByteString itemData, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.destinationItemType = destinationItemType;
        this.itemData = itemData;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.destinationItemType = destinationItemType;
        builder.itemData = itemData;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DestinationItem)) return false;
        DestinationItem o = (DestinationItem) other;
        // Unknown fields take part in equality, and the payloads are compared by byte content.
        return unknownFields().equals(o.unknownFields())
                && destinationItemType.equals(o.destinationItemType)
                && itemData.equals(o.itemData);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero marks the cache as empty, so a true hash of 0 is recomputed on every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + destinationItemType.hashCode();
            result = result * 37 + itemData.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", destinationItemType=").append(destinationItemType);
        builder.append(", itemData=").append(itemData);
        // Uses the same prefix swap as DestinationInfo, turning ",
        // destinationItemType=COUNTRY_ITEM_TYPE_BANNER, itemData=…" into
        // "DestinationItem{destinationItemType=COUNTRY_ITEM_TYPE_BANNER, itemData=…}".
        return builder.replace(0, 2, "DestinationItem{").append('}').toString();
    }

    private static final class ProtoAdapter_DestinationItem extends ProtoAdapter<DestinationItem> {
        ProtoAdapter_DestinationItem() {
            super(FieldEncoding.LENGTH_DELIMITED, DestinationItem.class);
        }

        @Override
        public int encodedSize(DestinationItem value) {
            // Must match encode byte for byte: the tag 1 number, the tag 2 bytes, then the raw
            // unknown fields.
            return DestinationItemType.ADAPTER.encodedSizeWithTag(1, value.destinationItemType)
                    + ProtoAdapter.BYTES.encodedSizeWithTag(2, value.itemData)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DestinationItem value) throws IOException {
            DestinationItemType.ADAPTER.encodeWithTag(writer, 1, value.destinationItemType);
            ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.itemData);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DestinationItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        // A number with no matching constant, say 11, is not dropped. It is stored
                        // as unknown field 1 with VARINT encoding and value 11L, so re-encoding
                        // writes it back. destinationItemType then stays unset, and build throws
                        // unless another tag 1 in the input carried a known number.
                        try {
                            builder.destinationItemType(DestinationItemType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.itemData(ProtoAdapter.BYTES.decode(reader)); break;
                    default: {
                        // Unrecognised tags are kept with their declared encoding so they survive
                        // re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws if either required field was never set.
            return builder.build();
        }

        @Override
        public DestinationItem redact(DestinationItem value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<DestinationItem, Builder> {
        /**
         * Public fields may be assigned directly; only build checks them.
         */
        public DestinationItemType destinationItemType;

        public ByteString itemData;

        public Builder() {
        }

        public Builder destinationItemType(DestinationItemType destinationItemType) {
            this.destinationItemType = destinationItemType;
            return this;
        }

        public Builder itemData(ByteString itemData) {
            this.itemData = itemData;
            return this;
        }

        @Override
        public DestinationItem build() {
            // Both fields are required, and a null in either one makes build throw instead of
            // creating a message.
            if (destinationItemType == null
                    || itemData == null) {
                throw Internal.missingRequiredFields(destinationItemType, "destinationItemType",
                        itemData, "itemData");
            }
            return new DestinationItem(destinationItemType, itemData, super.buildUnknownFields());
        }
    }
}
